/*
 * Builds the reusable pickup success binding from an inflated tree. sViewsWithIds assigns slots 1
 * to 10, mapBindings collects the views, and the constructor casts the ones the superclass exposes
 * into its fields. The root at slot 0 becomes the constraintLayout field. One dirty bit tracks
 * requested rebinds, and executeBindings clears it without touching the views.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

public class FragmentPickupReusableSuccessBindingImpl extends FragmentPickupReusableSuccessBinding  {

    /**
     * Slots for logo, meals_container and reusable_label are filled here but not passed to the
     * superclass, so those views have no field.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velvovex.mealpal.R.id.logo, 1);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.success, 2);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.meals_container, 3);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.meals, 4);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.reusable_label, 5);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tvPickupRestaurant, 6);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.pickupTime, 7);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tvTimer, 8);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.animation, 9);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tvIPickedUp, 10);
    }
    public long mDirtyFlags = -1L;

    public FragmentPickupReusableSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 and the ids mapped to 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentPickupReusableSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and goes to constraintLayout; the rest are chosen by id. For
        // example, bindings[9] holds the animation view and is the first argument.
        super(bindingComponent, root
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Because the root is already stored as constraintLayout, its tag is cleared through that
        // field instead of through a cast of bindings[0].
        this.constraintLayout.setTag(null);
        // Tags the root with this binding so it can be found from the view.
        root.setTag(com.velvovex.mealpal.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The only dirty bit, set on every full invalidation.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every call returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flags; the layout binds no values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
