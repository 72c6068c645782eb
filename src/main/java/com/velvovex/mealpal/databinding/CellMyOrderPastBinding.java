/*
 * Abstract data binding for a past-order list cell. It keeps direct references to the cell's text,
 * image and divider views, plus two bound variables: a DeliveryReservation and a
 * MyReservationsViewModel. A concrete subclass implements the two setters. Those setters must
 * write mReservation and mViewModel, because the getters here only read those fields back. The
 * constructor passes the root view and local field count up to ViewDataBinding before storing the
 * views, so the base binding is set up before any view reference is used.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.domain.DeliveryReservation;
import com.velvovex.mealpal.myreservations.MyReservationsViewModel;

public abstract class CellMyOrderPastBinding extends ViewDataBinding {
  /**
   * Reservation last handed to the subclass's setReservation. It stays null until a setter call
   * stores one, and getReservation returns it unchanged.
   */
  public DeliveryReservation mReservation;

  /**
   * View model that the subclass's setViewModel writes and getViewModel reads. It is null until
   * set.
   */
  public MyReservationsViewModel mViewModel;

  public final AppCompatImageView arrowImage;

  public final AppCompatImageView badgeImage;

  public final AppCompatImageView checkImage;

  public final AppCompatImageView closeImage;

  public final View divider;

  public final AppCompatTextView dateText;

  public final AppCompatImageView iconImage;

  public final AppCompatImageView photoImage;

  public final AppCompatTextView priceText;

  public final View separator;

  public final AppCompatTextView statusText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView timeText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView totalText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the binding tracks. Each view
   * parameter is copied into the field of the same name.
   */
  public CellMyOrderPastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText, Barrier barrier,
      AppCompatImageView iconImage, AppCompatTextView priceText, View divider,
      AppCompatTextView dateText, AppCompatTextView timeText, View separator,
      AppCompatTextView statusText, AppCompatTextView totalText, AppCompatImageView arrowImage,
      AppCompatImageView photoImage, AppCompatImageView badgeImage, AppCompatImageView checkImage,
      AppCompatImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.divider = divider;
    this.dateText = dateText;
    this.timeText = timeText;
    this.separator = separator;
    this.statusText = statusText;
    this.totalText = totalText;
    this.arrowImage = arrowImage;
    this.photoImage = photoImage;
    this.badgeImage = badgeImage;
    this.checkImage = checkImage;
    this.closeImage = closeImage;
  }

  /**
   * Left to the subclass so it can record the value and schedule a rebind. It must assign
   * mReservation, or getReservation will keep returning the old value.
   */
  public abstract void setReservation(DeliveryReservation reservation);

  public DeliveryReservation getReservation() {
    return mReservation;
  }

  /**
   * The implementation must store into mViewModel for getViewModel to see the new value.
   */
  public abstract void setViewModel(MyReservationsViewModel viewModel);

  public MyReservationsViewModel getViewModel() {
    return mViewModel;
  }
}
