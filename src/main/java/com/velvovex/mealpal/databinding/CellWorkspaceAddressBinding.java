/*
 * Base binding for an address row on the workspace details screen. It holds one text view and an
 * Address value that subclasses store through setAddress, and getAddress returns that value.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel;

public abstract class CellWorkspaceAddressBinding extends ViewDataBinding {
    public final AppCompatTextView addressText;

    public WorkspaceDetailsViewModel.Address mAddress;

    public CellWorkspaceAddressBinding(Object _bindingComponent, View _root,
        AppCompatTextView addressText) {
        super(0, _root, _bindingComponent);
        this.addressText = addressText;
    }
    public abstract void setAddress(WorkspaceDetailsViewModel.Address Address);

    /**
     * Returns the stored field unchanged; it is null by default.
     */
    public WorkspaceDetailsViewModel.Address getAddress() {
        return mAddress;
    }

}
