/*
 * Concrete binding for the rate-meal layout. The constructor maps five slots, passes the four
 * child views to the parent, tags the root with this binding and schedules a first pass. No
 * variables are bound, so the dirty flag only tracks whether that pass has run.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velvovex.mealpal.R;

public class DialogRateMealBindingImpl extends DialogRateMealBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts at 0 by default; the constructor sets it to -1 and invalidateAll then replaces that
     * with 1.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.viewPager, 1);
        viewsWithIds.put(R.id.previousBtn, 2);
        viewsWithIds.put(R.id.nextBtn, 3);
        viewsWithIds.put(R.id.close_image, 4);
    }

    public DialogRateMealBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewsWithIds));
    }

    private DialogRateMealBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (ViewPager2) bindings[1]);
        this.dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flag to 0.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here; requestRebind then schedules the pass that clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
