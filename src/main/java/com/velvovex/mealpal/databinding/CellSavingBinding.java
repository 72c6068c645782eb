/*
 * Abstract binding for a savings level cell. It holds an image view and three text views, plus the
 * SavingsSettings.Level that the subclass sets and reads to fill them.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.api.response.SavingsSettings;

public abstract class CellSavingBinding extends ViewDataBinding {
    public SavingsSettings.Level mLevel;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView descriptionView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;

    public abstract void setLevel(SavingsSettings.Level level);

/**
 * The views arrive as image, subtitle, description and title, and the binding component comes
 * last; the subclass passes its slots in this order.
 */
public CellSavingBinding(View _root, AppCompatImageView imageView, AppCompatTextView subtitleView,
        AppCompatTextView descriptionView, AppCompatTextView titleView, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.imageView = imageView;
    this.titleView = titleView;
}
}
