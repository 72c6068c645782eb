/*
 * Binds the views of a time-picker dialog layout into the dialog's fields and wires four clickable
 * views to its handlers; unbind undoes both. The constructor looks up each view by resource id
 * inside the given source view and casts it where the field needs a narrower type, so it must run
 * on an already inflated layout. The four clickable views are also kept in this object's own
 * fields, because unbind still needs them to remove the listeners after the dialog's fields are
 * cleared. unbind succeeds only once per binding.
 */
package com.velvovex.mealpal.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.view.WheelPicker;

public class TimePickerDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled in; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  public TimePickerDialog target;

  /**
   * Reserve-meal text view, kept here only so unbind can remove its click listener.
   */
  public View viewReserveMeal;

  public View viewReserveMealWithPrice;

  /**
   * Payment-details text and layout both lead to the same handler, but each has its own listener,
   * so each is kept for removal.
   */
  public View viewPaymentDetails;

  public View viewPaymentDetailsLayout;

  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is not under
    // source, and castView throws when the view is not a WheelPicker, so a layout mismatch fails
    // here rather than leaving a null field.
    target.wheelPicker = Utils.castView(Utils.findRequiredView(source, R.id.wheel_picker, "field 'wheelPicker'"), R.id.wheel_picker, "field 'wheelPicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_reserve_meal, "field 'tvReserveMeal' and method 'onReserveMealClicked'");
    target.tvReserveMeal = Utils.castView(view, R.id.tv_reserve_meal, "field 'tvReserveMeal'", TextView.class);
    viewReserveMeal = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap calls onReserveMealClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReserveMealClicked();
      }
    });
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field is a plain View, so no cast is needed here.
    target.reserveMealWithPriceLayout = Utils.findRequiredView(source, R.id.layout_reserve_meal_with_price, "field 'reserveMealWithPriceLayout'");
    // This button calls handlePlaceOrderClick, a different handler from the reserve-meal text
    // above.
    view = Utils.findRequiredView(source, R.id.button_reserve_meal_with_price, "field 'reserveMealWithPriceButton' and method 'handlePlaceOrderClick'");
    target.reserveMealWithPriceButton = view;
    viewReserveMealWithPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePlaceOrderClick();
      }
    });
    target.pbLoading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.tvButtonTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_button_title, "field 'tvButtonTitle'"), R.id.tv_button_title, "field 'tvButtonTitle'", TextView.class);
    target.tvPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceVerticalLine = Utils.castView(Utils.findRequiredView(source, R.id.tv_price_vertical_line, "field 'tvPriceVerticalLine'"), R.id.tv_price_vertical_line, "field 'tvPriceVerticalLine'", TextView.class);
    target.tvTaxDisclaimer = Utils.castView(Utils.findRequiredView(source, R.id.tv_tax_info, "field 'tvTaxDisclaimer'"), R.id.tv_tax_info, "field 'tvTaxDisclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_payment_details, "field 'tvPaymentDetails' and method 'handlePaymentDetailsClick'");
    target.tvPaymentDetails = Utils.castView(view, R.id.tv_payment_details, "field 'tvPaymentDetails'", TextView.class);
    viewPaymentDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePaymentDetailsClick();
      }
    });
    // Second view wired to handlePaymentDetailsClick, so tapping either the text or its
    // surrounding layout runs the same handling.
    view = Utils.findRequiredView(source, R.id.ll_payment_details, "field 'llPaymentDetails' and method 'handlePaymentDetailsClick'");
    target.llPaymentDetails = view;
    viewPaymentDetailsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePaymentDetailsClick();
      }
    });
    target.tvPaymentDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'tvPaymentDescription'"), R.id.tv_description, "field 'tvPaymentDescription'", TextView.class);
    target.ivCardIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_card_icon, "field 'ivCardIcon'"), R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
    // castView requires the view at portion_size_label to be an ImageView.
    target.portionSizeLabel = Utils.castView(Utils.findRequiredView(source, R.id.portion_size_label, "field 'portionSizeLabel'"), R.id.portion_size_label, "field 'portionSizeLabel'", ImageView.class);
    target.portionSizeLayout = Utils.castView(Utils.findRequiredView(source, R.id.portion_size_layout, "field 'portionSizeLayout'"), R.id.portion_size_layout, "field 'portionSizeLayout'", LinearLayout.class);
    target.portionSizeHeader = Utils.castView(Utils.findRequiredView(source, R.id.portion_size_header, "field 'portionSizeHeader'"), R.id.portion_size_header, "field 'portionSizeHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so a repeated call sees null and throws.
    TimePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the dialog from holding views of a destroyed layout.
    target.wheelPicker = null;
    target.tvReserveMeal = null;
    target.tvTitle = null;
    target.reserveMealWithPriceLayout = null;
    target.reserveMealWithPriceButton = null;
    target.pbLoading = null;
    target.tvButtonTitle = null;
    target.tvPrice = null;
    target.tvPriceVerticalLine = null;
    target.tvTaxDisclaimer = null;
    target.tvPaymentDetails = null;
    target.llPaymentDetails = null;
    target.tvPaymentDescription = null;
    target.ivCardIcon = null;
    target.portionSizeLabel = null;
    target.portionSizeLayout = null;
    target.portionSizeHeader = null;

    // Each anonymous listener captures target, so it is removed to keep the views from holding on
    // to the dialog.
    viewReserveMeal.setOnClickListener(null);
    viewReserveMeal = null;
    viewReserveMealWithPrice.setOnClickListener(null);
    viewReserveMealWithPrice = null;
    viewPaymentDetails.setOnClickListener(null);
    viewPaymentDetails = null;
    viewPaymentDetailsLayout.setOnClickListener(null);
    viewPaymentDetailsLayout = null;
  }
}
