/*
 * Locates the find-company views in an inflated tree and hands them to the abstract binding, since
 * this layout binds no expressions. The public constructor asks mapBindings to fill an 11-slot
 * array from the id-to-slot table. The private constructor then casts each slot to its view type,
 * in the order the superclass parameters expect. The dirty flags only record whether a rebind is
 * pending, and executeBindings just clears them.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import com.velvovex.mealpal.R;

public class FragmentFindCompanyBindingImpl extends FragmentFindCompanyBinding  {

    /**
     * Slot 0 is the root NestedScrollView, so ids start at 1, and the array size of 11 is one more
     * than the highest slot, 10. Slots 6 and 8 are filled by mapBindings but never passed on, so
     * no field holds those views.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_company_name, 1);
        sViewsWithIds.put(R.id.tv_add, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.et_address, 4);
        sViewsWithIds.put(R.id.cl_floor, 5);
        sViewsWithIds.put(R.id.tv_floor, 6);
        sViewsWithIds.put(R.id.et_floor, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
        sViewsWithIds.put(R.id.tv_floor_position, 9);
        sViewsWithIds.put(R.id.rv_search_results, 10);
    }

    public FragmentFindCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentFindCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings clears the flag.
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
