/*
 * Abstract binding for one onboarding tutorial page. It holds the icon, title and body views and
 * the OnboardingPages value that the subclass reads to fill them.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.onboarding.OnboardingPages;

public abstract class CellTutorialPageBinding extends ViewDataBinding {
    public OnboardingPages mPages;
    public final AppCompatTextView titleView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView bodyView;

    public abstract void setPages(OnboardingPages pages);

/**
 * The views arrive as icon, title and body, with the binding component last.
 */
public CellTutorialPageBinding(View _root, AppCompatImageView iconView, AppCompatTextView titleView,
        AppCompatTextView bodyView, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.titleView = titleView;
    this.iconView = iconView;
    this.bodyView = bodyView;
}
}
