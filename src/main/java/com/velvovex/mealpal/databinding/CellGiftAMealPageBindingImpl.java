/*
 * Shows an onboarding page's icon. setPage() stores the page, sets bit 0x1 and requests a rebind.
 * executeBindings() then loads the drawable for page.getIcon() from the root view's context into
 * the image view. invalidateAll() in the constructor sets bit 0x2, so the first pass runs even
 * before any page is set.
 */
package com.velvovex.mealpal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.onboarding.OnboardingPages;

public class CellGiftAMealPageBindingImpl extends CellGiftAMealPageBinding {

    public long mDirtyFlags = -1L;

    public CellGiftAMealPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the ConstraintLayout root, and slot 1 is the image view passed up
        // as imageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CellGiftAMealPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings [1]
            );
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. Both this bit and the 0x1 set by setPage() fall inside
                // the 0x3 mask that executeBindings() tests.
                mDirtyFlags = 2L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setPage(OnboardingPages Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps a setPage() that lands mid-pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnboardingPages page = mPage;
        int pageIcon = 0;
        Drawable rootViewContextGetDrawablePageIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null page leaves pageIcon at 0.
                if (page != null) {
                    // read page.icon
                    pageIcon = page.getIcon();
                }


                // read rootView.context.getDrawable(page.icon)
                rootViewContextGetDrawablePageIcon = mRoot.getContext().getDrawable(pageIcon);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable is replaced on every pass that has either bit set, even when the page
            // has not changed.
            this.imageView.setImageDrawable(rootViewContextGetDrawablePageIcon);
        }
    }
}
