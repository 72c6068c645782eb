/*
 * Connects an inflated sticky banner to its binding. mapBindings fills three slots from the id
 * table, slots 0 and 1 become the root and tvMealReserved fields, and the constructor tags the
 * view and schedules a rebind. With no bound variables, executeBindings only resets the dirty
 * flag.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewStickyBindingImpl extends ViewStickyBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_meal_reserved, 1);
        sViewsWithIds.put(R.id.iv_caret, 2);
    }

    public ViewStickyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count, so indices 0 through 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ViewStickyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // this.root is the ConstraintLayout field; the next line's root is the constructor
        // parameter.
        this.root.setTag(null);
        // Stores this binding on the view so it can be retrieved from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the pending state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the scheduled executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are bound, so changes never request a rebind.
        return false;
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
