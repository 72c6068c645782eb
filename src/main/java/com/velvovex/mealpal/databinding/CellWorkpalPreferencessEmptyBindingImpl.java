/*
 * Binds the empty-state preferences cell. A tap on emptyText goes to the view model's
 * onAddLocationClick. setViewModel stores the model and sets its bit, and invalidateAll sets the
 * full-rebind bit. executeBindings clears the bits and attaches the click listener only on a full
 * rebind, so the model itself is read when the tap happens.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel;

public class CellWorkpalPreferencessEmptyBindingImpl extends CellWorkpalPreferencessEmptyBinding implements com.velvovex.mealpal.generated.callback.OnClickListener.Listener {

    // listeners
    public final OnClickListener mCallback1;

    public CellWorkpalPreferencessEmptyBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two slots are mapped without an id table: the root layout at 0 and emptyText at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private CellWorkpalPreferencessEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]
            );
        this.emptyText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new com.velvovex.mealpal.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches the listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setViewModel(WorkpalPreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 drives no view work in executeBindings; the tap handler reads mViewModel
            // directly.
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a concurrent setViewModel from being lost.
            mDirtyFlags = 0;
        }
        // For example, setViewModel alone leaves 0x1, and 0x1 & 0x2 is 0, so the listener is not
        // reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.emptyText.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Nothing happens on a tap while viewModel is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onAddLocationClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
