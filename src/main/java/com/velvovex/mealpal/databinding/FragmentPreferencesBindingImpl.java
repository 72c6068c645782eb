/*
 * Finds the preferences screen's views, passes the seven rows to FragmentPreferencesBinding and
 * tags the root with this binding. mDirtyFlags is the only state: invalidateAll sets bit 0 and
 * requests a rebind, and executeBindings clears it without touching any view.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import com.velvovex.mealpal.R;

public class FragmentPreferencesBindingImpl extends FragmentPreferencesBinding {

    /**
     * Slot numbers follow layout order and must match the indexes cast below; slot 0 is the root
     * ScrollView.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prefs_item_social_sharing, 1);
        sViewsWithIds.put(R.id.prefs_item_kitchen_opens, 2);
        sViewsWithIds.put(R.id.v_separator, 3);
        sViewsWithIds.put(R.id.prefs_item_not_ordered, 4);
        sViewsWithIds.put(R.id.receipt_emails, 5);
        sViewsWithIds.put(R.id.prefs_item_push_kitchen_opens, 6);
        sViewsWithIds.put(R.id.prefs_item_push_not_ordered, 7);
        sViewsWithIds.put(R.id.prefs_item_coworker_push, 8);
    }

    public FragmentPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Map from parameter to slot: coworkerPushItem 8, kitchenOpensItem 2, notOrderedItem 4,
        // pushKitchenOpensItem 6, pushNotOrderedItem 7, socialSharingItem 1, receiptEmailsItem 5.
        // Every cast is to PreferencesItem, so a wrong index is not caught at run time.
        super(bindingComponent, root
            , (com.velvovex.mealpal.view.PreferencesItem) bindings[8]
            , (com.velvovex.mealpal.view.PreferencesItem) bindings[2]
            , (com.velvovex.mealpal.view.PreferencesItem) bindings[4]
            , (com.velvovex.mealpal.view.PreferencesItem) bindings[6]
            , (com.velvovex.mealpal.view.PreferencesItem) bindings[7]
            , (com.velvovex.mealpal.view.PreferencesItem) bindings[1]
            , (com.velvovex.mealpal.view.PreferencesItem) bindings[5]
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
                // True while the bit set by invalidateAll has not yet been cleared by
                // executeBindings.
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
