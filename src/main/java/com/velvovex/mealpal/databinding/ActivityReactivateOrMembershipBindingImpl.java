/*
 * Binds the reactivate-or-membership layout, a ScrollView root with seventeen views found by
 * resource id, and passes eight of them to the superclass. The screen has no bound variables or
 * listeners, so binding carries no data: invalidateAll marks the binding dirty and executeBindings
 * only clears the flag. hasPendingBindings is true from construction until that first pass runs.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;

public class ActivityReactivateOrMembershipBindingImpl extends ActivityReactivateOrMembershipBinding {

    /**
     * Each id maps to a slot in the 18-entry array that mapBindings fills, with slot 0 as the
     * root; views without a field here, such as the section backgrounds and the icon, are located
     * but not stored.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_section_0_background, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_header, 4);
        sViewsWithIds.put(R.id.section_1_background, 5);
        sViewsWithIds.put(R.id.tv_section_1_header, 6);
        sViewsWithIds.put(R.id.tv_current_plan_name, 7);
        sViewsWithIds.put(R.id.tv_current_plan_details, 8);
        sViewsWithIds.put(R.id.tv_reactivate_now_btn, 9);
        sViewsWithIds.put(R.id.tv_cancel_label, 10);
        sViewsWithIds.put(R.id.tv_contact_us, 11);
        sViewsWithIds.put(R.id.v_section_2_background, 12);
        sViewsWithIds.put(R.id.tv_section_2_header, 13);
        sViewsWithIds.put(R.id.marketplace_header, 14);
        sViewsWithIds.put(R.id.marketplace_details, 15);
        sViewsWithIds.put(R.id.tv_check_it_out, 16);
        sViewsWithIds.put(R.id.fl_loading_container, 17);
    }

    public ActivityReactivateOrMembershipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    /**
     * Example: slot 17, fl_loading_container, becomes loadingContainer and slot 9,
     * tv_reactivate_now_btn, becomes reactivateButton; reordering the casts would put views in the
     * wrong fields or throw ClassCastException.
     */
    private ActivityReactivateOrMembershipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[17]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        ((ScrollView) bindings[0]).setTag(null);
        // Lets the binding be retrieved later from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero value is enough, since executeBindings reads no bits.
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
            // There is nothing to set, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can request a rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
