/*
 * Maps the invited-referral row into a 5-slot array through mapBindings and passes three TextViews
 * and a divider to the abstract binding. Slot 0 is the root ConstraintLayout and slots 1 to 4 come
 * from VIEW_ID_INDEXES. mDirtyFlags is guarded by the object's lock and goes from all bits set to
 * 0x1 in the constructor. executeBindings() clears it, since no variables are bound.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewReferralHistoryInvitedBindingImpl extends ViewReferralHistoryInvitedBinding  {
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        // Slot order runs opposite to the superclass arguments. tv_btn_remind at slot 3 is passed
        // first as remindButton, and tv_email at slot 1 is passed third as emailText.
        VIEW_ID_INDEXES.put(R.id.tv_email, 1);
        VIEW_ID_INDEXES.put(R.id.tv_date, 2);
        VIEW_ID_INDEXES.put(R.id.tv_btn_remind, 3);
        VIEW_ID_INDEXES.put(R.id.v_divider, 4);
    }

    public ViewReferralHistoryInvitedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_INDEXES));
    }
    private ViewReferralHistoryInvitedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the fields are set. It leaves mDirtyFlags at 0x1 and calls requestRebind().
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
        // Always false, because no observable field is registered.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings() returns false until invalidateAll() sets a flag again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
