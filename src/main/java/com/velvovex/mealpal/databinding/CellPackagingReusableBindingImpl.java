/*
 * Concrete binding for the reusable-packaging cell. Its constructor maps three views, clears the
 * root's layout tag, registers itself on the root view and schedules one rebind through
 * invalidateAll().
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.meal.MealViewModel;

/**
 * Nothing is bound: executeBindings() only clears the flags, and onFieldChange() never asks for a rebind.
 */
public class CellPackagingReusableBindingImpl extends CellPackagingReusableBinding {

    public long mDirtyFlags = -1L;
    
/**
 * The restaurant title goes to slot 1 and the chevron to slot 2, both found by id. Slot 0 is the
 * ConstraintLayout root.
 */
public static final SparseIntArray sIdToIndexMap = new SparseIntArray();
    static {
        sIdToIndexMap.put(R.id.restaurantTitle, 1);
        sIdToIndexMap.put(R.id.reusableChevron, 2);
    }
    public CellPackagingReusableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root plus the two ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sIdToIndexMap));
    }

    private CellPackagingReusableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        AppCompatTextView restaurantTitle = (AppCompatTextView) bindings[1];
        // The chevron is cast to AppCompatTextView, so the layout's view with that id must be a
        // text view or the cast throws.
        AppCompatTextView reusableChevron = (AppCompatTextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        
        // Lets the root view be mapped back to this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // invalidateAll() always sets exactly 0x2. No other bit is set anywhere in this class.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll() and the next executeBindings(), because
            // setViewModel() sets no bit.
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
    public final void setViewModel(MealViewModel ViewModel) {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
