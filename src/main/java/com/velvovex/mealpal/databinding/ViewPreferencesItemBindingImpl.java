/*
 * Maps the preferences item layout into a 4-slot array through mapBindings and passes the progress
 * frame, switch and label to the abstract binding. Slot 0 is the root ConstraintLayout and slots 1
 * to 3 come from VIEW_ID_INDEXES. mDirtyFlags starts with all bits set, and invalidateAll() and
 * executeBindings() rewrite it under the object's lock.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewPreferencesItemBindingImpl extends ViewPreferencesItemBinding  {
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(R.id.tv_preferences_item_label, 1);
        VIEW_ID_INDEXES.put(R.id.sw_preferences_item_switch, 2);
        VIEW_ID_INDEXES.put(R.id.fl_preferences_item_progress, 3);
    }

    public ViewPreferencesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size of 4 is the root plus the three mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_ID_INDEXES));
    }
    private ViewPreferencesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets mDirtyFlags to 0x1 and calls requestRebind() once the fields are in place.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings() runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
