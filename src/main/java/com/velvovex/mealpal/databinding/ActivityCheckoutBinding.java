/*
 * Holds final references to the checkout screen's views: the toolbar, the three card entry fields,
 * the card and coupon containers, the loading and order-progress views, and the text views for
 * prices, tax, coupon, membership, credit and total. Callers read and update these views directly
 * through the fields. The class declares no bound variables and tells its base class that it
 * watches no observable fields. ActivityCheckoutBindingImpl creates it by finding the views in the
 * inflated tree and passing them to the constructor in the constructor's fixed argument order.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that a concrete subclass supplies the rebind methods ViewDataBinding requires; this
 * class only fixes which views are exposed and with what types.
 */
public abstract class ActivityCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final AppCompatEditText cardNumberInput;

  @NonNull
  public final AppCompatEditText cvcInput;

  @NonNull
  public final AppCompatEditText expDateInput;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final ConstraintLayout activeCardLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final ProgressBar placeOrderProgress;

  @NonNull
  public final TextView membershipDiscountedView;

  @NonNull
  public final TextView cardLastFourText;

  @NonNull
  public final TextView changeCcText;

  @NonNull
  public final TextView claimCouponText;

  @NonNull
  public final TextView claimableBannerText;

  @NonNull
  public final TextView couponLabelText;

  @NonNull
  public final TextView couponValueText;

  @NonNull
  public final TextView creditAppliedText;

  @NonNull
  public final TextView firstMonthFreeText;

  @NonNull
  public final TextView mealNameQuantityText;

  @NonNull
  public final TextView membershipLabelText;

  @NonNull
  public final TextView membershipValueText;

  @NonNull
  public final TextView mealsPriceText;

  @NonNull
  public final TextView piecePriceText;

  @NonNull
  public final TextView placeOrderText;

  @NonNull
  public final TextView taxLabelText;

  @NonNull
  public final TextView taxValueText;

  @NonNull
  public final TextView totalValueText;

  /**
   * The views are taken by position, so the call site must keep this exact order. Two views of the
   * same type that are swapped there would still compile but bind the wrong widgets; for example,
   * cvcInput and expDateInput are both AppCompatEditText.
   */
  public ActivityCheckoutBinding(Object _bindingComponent, View _root,
      Toolbar toolbar, ConstraintLayout cardLayout, AppCompatEditText cardNumberInput,
      AppCompatEditText cvcInput, AppCompatEditText expDateInput, FrameLayout loadingContainer,
      AppCompatImageView cardIcon, ConstraintLayout activeCardLayout, LinearLayout couponLayout,
      ProgressBar placeOrderProgress, TextView membershipDiscountedView, TextView cardLastFourText,
      TextView changeCcText, TextView claimCouponText, TextView claimableBannerText,
      TextView couponLabelText, TextView couponValueText, TextView creditAppliedText,
      TextView firstMonthFreeText, TextView mealNameQuantityText, TextView membershipLabelText,
      TextView membershipValueText, TextView mealsPriceText, TextView piecePriceText,
      TextView placeOrderText, TextView taxLabelText, TextView taxValueText,
      TextView totalValueText) {
    // The last argument is the count of observable local fields. With 0, no field change can ever
    // mark this binding dirty, so every change to these views has to come from callers.
    super(_bindingComponent, _root, 0);
    // Each field is assigned once here and is final, so the references stay fixed for the
    // binding's lifetime while the views' content changes freely.
    this.toolbar = toolbar;
    this.cardLayout = cardLayout;
    this.cardNumberInput = cardNumberInput;
    this.cvcInput = cvcInput;
    this.expDateInput = expDateInput;
    this.loadingContainer = loadingContainer;
    this.cardIcon = cardIcon;
    this.activeCardLayout = activeCardLayout;
    this.couponLayout = couponLayout;
    this.placeOrderProgress = placeOrderProgress;
    this.membershipDiscountedView = membershipDiscountedView;
    this.cardLastFourText = cardLastFourText;
    this.changeCcText = changeCcText;
    this.claimCouponText = claimCouponText;
    this.claimableBannerText = claimableBannerText;
    this.couponLabelText = couponLabelText;
    this.couponValueText = couponValueText;
    this.creditAppliedText = creditAppliedText;
    this.firstMonthFreeText = firstMonthFreeText;
    this.mealNameQuantityText = mealNameQuantityText;
    this.membershipLabelText = membershipLabelText;
    this.membershipValueText = membershipValueText;
    this.mealsPriceText = mealsPriceText;
    this.piecePriceText = piecePriceText;
    this.placeOrderText = placeOrderText;
    this.taxLabelText = taxLabelText;
    this.taxValueText = taxValueText;
    this.totalValueText = totalValueText;
  }
}
