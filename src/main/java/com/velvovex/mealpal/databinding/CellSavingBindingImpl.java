/*
 * Binds a SavingsSettings.Level to a savings cell. setLevel stores the level, and executeBindings
 * converts its title, subtitle and description markdown to spannables with
 * ActivitySavings.ViewUtils.toSpannable and loads its image URL. Nothing is observed, so only
 * setLevel and invalidateAll lead to a rebind, both through requestRebind. The four views are
 * written together on a dirty pass, or none of them is written.
 */
package com.velvovex.mealpal.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.activity.ActivitySavings;
import com.velvovex.mealpal.api.response.SavingsSettings;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

public class CellSavingBindingImpl extends CellSavingBinding {

    /**
     * bit 0x1 is set by setLevel and 0x2 by invalidateAll(); either one rebinds all four views
     */
    public long mDirtyFlags = -1L;

    public CellSavingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 5 slots, the root plus four views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private CellSavingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image, 3 the subtitle, 4 the description and 2 the title.
        super(root
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , bindingComponent
            );
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock keeps a setLevel made during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SavingsSettings.Level level = mLevel;
        long levelDirty = dirtyFlags & 0x3L;
        String levelImageUrl;
        SpannableString levelSubtitleMarkdownToSpannable;
        SpannableString levelTitleMarkdownToSpannable;
        SpannableString levelDescriptionMarkdownToSpannable;
        if (levelDirty != 0L) {
            String levelSubtitleMarkdown;
            String levelTitleMarkdown;
            String levelDescriptionMarkdown;
            if (level != null) {
                levelSubtitleMarkdown = level.getSubtitle_markdown();
                levelImageUrl = level.getImage_url();
                levelTitleMarkdown = level.getTitle_markdown();
                levelDescriptionMarkdown = level.getDescription_markdown();
            } else {
                // A null level still sends each null markdown string through toSpannable, and
                // whatever that returns is what the text views get.
                levelSubtitleMarkdown = null;
                levelImageUrl = null;
                levelTitleMarkdown = null;
                levelDescriptionMarkdown = null;
            }
            levelSubtitleMarkdownToSpannable = ActivitySavings.ViewUtils.toSpannable(levelSubtitleMarkdown);
            levelTitleMarkdownToSpannable = ActivitySavings.ViewUtils.toSpannable(levelTitleMarkdown);
            levelDescriptionMarkdownToSpannable = ActivitySavings.ViewUtils.toSpannable(levelDescriptionMarkdown);
        } else {
            // These values are never shown, because the view writes below use the same dirty
            // check.
            levelSubtitleMarkdownToSpannable = null;
            levelImageUrl = null;
            levelTitleMarkdownToSpannable = null;
            levelDescriptionMarkdownToSpannable = null;
        }
        if (levelDirty != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, levelSubtitleMarkdownToSpannable);
            TextViewBindingAdapter.setText(this.descriptionView, levelDescriptionMarkdownToSpannable);
            DataBindingUtilsKt.loadImage(this.imageView, levelImageUrl, null);
            TextViewBindingAdapter.setText(this.titleView, levelTitleMarkdownToSpannable);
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
            // Assigning replaces a pending 0x1, but 0x2 alone still passes the 0x3 check and
            // rewrites all four views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setLevel(SavingsSettings.Level level) {
        // the level is stored before the flag is raised, so the next executeBindings() reads the new level
        this.mLevel = level;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified and a rebind is scheduled rather than run here, after the flag is
        // already set.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no field change can dirty this binding.
        return false;
    }
}
