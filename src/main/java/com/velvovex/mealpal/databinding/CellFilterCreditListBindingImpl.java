/*
 * Binds a layout whose only mapped view is a FlexboxLayout passed up as the container, and this
 * class declares no variables, so binding work is just clearing a dirty flag. The constructor maps
 * the root, tags the root with this instance and calls invalidateAll, which sets the flag to 1 and
 * requests a rebind. executeBindings then resets the flag to 0, after which hasPendingBindings
 * reports false.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.velvovex.mealpal.R;

public class CellFilterCreditListBindingImpl extends CellFilterCreditListBinding {

    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces it
     * with 1.
     */
    public long mDirtyFlags = -1;

    public CellFilterCreditListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (FlexboxLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
