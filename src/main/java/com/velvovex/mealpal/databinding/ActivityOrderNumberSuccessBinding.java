/*
 * Holds the order number success screen's view references with no bound variables. These are check
 * and close icons, a separator, and layouts for single and multiple order numbers. There are also
 * texts for the restaurant, date, order numbers and instructions, and for the picked-up and
 * see-details actions. A subclass finds these views and passes them in constructor order, which
 * differs from the field order.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOrderNumberSuccessBinding extends ViewDataBinding {
  public final AppCompatImageView checkIcon;

  public final AppCompatImageView closeIcon;

  public final View separator;

  public final LinearLayout multipleOrdersLayout;

  public final LinearLayout singleOrderLayout;

  public final TextView instructionsText;

  public final TextView pickedUpText;

  public final TextView orderNumbersText;

  public final TextView pickupInstructionsText;

  public final TextView restaurantText;

  public final TextView dateText;

  public final TextView seeDetailsText;

  /**
   * Views arrive by position, so dateText sixth and seeDetailsText last must match the order in
   * which the subclass casts its slots.
   */
  public ActivityOrderNumberSuccessBinding(Object _bindingComponent, View _root,
      AppCompatImageView checkIcon, AppCompatImageView closeIcon,
      View separator, LinearLayout multipleOrdersLayout, LinearLayout singleOrderLayout,
      TextView dateText, TextView pickedUpText, TextView instructionsText,
      TextView orderNumbersText, TextView pickupInstructionsText, TextView restaurantText,
      TextView seeDetailsText) {
    super(0, _root, _bindingComponent);
    this.checkIcon = checkIcon;
    this.closeIcon = closeIcon;
    this.separator = separator;
    this.multipleOrdersLayout = multipleOrdersLayout;
    this.singleOrderLayout = singleOrderLayout;
    this.dateText = dateText;
    this.pickedUpText = pickedUpText;
    this.instructionsText = instructionsText;
    this.orderNumbersText = orderNumbersText;
    this.pickupInstructionsText = pickupInstructionsText;
    this.restaurantText = restaurantText;
    this.seeDetailsText = seeDetailsText;
  }
}
