/*
 * Binds the search layout: ten views are found by id under a ConstraintLayout root, and six of
 * them are passed to the superclass as fields. No variables or listeners are bound here, so
 * executeBindings only clears the dirty flag, and hasPendingBindings turns false after the first
 * pass.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;
import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    /**
     * The ids fill slots 1 to 10 of an eleven-slot array; views such as the app bar, the divider
     * and the leading icons are located but get no field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_search, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_search_term, 3);
        sViewsWithIds.put(R.id.et_search_term, 4);
        sViewsWithIds.put(R.id.iv_search_term_x, 5);
        sViewsWithIds.put(R.id.v_search_divider, 6);
        sViewsWithIds.put(R.id.iv_location, 7);
        sViewsWithIds.put(R.id.et_location, 8);
        sViewsWithIds.put(R.id.iv_location_x, 9);
        sViewsWithIds.put(R.id.rv_search_results, 10);
    }

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    /**
     * Example: slot 8, et_location, becomes locationInput and slot 9, iv_location_x, becomes
     * locationClearIcon; swapping the two EditText casts would silently exchange the search and
     * location fields.
     */
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatEditText) bindings[8]
            , (AppCompatEditText) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (OmegaRecyclerView) bindings[10]
            , (Toolbar) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty so that one pass runs.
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can trigger a rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
