/*
 * Finds the restaurant name and schedule list by id, passes them to the base class and schedules
 * one rebind through invalidateAll().
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.R;

/**
 * No variables are bound: executeBindings() only clears the flags.
 */
public class CellOtherMealsBindingImpl extends CellOtherMealsBinding {

    public long mDirtyFlags = -1L;
    
/**
 * Both views are found by id: restaurant_name goes to slot 1 and rv_map_schedules to slot 2. Slot
 * 0 is the ConstraintLayout root.
 */
public static final SparseIntArray sIdToIndexMap = new SparseIntArray();
    static {
        sIdToIndexMap.put(R.id.restaurant_name, 1);
        sIdToIndexMap.put(R.id.rv_map_schedules, 2);
    }
    public CellOtherMealsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root plus the two mapped ids. A higher slot index in sIdToIndexMap
        // would need a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sIdToIndexMap));
    }

    private CellOtherMealsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings [1]
            , (RecyclerView) bindings [2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here. It keeps hasPendingBindings() true until the
                // first pass zeroes it.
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
        // No observable fields are registered, so no change can require a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
