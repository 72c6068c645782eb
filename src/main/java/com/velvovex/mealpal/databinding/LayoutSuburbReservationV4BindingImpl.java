/*
 * Binds the reservation card layout to its views and resets their content. The constructor maps
 * the root's views into a ten-slot array, passes them to the superclass, clears their tags, tags
 * the root with this binding, marks it dirty and requests a rebind. executeBindings then takes the
 * dirty bits and clears texts and the icon, hides the details group and shows the price. No
 * observable fields are tracked, so onFieldChange never schedules more work.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class LayoutSuburbReservationV4BindingImpl extends LayoutSuburbReservationV4Binding  {

    /**
     * Maps ids of views without binding tags to slots 6 to 9; slots 0 to 5 hold the card and the
     * five views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picked_up_label, 6);
        sViewsWithIds.put(R.id.meals_recycler, 7);
        sViewsWithIds.put(R.id.picked_up_overlay_1, 8);
        sViewsWithIds.put(R.id.picked_up_overlay_2, 9);
    }

    public LayoutSuburbReservationV4BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size, one slot for each index 0 through 9 used in the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }
    private LayoutSuburbReservationV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // These views are found through their tags during mapping, and the tags are reset to null
        // once the views are held.
        this.titleText.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.iconImage.setTag(null);
        this.detailsGroup.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        // Tagging the root with this binding lets a later lookup on the same root return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x10 marks every binding dirty
            mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it inline in the constructor.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock keeps an invalidation that lands while
        // bindings run: it sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int detailsGroupVisibility = 0;

        // With the constructor's 0x10, 0x10 & 0x11 is 0x10, and 0x18, 0x14 and 0x12 each share
        // that bit too, so the first pass runs every branch below.
        if ((dirtyFlags & 0x11L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= 0x20L | 0x80L;
            }
            // GONE is the only value given here, so any pass that reaches the visibility branch
            // hides the details group.
            detailsGroupVisibility = android.view.View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Passing null clears the text; titleText is reset in both this branch and the next.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceText, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            iconImage.setImageDrawable(null);
        }
        // The same bit test as the first branch, so the computed visibility is always set when it
        // was computed.
        if ((dirtyFlags & 0x11L) != 0) {
            detailsGroup.setVisibility(detailsGroupVisibility);
            priceText.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
