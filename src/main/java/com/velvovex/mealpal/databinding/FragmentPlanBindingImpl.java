/*
 * Finds the plan screen's views, casts them to their classes and passes them to
 * FragmentPlanBinding. A single dirty bit is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. No variables are bound, so
 * a rebind changes no view.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import com.velvovex.mealpal.R;

public class FragmentPlanBindingImpl extends FragmentPlanBinding {

    /**
     * Slots 1 to 9 follow layout order and slot 0 is the root FrameLayout. The casts below must
     * use the same numbers.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.current_lunch_plan, 1);
        sViewsWithIds.put(R.id.next_lunch_plan, 2);
        sViewsWithIds.put(R.id.current_dinner_plan, 3);
        sViewsWithIds.put(R.id.lunch_plan, 4);
        sViewsWithIds.put(R.id.dinner_plan, 5);
        sViewsWithIds.put(R.id.ll_plan_changes_disclaimer, 6);
        sViewsWithIds.put(R.id.tv_change_plans_disclaimer, 7);
        sViewsWithIds.put(R.id.plan_loading_container, 8);
        sViewsWithIds.put(R.id.mealpal_toast, 9);
    }

    public FragmentPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the remap: current_dinner_plan sits in slot 3 but is the first view argument,
        // and current_lunch_plan in slot 1 comes second. A cast to the wrong custom view class
        // throws ClassCastException here.
        super(bindingComponent, root
            , (com.velvovex.mealpal.view.CurrentPlanView) bindings[3]
            , (com.velvovex.mealpal.view.CurrentPlanView) bindings[1]
            , (com.velvovex.mealpal.view.PlanBoxLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.velvovex.mealpal.view.PlanBoxLayout) bindings[4]
            , (com.velvovex.mealpal.view.MealPalToast) bindings[9]
            , (com.velvovex.mealpal.view.NextPlan) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with bit 0 and schedules the first pass.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
