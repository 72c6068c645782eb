/*
 * Maps the next-plan layout into a 5-slot array through mapBindings and passes the root and four
 * TextViews to the abstract binding. Slot 0 is the root and slots 1 to 4 come from
 * VIEW_ID_INDEXES. mDirtyFlags starts with all bits set, and the constructor's final
 * invalidateAll() call sets it to 0x1. executeBindings() only zeroes it, because no variables or
 * observables are bound.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewNextPlanBindingImpl extends ViewNextPlanBinding  {
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        // Superclass arguments use the reverse of this order. tv_change_next_plan at slot 4 is
        // passed right after the root as changeButton, and tv_next_plan_starts_at at slot 1 is
        // passed last as startsAtText.
        VIEW_ID_INDEXES.put(R.id.tv_next_plan_starts_at, 1);
        VIEW_ID_INDEXES.put(R.id.tv_next_plan_name, 2);
        VIEW_ID_INDEXES.put(R.id.tv_donated_description, 3);
        VIEW_ID_INDEXES.put(R.id.tv_change_next_plan, 4);
    }

    public ViewNextPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_INDEXES));
    }
    private ViewNextPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        rootLayout.setTag(null);
        // Stores the binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Called once everything is set. It leaves mDirtyFlags at 0x1 before calling requestRebind().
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
            // True from construction, since the field starts with all bits set, until executeBindings() zeroes
            // it.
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
