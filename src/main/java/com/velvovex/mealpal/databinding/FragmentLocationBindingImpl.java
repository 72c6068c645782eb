/*
 * Finds the location screen's views in an inflated tree and passes them to the abstract binding,
 * since nothing in this layout is bound to data. mapBindings fills an 8-slot array from the id
 * table. The private constructor casts and reorders those slots into superclass arguments. The
 * dirty flag only records whether a rebind is due.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import com.velvovex.mealpal.R;

public class FragmentLocationBindingImpl extends FragmentLocationBinding  {

    /**
     * Slot order differs from the constructor's parameter order: the overlay in slot 7 is the
     * first superclass argument and the selected-city row in slot 1 is the second. A new view
     * therefore needs both an entry here and a matching cast below.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_location_selected_city, 1);
        sViewsWithIds.put(R.id.tv_selected_city, 2);
        sViewsWithIds.put(R.id.selected_city_dash, 3);
        sViewsWithIds.put(R.id.rv_addresses, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.tv_add_new_location, 6);
        sViewsWithIds.put(R.id.fl_transparent_overlay, 7);
    }

    public FragmentLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x1 and requests a rebind. executeBindings only clears the flag, since there
        // are no expressions to evaluate.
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
