/*
 * Maps the extended meal layout's views by id and hands three of them to the base class. With no
 * variables, the work ends once the constructor has set tags and scheduled the first pass.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class CellMealExtendendBindingImpl extends CellMealExtendendBinding {

    public long mDirtyFlags = -1L;
    
/**
 * These views are found by id rather than by binding tag. The container goes to slot 1, and the
 * three text views go to slots 2, 3 and 4.
 */
public static final SparseIntArray sIdToIndexMap = new SparseIntArray();
    static {
        sIdToIndexMap.put(R.id.container, 1);
        sIdToIndexMap.put(R.id.line1, 2);
        sIdToIndexMap.put(R.id.reminder, 3);
        sIdToIndexMap.put(R.id.line2, 4);
    }
    public CellMealExtendendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the ConstraintLayout root, and slots 1 to 4 come from
        // sIdToIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sIdToIndexMap));
    }

    private CellMealExtendendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as titleView from line1 (slot 2), bodyView from line2 (slot 4) and
        // reminderView from reminder (slot 3), so the slot order differs from the parameter order.
        super(bindingComponent, root, (AppCompatTextView) bindings [2]
            , (AppCompatTextView) bindings [4]
            , (AppCompatTextView) bindings [3]
            );
        LinearLayout container = (LinearLayout) bindings[1];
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
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
