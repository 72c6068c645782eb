/*
 * Wires the already-inflated remaining-meals layout to its binding's view fields and keeps the
 * rebind bookkeeping that data binding expects. The static id table tells mapBindings which array
 * slot each view fills, and the private constructor casts those slots into the superclass fields,
 * tags the root and calls invalidateAll to schedule executeBindings. No variables are bound, so
 * executeBindings only clears the dirty flag, and hasPendingBindings reports true just until that
 * happens.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewRemainingMealsBindingImpl extends ViewRemainingMealsBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 15 come from
     * here, and slot 0 is the only one not listed.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plans_label, 1);
        sViewsWithIds.put(R.id.cl_lunch, 2);
        sViewsWithIds.put(R.id.tv_lunch_label, 3);
        sViewsWithIds.put(R.id.tv_lunch_remaining, 4);
        sViewsWithIds.put(R.id.tv_lunch_days_left, 5);
        sViewsWithIds.put(R.id.tv_start_new_lunch_cycle_btn, 6);
        sViewsWithIds.put(R.id.cl_dinner, 7);
        sViewsWithIds.put(R.id.tv_dinner_label, 8);
        sViewsWithIds.put(R.id.tv_dinner_remaining, 9);
        sViewsWithIds.put(R.id.tv_dinner_days_left, 10);
        sViewsWithIds.put(R.id.tv_start_new_dinner_cycle_btn, 11);
        sViewsWithIds.put(R.id.ll_lunch_cancelled, 12);
        sViewsWithIds.put(R.id.tv_reactivate_title, 13);
        sViewsWithIds.put(R.id.tv_reactivate_btn, 14);
        sViewsWithIds.put(R.id.loader, 15);
    }

    public ViewRemainingMealsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the array length, so the slots run from 0 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ViewRemainingMealsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tag that mapBindings used to find this view, now that the view is held
        // in a field.
        this.secondFrame.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the pending state.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 1;
     * executeBindings then drops it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
