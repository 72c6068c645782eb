/*
 * Binds the current-plan layout to typed view references. The public constructor has mapBindings
 * walk the inflated view tree into an 18-slot array, where slot 0 is the root and slots 1 to 17
 * are filled through VIEW_ID_INDEXES. The private constructor then casts each slot and passes it
 * to the superclass. mDirtyFlags is the only mutable state: it starts with all bits set,
 * invalidateAll() and executeBindings() rewrite it under the object's lock, and
 * hasPendingBindings() reads it. No variables or observables are bound, so executeBindings() does
 * nothing except clear the flags.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewCurrentPlanBindingImpl extends ViewCurrentPlanBinding  {
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, so the 17
     * entries use 1 to 17 and mapBindings is given a size of 18.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(R.id.tv_current_plan_color_bar, 1);
        VIEW_ID_INDEXES.put(R.id.tv_current_plan_title, 2);
        VIEW_ID_INDEXES.put(R.id.tv_current_plan_name, 3);
        VIEW_ID_INDEXES.put(R.id.tv_current_plan_message, 4);
        VIEW_ID_INDEXES.put(R.id.tv_credits_next_cycle_message, 5);
        VIEW_ID_INDEXES.put(R.id.tv_start_new_cycle_btn, 6);
        VIEW_ID_INDEXES.put(R.id.tv_change_plan, 7);
        VIEW_ID_INDEXES.put(R.id.ll_lunch_hold, 8);
        VIEW_ID_INDEXES.put(R.id.tv_hold_title, 9);
        VIEW_ID_INDEXES.put(R.id.tv_remove_hold_btn, 10);
        VIEW_ID_INDEXES.put(R.id.tv_change_hold_date, 11);
        VIEW_ID_INDEXES.put(R.id.ll_lunch_cancelled, 12);
        VIEW_ID_INDEXES.put(R.id.tv_reactivate_title, 13);
        VIEW_ID_INDEXES.put(R.id.tv_reactivate_btn, 14);
        VIEW_ID_INDEXES.put(R.id.ll_section_next_cycle_hold, 15);
        VIEW_ID_INDEXES.put(R.id.tv_next_cycle_message_hold, 16);
        VIEW_ID_INDEXES.put(R.id.tv_change_plan_hold, 17);
    }

    public ViewCurrentPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, VIEW_ID_INDEXES));
    }
    private ViewCurrentPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.ll_lunch_cancelled sits in slot 12 but is passed first, and
        // R.id.tv_current_plan_color_bar in slot 1 is cast only to View, not TextView.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        // Runs only after every field and tag is set. It replaces the all-bits-set start value
        // with 0x1, then calls requestRebind().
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
            // This is true from construction until executeBindings() runs, because the field starts with all
            // bits set and invalidateAll() leaves it at 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false: no observable fields are registered, so a change never needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears every flag, so hasPendingBindings() returns false until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
