/*
 * Maps the plan-box layout into a 5-slot array through mapBindings and passes the loading
 * FrameLayout and three TextViews to the abstract binding. Slot 0 is the root FrameLayout and
 * slots 1 to 4 come from VIEW_ID_INDEXES. mDirtyFlags is the only state and is read and written
 * under the object's lock. With nothing bound, executeBindings() only clears it.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ViewPlanBoxBindingImpl extends ViewPlanBoxBinding  {
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(R.id.tv_plan_title, 1);
        VIEW_ID_INDEXES.put(R.id.tv_plan_message, 2);
        VIEW_ID_INDEXES.put(R.id.tv_plan_see_btn, 3);
        VIEW_ID_INDEXES.put(R.id.fl_loading_container, 4);
    }

    public ViewPlanBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size of 5 covers the root in slot 0 plus the four IDs in slots 1 to 4. An ID not
        // found in the tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_INDEXES));
    }
    private ViewPlanBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Comes last, so requestRebind() runs only after the fields and tags are set. It leaves
        // mDirtyFlags at 0x1.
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
        // Clears every flag, so hasPendingBindings() returns false until invalidateAll() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
