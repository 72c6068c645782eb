/*
 * Concrete binding for the add-location layout that only locates views. It has no variables or
 * expressions, so executeBindings merely clears the dirty flag. Construction maps the whole tree
 * into an 18-slot array keyed by viewIds, passes the typed views to the parent and clears the
 * root's tag. It then stores itself on the root view under R.id.dataBinding and calls
 * invalidateAll, which requests the first rebind.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView;

public class FragmentAddLocationBindingImpl extends FragmentAddLocationBinding {
    /**
     * Slot numbers are the indices the constructor casts from, and slot 0 is the root. Slots 1 and
     * 2 (the search bar and its icon) are mapped but not exposed by the parent.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The initial -1 marks every bit dirty until the constructor's invalidateAll sets the single
     * bit 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.ll_search_bar, 1);
        viewIds.put(R.id.iv_location, 2);
        viewIds.put(R.id.et_location, 3);
        viewIds.put(R.id.iv_location_x, 4);
        viewIds.put(R.id.rv_search_results, 5);
        viewIds.put(R.id.ll_save_address, 6);
        viewIds.put(R.id.atv_work, 7);
        viewIds.put(R.id.iv_address_type_icon, 8);
        viewIds.put(R.id.tv_address_type_name, 9);
        viewIds.put(R.id.atv_home, 10);
        viewIds.put(R.id.iv_address_type_icon_home, 11);
        viewIds.put(R.id.tv_address_type_name_home, 12);
        viewIds.put(R.id.atv_other, 13);
        viewIds.put(R.id.iv_address_type_icon_other, 14);
        viewIds.put(R.id.tv_address_type_name_other, 15);
        viewIds.put(R.id.tv_save, 16);
        viewIds.put(R.id.fl_loading_container, 17);
    }

    public FragmentAddLocationBindingImpl(DataBindingComponent component, View view) {
        this(component, view, children(component, view));
    }

    // The views are mapped once and shared by all constructor arguments.
    private FragmentAddLocationBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(component, view, (LinearLayout) views[10], (LinearLayout) views[13],
                (LinearLayout) views[7], (AppCompatEditText) views[3],
                (FrameLayout) views[17], (ImageView) views[8],
                (ImageView) views[11], (ImageView) views[14],
                (AppCompatImageView) views[4], (LinearLayout) views[6],
                (OmegaRecyclerView) views[5], (TextView) views[9],
                (TextView) views[12], (TextView) views[15],
                (TextView) views[16]);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] children(DataBindingComponent component, View view) {
        // The array holds 18 slots, one more than the highest slot in viewIds (17), so every
        // listed view fits.
        return ViewDataBinding.mapBindings(component, view, 18, null, viewIds);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a pass only resets the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until the next executeBindings.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int depth, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }
}
