/*
 * Binds an OnboardingPages value to a tutorial page. setPages stores it, and executeBindings turns
 * its icon resource id into a drawable through the root's context and sets the title and body
 * text. Only setPages and invalidateAll mark the binding dirty, since nothing is observed.
 */
package com.velvovex.mealpal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.onboarding.OnboardingPages;

public class CellTutorialPageBindingImpl extends CellTutorialPageBinding {

    /**
     * bit 0x1 is set by setPages and 0x2 by invalidateAll(); either one rebinds all three views
     */
    public long mDirtyFlags = -1L;

    public CellTutorialPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: root, body, icon and title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private CellTutorialPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the icon, 3 the title and 1 the body.
        super(root
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , bindingComponent
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.bodyView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // With a null page the title stays null and this image id stays 0, and that 0 is then
        // passed to getDrawable.
        int pagesImageRes = 0;
        OnboardingPages pages = mPages;
        CharSequence pagesTitle = null;
        long pagesDirty = dirtyFlags & 0x3L;
        CharSequence pagesBody;
        Drawable pagesDrawable;
        if (pagesDirty != 0L) {
            if (pages != null) {
                pagesImageRes = pages.getIcon();
                pagesTitle = pages.getTitle();
                pagesBody = pages.getDescription();
            } else {
                pagesBody = null;
            }
            // The drawable is resolved through mRoot's context, so it uses that context's
            // resources and theme.
            pagesDrawable = mRoot.getContext().getDrawable(pagesImageRes);
        } else {
            pagesDrawable = null;
            pagesBody = null;
        }
        if (pagesDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, pagesTitle);
            this.iconView.setImageDrawable(pagesDrawable);
            TextViewBindingAdapter.setText(this.bodyView, pagesBody);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces a pending 0x1, but 0x2 alone passes the 0x3 check and rewrites all
            // three views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setPages(OnboardingPages pages) {
        // the page is stored before the flag is raised, so the next executeBindings() uses it
        this.mPages = pages;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is announced and a rebind scheduled only after 0x1 is set.
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
