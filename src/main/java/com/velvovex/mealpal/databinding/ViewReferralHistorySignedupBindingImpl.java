/*
 * Maps the signed-up referral row into a 6-slot array through mapBindings and passes the root,
 * three TextViews and the divider to the abstract binding. Slot 0 is the root and slots 1 to 5
 * come from VIEW_ID_INDEXES. mDirtyFlags starts with all bits set, and each access to it holds the
 * object's lock.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewReferralHistorySignedupBindingImpl extends ViewReferralHistorySignedupBinding  {
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(R.id.tv_name, 1);
        VIEW_ID_INDEXES.put(R.id.tv_date, 2);
        VIEW_ID_INDEXES.put(R.id.iv_arrow_right, 3);
        VIEW_ID_INDEXES.put(R.id.tv_label, 4);
        VIEW_ID_INDEXES.put(R.id.v_divider, 5);
    }

    public ViewReferralHistorySignedupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_ID_INDEXES));
    }
    private ViewReferralHistorySignedupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass order. tv_label in slot 4 is passed third as labelText, and
        // tv_name in slot 1 is passed fourth as nameText.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Comes after the tags are set. It sets mDirtyFlags to 0x1 and then calls requestRebind().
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
        return false;
    }

    @Override
    public final void executeBindings() {
        // After this, hasPendingBindings() returns false until invalidateAll() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
