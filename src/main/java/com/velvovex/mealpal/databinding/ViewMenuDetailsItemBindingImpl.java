/*
 * Maps the menu-details item layout into a 5-slot array through mapBindings, then passes the
 * slots, cast to their widget types, to the abstract binding. Slot 0 is the root ConstraintLayout
 * and slots 1 to 4 come from VIEW_ID_INDEXES. mDirtyFlags starts with all bits set.
 * invalidateAll() sets it to 0x1, executeBindings() clears it, and hasPendingBindings() tests it
 * for non-zero. With no bound variables, that flag is all the binding tracks.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewMenuDetailsItemBindingImpl extends ViewMenuDetailsItemBinding  {
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root, which is why mapBindings is given
        // a size of 5 for four IDs.
        VIEW_ID_INDEXES.put(R.id.tv_label, 1);
        VIEW_ID_INDEXES.put(R.id.v_divider, 2);
        VIEW_ID_INDEXES.put(R.id.iv_check, 3);
        VIEW_ID_INDEXES.put(R.id.notice_text, 4);
    }

    public ViewMenuDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_INDEXES));
    }
    private ViewMenuDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // rootLayout is slot 0, the root view that mapBindings placed first.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, after the fields and tags are set. It leaves mDirtyFlags at 0x1 and then
        // calls requestRebind().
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
        // Returns true from construction until executeBindings() clears the flags.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
