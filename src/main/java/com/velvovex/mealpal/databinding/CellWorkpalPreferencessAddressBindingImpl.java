/*
 * Binds the preferences address cell. The workspace's formatted address and company name are
 * written into two text views. A tap on addressRow is forwarded to the view model's
 * onAddLocationClick. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * rewrites the texts when the workspace bit or the full-rebind bit is set, and attaches the
 * listener only on a full rebind. The view model is read only at tap time, so changing it causes
 * no view updates.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.workpals.api.WorkspaceModel;
import com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel;

public class CellWorkpalPreferencessAddressBindingImpl extends CellWorkpalPreferencessAddressBinding implements com.velvovex.mealpal.generated.callback.OnClickListener.Listener {

    // listeners
    public final OnClickListener mCallback1;

    public CellWorkpalPreferencessAddressBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots are mapped without an id table. The casts below place the root at 0,
        // companyText at 1, streetText at 2 and addressRow at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private CellWorkpalPreferencessAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.addressRow.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.streetText.setTag(null);
        this.companyText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new com.velvovex.mealpal.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x4, which makes the first executeBindings fill both texts and attach the
        // click listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setWorkspace(WorkspaceModel Workspace) {
        this.mWorkspace = Workspace;
        synchronized(this) {
            // ORs in the workspace bit, so bits from other setters are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(WorkpalPreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter that runs mid-pass schedule a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvovex.mealpal.workpals.api.WorkspaceModel workspace = mWorkspace;
        java.lang.String workspaceFormattedCompanyAddress = null;
        java.lang.String workspaceCompanyName = null;

        // 0x5 combines the workspace bit 0x1 and the full-rebind bit 0x4. A setViewModel alone
        // (0x2) gives 0x2 & 0x5 = 0, so the texts are not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null workspace both strings stay null and are passed to the text views as
                // null.
                if (workspace != null) {
                    // read workspace.formatted_company_address
                    workspaceFormattedCompanyAddress = workspace.getFormatted_company_address();
                    // read workspace.company_name
                    workspaceCompanyName = workspace.getCompany_name();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.streetText, workspaceFormattedCompanyAddress);
            TextViewBindingAdapter.setText(this.companyText, workspaceCompanyName);
        }
        // The listener is attached once per full rebind; since it reads mViewModel at tap time,
        // viewModel changes need no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addressRow.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A null viewModel makes the tap do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onAddLocationClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): workspace
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
