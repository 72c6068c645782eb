/*
 * Holds one frame layout and six text views for an add-on plan view, all final and set once in the
 * constructor. It declares no static inflate methods, and because it is abstract it is created
 * only through a subclass constructor.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAddonPlanButterflyBinding extends ViewDataBinding {
  /**
   * No observable fields, matching the 0 passed to super.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView addPlanText;

  @NonNull
  public final TextView cyclePeriodText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView spaceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView upcomingText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Parameter order fixes which view fills which field, so subclasses must pass views in exactly
   * this order.
   */
  public ViewAddonPlanButterflyBinding(Object _bindingComponent, View _root,
      FrameLayout loadingContainer, TextView addPlanText,
      TextView cyclePeriodText, TextView priceText, TextView spaceText, TextView titleText,
      TextView upcomingText) {
    super(0, _root, _bindingComponent);
    this.loadingContainer = loadingContainer;
    this.addPlanText = addPlanText;
    this.cyclePeriodText = cyclePeriodText;
    this.priceText = priceText;
    this.spaceText = spaceText;
    this.titleText = titleText;
    this.upcomingText = upcomingText;
  }
}
