/*
 * Concrete binding for the cancel-reason layout that exposes views only. With no variables or
 * expressions, executeBindings just clears the dirty flag. The constructor maps twelve slots
 * through viewIds, forwards ten typed views to the parent and clears the root FrameLayout's tag.
 * It then stores itself on the root under R.id.dataBinding and requests the first rebind through
 * invalidateAll.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class FragmentCancelReasonBindingImpl extends FragmentCancelReasonBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The initial -1 sets all bits until invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1;

    static {
        // Slot 6 (tv_introducing) is the only listed view not passed to the parent.
        viewIds.put(R.id.iv_cancel_reason_x, 1);
        viewIds.put(R.id.tv_cancel_reason_title, 2);
        viewIds.put(R.id.tv_cancel_reason_subtitle, 3);
        viewIds.put(R.id.iv_cancel_reason, 4);
        viewIds.put(R.id.fl_rollover_plan, 5);
        viewIds.put(R.id.tv_introducing, 6);
        viewIds.put(R.id.tv_special_offer_title, 7);
        viewIds.put(R.id.tv_cancel_reason_cta, 8);
        viewIds.put(R.id.pb_cancel_progress, 9);
        viewIds.put(R.id.tv_cancel_reason_cancel_anyways, 10);
        viewIds.put(R.id.fl_loading_container, 11);
    }

    public FragmentCancelReasonBindingImpl(DataBindingComponent component, View view) {
        this(component, view, children(component, view));
    }

    // The views are mapped once and shared by all constructor arguments.
    private FragmentCancelReasonBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // For example, slot 1 (iv_cancel_reason_x) becomes closeButton, and slot 10
        // (tv_cancel_reason_cancel_anyways) becomes cancelAnywaysButton.
        super(component, view, (FrameLayout) views[11], (FrameLayout) views[5],
                (AppCompatImageView) views[4], (AppCompatImageView) views[1],
                (ProgressBar) views[9], (TextView) views[10],
                (TextView) views[8], (TextView) views[3],
                (TextView) views[2], (TextView) views[7]);
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] children(DataBindingComponent component, View view) {
        // Twelve slots: the root at 0 plus ids 1 to 11.
        return ViewDataBinding.mapBindings(component, view, 12, null, viewIds);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on data, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int depth, Object object, int fieldId) {
        // No observed fields exist, so a change never requires a rebind.
        return false;
    }
}
