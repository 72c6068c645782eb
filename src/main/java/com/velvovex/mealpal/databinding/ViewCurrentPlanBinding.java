/*
 * Holds seventeen views of a current-plan view: three linear layouts, four text views, one plain
 * view and nine numbered detail text views. The constructor stores each view in a final field in
 * parameter order. The static inflate methods build R.layout.view_current_plan through
 * ViewDataBinding.inflateInternal and return the binding typed as this class.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCurrentPlanBinding extends ViewDataBinding {
  /**
   * Zero local observable fields, matching the 0 passed to super.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText7;

  @NonNull
  public final TextView detailText8;

  @NonNull
  public final TextView detailText9;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Seventeen view parameters are assigned in the same order to the fields, so a subclass that
   * swaps two views of the same type fills the wrong field with no cast error.
   */
  public ViewCurrentPlanBinding(Object _bindingComponent, View _root,
      LinearLayout planLayout, LinearLayout footerLayout, LinearLayout headerLayout,
      TextView titleText, TextView subtitleText, TextView priceText, TextView periodText,
      View dividerView, TextView detailText1, TextView detailText2, TextView detailText3,
      TextView detailText4, TextView detailText5, TextView detailText6, TextView detailText7,
      TextView detailText8, TextView detailText9) {
    super(0, _root, _bindingComponent);
    this.planLayout = planLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.periodText = periodText;
    this.dividerView = dividerView;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.detailText9 = detailText9;
  }

  /**
   * Delegates with a null parent and attachToRoot false, giving a detached view.
   */
  public static ViewCurrentPlanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When root is non-null and attachToRoot is true, LayoutInflater adds the new view to root; with
   * false, root only supplies layout parameters.
   */
  public static ViewCurrentPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewCurrentPlanBinding>inflateInternal(inflater, R.layout.view_current_plan, root, attachToRoot, null);
  }
}
