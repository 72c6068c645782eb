/*
 * Wires the pickup-success layout's views into the fields of FragmentPickupSuccessBinding and
 * tracks whether a rebind is pending. The public constructor has mapBindings fill an 11-slot
 * array, with the root layout at slot 0 and each view in sViewsWithIds at its own slot. The
 * private constructor then casts those slots into the base fields. mDirtyFlags is the only state:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import com.velvovex.mealpal.R;

public class FragmentPickupSuccessBindingImpl extends FragmentPickupSuccessBinding {

    /**
     * Each value is an index into the bindings array and must match the index cast in the private
     * constructor. A new view needs an entry here, a cast there and a larger slot count.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivXButton, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.success, 3);
        sViewsWithIds.put(R.id.meals, 4);
        sViewsWithIds.put(R.id.tvPickupRestaurant, 5);
        sViewsWithIds.put(R.id.pickupTime, 6);
        sViewsWithIds.put(R.id.tvTimer, 7);
        sViewsWithIds.put(R.id.animation, 8);
        sViewsWithIds.put(R.id.expiredTitle, 9);
        sViewsWithIds.put(R.id.tvIPickedUp, 10);
    }

    public FragmentPickupSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: the root at 0 plus the ten ids above, numbered 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentPickupSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view's class and passed in the base constructor's parameter
        // order. The two Lottie views are slot 8 (animation) and slot 3 (success); tvTimer gets
        // slot 7 (the timer) and tvTrackChanges slot 5 (the restaurant name). A wrong class
        // fails here with ClassCastException.
        super(bindingComponent, root
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.constraintLayout.setTag(null);
        // Tagging root with this binding under R.id.dataBinding is how the library later finds the
        // binding already attached to the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with bit 0 and schedules the first pass.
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
        // No observables are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so this only clears the flags and writes nothing
            // to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
