/*
 * Base binding for the workpal preferences address cell. It keeps three text views and holds a
 * WorkspaceModel and a WorkpalPreferencesViewModel. Subclasses implement both setters.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.workpals.api.WorkspaceModel;
import com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel;

public abstract class CellWorkpalPreferencessAddressBinding extends ViewDataBinding {
    public final AppCompatTextView streetText;
    /**
     * A text view, so it serves as the tappable row itself.
     */
    public final AppCompatTextView addressRow;
    public final AppCompatTextView companyText;

    /**
     * Has no getter, unlike mViewModel; subclasses read it directly.
     */
    public WorkspaceModel mWorkspace;
    public WorkpalPreferencesViewModel mViewModel;

    public CellWorkpalPreferencessAddressBinding(Object _bindingComponent, View _root,
        AppCompatTextView streetText, AppCompatTextView addressRow, AppCompatTextView companyText) {
        super(_bindingComponent, _root, 0);
        this.streetText = streetText;
        this.addressRow = addressRow;
        this.companyText = companyText;
    }
    public abstract void setWorkspace(WorkspaceModel Workspace);

    public abstract void setViewModel(WorkpalPreferencesViewModel ViewModel);

    public WorkpalPreferencesViewModel getViewModel() {
        return mViewModel;
    }

}
