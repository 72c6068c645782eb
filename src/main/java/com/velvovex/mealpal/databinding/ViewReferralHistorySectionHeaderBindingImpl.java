/*
 * Maps the section header layout into a 2-slot array through mapBindings and passes the title
 * TextView to the abstract binding. Slot 0 is the root LinearLayout and slot 1 is tv_title.
 * mDirtyFlags starts with all bits set and is set and cleared under the object's lock.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewReferralHistorySectionHeaderBindingImpl extends ViewReferralHistorySectionHeaderBinding  {
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(R.id.tv_title, 1);
    }

    public ViewReferralHistorySectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 2 is the root in slot 0 plus tv_title in slot 1. If tv_title is missing, the cast
        // in the private constructor receives null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_ID_INDEXES));
    }
    private ViewReferralHistorySectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last. It sets mDirtyFlags to 0x1 and then calls requestRebind().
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
        // Returns false for every field, as this binding observes nothing.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flags, so hasPendingBindings() returns false until invalidateAll() runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
