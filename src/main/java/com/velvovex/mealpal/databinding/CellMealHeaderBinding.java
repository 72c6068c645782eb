/*
 * Abstract binding for a meal header cell. It holds fourteen views, from title, price, date and
 * time text to several icons, a container and a label. It also declares three variables: a
 * MealViewModel and two Boolean flags for header and footer visibility. The subclass implements
 * all three setters. Getters exist for the two flags but not for the view model, so mViewModel is
 * read directly.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.meal.MealViewModel;

public abstract class CellMealHeaderBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatImageView iconView;

  /**
   * A plain TextView, unlike the AppCompat text views around it.
   */
  public final TextView textView;

  public final AppCompatTextView priceView;

  public final AppCompatTextView dateView;

  public final AppCompatTextView timeView;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final AppCompatImageView statusIcon;

  public final AppCompatImageView infoIcon;

  public final AppCompatImageView chevronIcon;

  public final LinearLayoutCompat container;

  public final AppCompatTextView labelView;

  public MealViewModel mViewModel;

  /**
   * A boxed Boolean, so it can be null as well as true or false. It is null until
   * setHeaderVisible() runs.
   */
  public Boolean mHeaderVisible;

  /**
   * Works like mHeaderVisible and is written by setFooterVisible().
   */
  public Boolean mFooterVisible;

  /**
   * Views arrive in the same order as the field declarations, from titleView first to labelView
   * last.
   */
  public CellMealHeaderBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatImageView iconView,
      TextView textView, AppCompatTextView priceView, AppCompatTextView dateView,
      AppCompatTextView timeView, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      AppCompatImageView statusIcon, AppCompatImageView infoIcon, AppCompatImageView chevronIcon,
      LinearLayoutCompat container, AppCompatTextView labelView) {
    super(1, _root, _bindingComponent);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.textView = textView;
    this.priceView = priceView;
    this.dateView = dateView;
    this.timeView = timeView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.statusIcon = statusIcon;
    this.infoIcon = infoIcon;
    this.chevronIcon = chevronIcon;
    this.container = container;
    this.labelView = labelView;
  }

  public abstract void setViewModel(MealViewModel viewModel);

  public abstract void setHeaderVisible(Boolean headerVisible);

  public Boolean getHeaderVisible() {
    return mHeaderVisible;
  }

  public abstract void setFooterVisible(Boolean footerVisible);

  public Boolean getFooterVisible() {
    return mFooterVisible;
  }
}
