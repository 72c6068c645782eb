/*
 * Abstract data binding for a reservation list cell. It keeps references to the cell's texts,
 * icon, arrow, container and several divider views, and exposes two bound variables: a
 * MyReservationsModel and a MyReservationsViewModel. Setters are left to a subclass, which is
 * expected to write mModel and mViewModel. The getters only read those fields, so a value set
 * elsewhere is not seen unless it lands in them. The constructor initialises ViewDataBinding with
 * the root view first, then stores the views by name.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.myreservations.MyReservationsModel;
import com.velvovex.mealpal.myreservations.MyReservationsViewModel;

public abstract class CellMyReservationBinding extends ViewDataBinding {
  /**
   * Model last stored by the subclass's setModel. It is null until set, and getModel returns
   * exactly this reference.
   */
  public MyReservationsModel mModel;

  /**
   * View model shared with the subclass's setViewModel and read by getViewModel. It starts as
   * null.
   */
  public MyReservationsViewModel mViewModel;

  public final AppCompatImageView arrowImage;

  public final View bottomDivider;

  /**
   * Container layout within the cell, exposed so callers can work with its children directly.
   */
  public final LinearLayoutCompat container;

  public final AppCompatTextView dateText;

  public final View divider;

  public final AppCompatImageView iconImage;

  public final View lowerDivider;

  public final AppCompatTextView noteText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView timeText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView totalText;

  public final View topDivider;

  /**
   * The parameter order is fixed by the callers that build this binding, so reordering parameters
   * would put views into the wrong fields. Each stored view is assigned to the field of the same
   * name.
   */
  public CellMyReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatImageView iconImage, LinearLayoutCompat container, AppCompatTextView dateText,
      View topDivider, AppCompatTextView priceText, View bottomDivider,
      AppCompatImageView arrowImage, AppCompatTextView timeText, Barrier barrier, View lowerDivider,
      AppCompatTextView statusText, AppCompatTextView totalText, AppCompatTextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.container = container;
    this.dateText = dateText;
    this.topDivider = topDivider;
    this.priceText = priceText;
    this.bottomDivider = bottomDivider;
    this.arrowImage = arrowImage;
    this.timeText = timeText;
    this.lowerDivider = lowerDivider;
    this.statusText = statusText;
    this.totalText = totalText;
    this.noteText = noteText;
  }

  /**
   * The implementation must assign mModel, since getModel reads only that field.
   */
  public abstract void setModel(MyReservationsModel model);

  public MyReservationsModel getModel() {
    return mModel;
  }

  public abstract void setViewModel(MyReservationsViewModel viewModel);

  public MyReservationsViewModel getViewModel() {
    return mViewModel;
  }
}
