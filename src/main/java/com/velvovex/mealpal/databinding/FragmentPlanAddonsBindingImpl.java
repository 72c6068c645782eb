/*
 * Finds the add-ons layout's views and passes them to FragmentPlanAddonsBinding, with a single
 * dirty bit as the only state. invalidateAll sets bit 0 and schedules a rebind, executeBindings
 * only clears it, and hasPendingBindings reports any nonzero value.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import com.velvovex.mealpal.R;

public class FragmentPlanAddonsBindingImpl extends FragmentPlanAddonsBinding {

    /**
     * Slot numbers here must match the indexes cast below; slot 0 is the NestedScrollView root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.tv_plan_title, 2);
        sViewsWithIds.put(R.id.tv_plan_pickup_msg, 3);
        sViewsWithIds.put(R.id.v_divider, 4);
        sViewsWithIds.put(R.id.tv_plan_info_msg, 5);
        sViewsWithIds.put(R.id.rv_addons, 6);
    }

    public FragmentPlanAddonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentPlanAddonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order: closeButton 1, addonsList 6, infoMsgView 5,
        // pickupMsgView 3, titleView 2, divider 4. v_divider is cast only as a plain View.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks bit 0 dirty so one binding pass follows construction.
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
