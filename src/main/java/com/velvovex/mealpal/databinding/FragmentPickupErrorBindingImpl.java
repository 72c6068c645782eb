/*
 * Builds the pickup error binding from an inflated view tree. The id table assigns slots 1 to 6,
 * mapBindings collects the views, and the constructor casts them into the superclass fields in
 * parameter order. With no variables, the dirty flag cycle only records that a rebind was
 * requested, and executeBindings clears it.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

public class FragmentPickupErrorBindingImpl extends FragmentPickupErrorBinding  {

    /**
     * Maps view ids to bindings array slots, with slot 0 left for the root ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velvovex.mealpal.R.id.pickup_err_close, 1);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.pickup_err_image, 2);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.pickup_err_title, 3);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.pickup_err_msg, 4);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.pickup_anyway, 5);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.pickup_err_btn, 6);
    }
    public long mDirtyFlags = -1L;

    public FragmentPickupErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentPickupErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers. For example,
        // pickupAnyway comes first and takes bindings[5], and ivShare takes bindings[6], the
        // pickup_err_btn view.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can later be looked up from the view.
        root.setTag(com.velvovex.mealpal.R.id.dataBinding, this);
        // Sets the single dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, since the layout has no variables.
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
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole binding pass; there are no expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
