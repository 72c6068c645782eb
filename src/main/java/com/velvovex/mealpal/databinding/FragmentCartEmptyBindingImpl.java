/*
 * Concrete binding for the empty-cart layout with no variables or expressions. It maps six slots,
 * passes only the action button (slot 5) to the parent, clears the root's tag, attaches itself to
 * the root and requests a first rebind. The dirty flag exists only so that hasPendingBindings
 * reports a pending pass until executeBindings clears it.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class FragmentCartEmptyBindingImpl extends FragmentCartEmptyBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header, icon, title and description (slots 1 to 4) are located but not exposed.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.actionButton, 5);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentCartEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus ids 1 to 5.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // The views are mapped once and shared by all constructor arguments.
    private FragmentCartEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] views) {
        super(bindingComponent, root, (TextView) views[5]);
        ((ConstraintLayout) views[0]).setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // return this instance for that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object contextInput, int attributeProperty) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}
