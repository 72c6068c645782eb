/*
 * Concrete binding for the cart layout with no variables. It maps eight slots, passes four of them
 * to the parent, clears the root's tag and tags the root with itself. Its only state is a dirty
 * flag, which executeBindings clears.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class FragmentCartBindingImpl extends FragmentCartBinding {

    /**
     * Slots 1, 2 and 7 (top, dateContainer and content) are found but not exposed to the parent.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.dateContainer, 2);
        sViewsWithIds.put(R.id.leftDay, 3);
        sViewsWithIds.put(R.id.dateText, 4);
        sViewsWithIds.put(R.id.rightDay, 5);
        sViewsWithIds.put(R.id.addCardZone, 6);
        sViewsWithIds.put(R.id.content, 7);
    }

    /**
     * All bits are set until invalidateAll leaves just bit 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentCartBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and ids 1 to 7. The array is built inline so the private
        // constructor can cast from it.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // The views are mapped once and shared by all constructor arguments.
    private FragmentCartBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] views) {
        // addCardZone comes from slot 6 and dateText from slot 4; the left and right day icons
        // come from slots 3 and 5.
        super(bindingComponent, root,
                (View) views[6],
                (TextView) views[4],
                (AppCompatImageView) views[3],
                (AppCompatImageView) views[5]);
        ((ConstraintLayout) views[0]).setTag(null);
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
            // The flag is read only under the lock, and the false return happens after the lock is
            // released.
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
        return false;
    }
}
