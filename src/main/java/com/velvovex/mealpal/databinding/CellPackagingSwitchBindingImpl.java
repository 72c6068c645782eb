/*
 * Concrete binding for the packaging switch cell. It maps the root layout and two views found by
 * id, and passes only the switch to the base class. No model value is written to any view, so its
 * dirty flags only record that a rebind was asked for.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.meal.MealViewModel;

public class CellPackagingSwitchBindingImpl extends CellPackagingSwitchBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills: restaurantTitle goes to 1 and
     * reusableSwitch to 2, while slot 0 holds the root layout cast below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.restaurantTitle, 1);
        sViewsWithIds.put(R.id.reusableSwitch, 2);
    }
    /**
     * starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() first clears it
     */
    public long mDirtyFlags = -1L;

    public CellPackagingSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the array size, one slot for the root plus one for each of the two views with
        // an id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private CellPackagingSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SegmentedButtonGroup) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding
        // already made for this view instead of making another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so whatever bits were set before are replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void setViewModel(MealViewModel viewModel) {}
}
