/*
 * Connects an inflated row layout to a binding that exposes no views. The constructor still maps
 * the tree into a five-slot array, clears the root tag, stores this binding on the root and
 * requests a first rebind. Because there are no variables, executeBindings only clears
 * mDirtyFlags, which hasPendingBindings reads.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class RowFavouritesRestaurantsBindingImpl extends RowFavouritesRestaurantsBinding  {

    /**
     * Slots 1 to 4 for the ids below; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favorite_clickable_layout, 1);
        sViewsWithIds.put(R.id.ib_favorite, 2);
        sViewsWithIds.put(R.id.tv_restaurant_name, 3);
        sViewsWithIds.put(R.id.tv_meal_card_address, 4);
    }

    public RowFavouritesRestaurantsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RowFavouritesRestaurantsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes only the component and root, so the found views are not passed on
        // and only slot 0 of the array is read.
        super(bindingComponent, root
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
