/*
 * Abstract base for the workspace-details dialog binding. It holds ten final view references:
 * three progress bars, a country Spinner, name and address fields each paired with an
 * AutoCompleteTextView, a title and a label. It also holds a WorkspaceDetailsViewModel variable
 * that subclasses set through setViewModel and that getViewModel reads. The static inflate helpers
 * build the binding from the dialog_workspace_details layout through
 * ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWorkspaceDetailsBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    /**
     * loadingProgress, submitProgress and validationProgress are separate views, so changing one
     * does not affect the other two.
     */
    public final android.widget.ProgressBar loadingProgress;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.Spinner countrySpinner;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final android.widget.ProgressBar submitProgress;
    /**
     * Name entry uses two views, this edit text and nameSuggestions; the address fields follow the
     * same pattern.
     */
    public final androidx.appcompat.widget.AppCompatEditText nameEditText;
    public final android.widget.AutoCompleteTextView nameSuggestions;
    public final androidx.appcompat.widget.AppCompatEditText addressEditText;
    public final android.widget.AutoCompleteTextView addressSuggestions;
    public final android.widget.ProgressBar validationProgress;
    /**
     * Written through setViewModel, which subclasses implement; Kotlin callers reach it as a property.
     */
    protected com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Views are stored in parameter order, so a subclass must pass them positionally in exactly
     * this order.
     */
    public DialogWorkspaceDetailsBinding(Object bindingComponent, View root, android.widget.ProgressBar loadingProgress, androidx.appcompat.widget.AppCompatTextView titleText, android.widget.Spinner countrySpinner, androidx.appcompat.widget.AppCompatTextView labelText, android.widget.ProgressBar submitProgress, androidx.appcompat.widget.AppCompatEditText nameEditText, android.widget.AutoCompleteTextView nameSuggestions, androidx.appcompat.widget.AppCompatEditText addressEditText, android.widget.AutoCompleteTextView addressSuggestions, android.widget.ProgressBar validationProgress) {
        super(9, root, bindingComponent);
        this.loadingProgress = loadingProgress;
        this.titleText = titleText;
        this.countrySpinner = countrySpinner;
        this.labelText = labelText;
        this.submitProgress = submitProgress;
        this.nameEditText = nameEditText;
        this.nameSuggestions = nameSuggestions;
        this.addressEditText = addressEditText;
        this.addressSuggestions = addressSuggestions;
        this.validationProgress = validationProgress;
    }

    public abstract void setViewModel(com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel viewModel);

    public com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel getViewModel() {
      // Returns null until setViewModel has been called.
      return viewModel;
    }

    public static DialogWorkspaceDetailsBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static DialogWorkspaceDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogWorkspaceDetailsBinding>inflateInternal(inflater, R.layout.dialog_workspace_details, root, attachToRoot, null);
    }
}
