/*
 * Abstract binding for a title row with an icon and text inside a ConstraintLayout. It carries
 * four variables (title text, an arrow flag, an icon drawable and a click callback), each stored
 * by a subclass setter and read by a getter.
 */
package com.velvovex.mealpal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

public abstract class CellMealWorkpalTitleBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView iconView;

  public final AppCompatTextView titleView;

  public CharSequence mTitle;

  /**
   * A boxed Boolean that stays null until setShowArrow() is called.
   */
  public Boolean mShowArrow;

  public Drawable mIcon;

  /**
   * A raw Function0 with no type argument, so the callback takes no arguments and its return value
   * is untyped.
   */
  public Function0 mOnClick;

  public CellMealWorkpalTitleBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, AppCompatImageView iconView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setTitle(CharSequence title);

  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setShowArrow(Boolean showArrow);

  public Boolean getShowArrow() {
    return mShowArrow;
  }

  public abstract void setIcon(Drawable icon);

  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setOnClick(Function0 onClick);

  public Function0 getOnClick() {
    return mOnClick;
  }
}
