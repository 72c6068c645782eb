/*
 * Holds the hold-plan screen's view references: toolbar, title and icon, a subtitle, price, date,
 * time, guest and notes texts, and two dividers. It also holds one bound HoldPlanActivity. A
 * subclass finds these views, passes them in constructor order, and implements setActivity to
 * store the activity in mActivity.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.activity.HoldPlanActivity;

public abstract class ActivityHoldPlanBinding extends ViewDataBinding {
  public final View divider;

  public final View footerDivider;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  public final TextView dateText;

  public final TextView guestsText;

  public final TextView notesText;

  public final TextView priceText;

  public final TextView subtitle;

  public final TextView timeText;

  public HoldPlanActivity mActivity;

  /**
   * Parameter order differs from field order, so a subclass must pass views in exactly this
   * sequence; swapping two TextViews would still compile but fill the wrong fields.
   */
  public ActivityHoldPlanBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconImage, TextView subtitle, View divider, Toolbar toolbar,
      AppCompatTextView titleText, TextView priceText, TextView dateText, TextView timeText,
      TextView guestsText, TextView notesText, View footerDivider) {
    super(1, _root, _bindingComponent);
    this.iconImage = iconImage;
    this.subtitle = subtitle;
    this.divider = divider;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.guestsText = guestsText;
    this.notesText = notesText;
    this.footerDivider = footerDivider;
  }

  public abstract void setActivity(HoldPlanActivity activity);
}
