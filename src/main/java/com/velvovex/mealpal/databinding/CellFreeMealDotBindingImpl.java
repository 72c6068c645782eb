/*
 * Concrete binding for the single-image dot layout. It maps one view, clears that view's tag,
 * registers itself on the root and schedules one rebind, whose only effect is to reset the dirty
 * flags.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

/**
 * No variables are bound: executeBindings() only clears the flags, and onFieldChange() never asks for a rebind.
 */
public class CellFreeMealDotBindingImpl extends CellFreeMealDotBinding {

    /**
     * Starts at -1 (all bits set) until invalidateAll() in the constructor replaces it.
     */
    public long mDirtyFlags = -1L;

    public CellFreeMealDotBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot: slot 0 holds the image view that is handed up as dotView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private CellFreeMealDotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings [0]
            );
        this.dotView.setTag(null);
        
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses. hasPendingBindings() stays true from
                // here until executeBindings() runs.
                mDirtyFlags = 1L;
        }
        // requestRebind() asks the base class to schedule the pass that zeroes the flags.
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
