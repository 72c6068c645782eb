/*
 * Base binding for a company row on the workspace details screen. It holds a logo image and a name
 * text view, plus a Company value that subclasses store through setCompany and getCompany returns.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel;

public abstract class CellWorkspaceCompanyBinding extends ViewDataBinding {
    public final AppCompatImageView logo;
    public final AppCompatTextView nameText;

    public WorkspaceDetailsViewModel.Company mCompany;

    public CellWorkspaceCompanyBinding(Object _bindingComponent, View _root,
        AppCompatImageView logo, AppCompatTextView nameText) {
        super(0, _root, _bindingComponent);
        this.logo = logo;
        this.nameText = nameText;
    }
    public abstract void setCompany(WorkspaceDetailsViewModel.Company Company);

    /**
     * Returns the stored field unchanged; it is null by default.
     */
    public WorkspaceDetailsViewModel.Company getCompany() {
        return mCompany;
    }

}
