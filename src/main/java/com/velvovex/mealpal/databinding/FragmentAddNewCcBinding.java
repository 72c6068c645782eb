/*
 * Declares the card-entry views that code works with: the number and expiry inputs, a progress bar
 * and the save button. All four are final and set once by the subclass constructor.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAddNewCcBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final AppCompatEditText cardNumberInput;
    public final AppCompatEditText expDateInput;
    public final ProgressBar loadingProgress;
    public final TextView saveButton;

    /**
     * The argument order is fixed. The concrete binding passes et_cc_number, et_exp_date,
     * pb_loading_edit_card and tv_save in these positions, so the CVC input has no field here.
     */
    public FragmentAddNewCcBinding(Object component, View view, AppCompatEditText cardNumberInput,
                                   AppCompatEditText expDateInput, ProgressBar loadingProgress, TextView saveButton) {
        super(component, view, 0);
        this.cardNumberInput = cardNumberInput;
        this.expDateInput = expDateInput;
        this.loadingProgress = loadingProgress;
        this.saveButton = saveButton;
    }

    /**
     * Shortcut for a detached inflation with no parent.
     */
    public static FragmentAddNewCcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_add_new_cc layout with the default binding component.
     */
    public static FragmentAddNewCcBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentAddNewCcBinding>inflateInternal(inflater, R.layout.fragment_add_new_cc, root, attachToRoot, null);
    }
}
