/*
 * Maps the menu-details location layout into a 5-slot array through mapBindings and hands four of
 * the slots to the abstract binding, cast to ConstraintLayout, ImageView and TextView. Slot 0 is
 * the root and slots 1 to 4 come from VIEW_ID_INDEXES. mDirtyFlags is guarded by the object's
 * lock: invalidateAll() sets it, executeBindings() clears it, and hasPendingBindings() reports
 * whether it is non-zero.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewMenuDetailsLocationBindingImpl extends ViewMenuDetailsLocationBinding  {
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        // Table order sets slot numbers only. tv_address_type gets slot 1 yet is the last
        // superclass argument, becoming addressTypeText, while tv_address in slot 3 becomes
        // addressText.
        VIEW_ID_INDEXES.put(R.id.tv_address_type, 1);
        VIEW_ID_INDEXES.put(R.id.iv_check, 2);
        VIEW_ID_INDEXES.put(R.id.tv_address, 3);
        VIEW_ID_INDEXES.put(R.id.v_divider, 4);
    }

    public ViewMenuDetailsLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_INDEXES));
    }
    private ViewMenuDetailsLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must come after the fields are assigned. It sets mDirtyFlags to 0x1 and calls requestRebind().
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false for every field ID, since nothing observable is registered for this
        // layout.
        return false;
    }

    @Override
    public final void executeBindings() {
        // After this runs, hasPendingBindings() returns false until invalidateAll() sets a flag again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
