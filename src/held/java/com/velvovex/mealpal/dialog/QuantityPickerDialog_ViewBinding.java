/*
 * Connects a QuantityPickerDialog to its layout by storing the wheel picker on the dialog and
 * routing debounced clicks on the update-reservation view to onUpdateReservationClick. unbind
 * clears the picker field and detaches that listener, and a second call throws.
 */
package com.velvovex.mealpal.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.view.WheelPicker;

public class QuantityPickerDialog_ViewBinding implements Unbinder {
  public QuantityPickerDialog target;

  /**
   * The update-reservation view is bound only for its click and has no field on the dialog, so
   * this reference is what unbind uses to detach the listener.
   */
  public View updateReservationView;

  public QuantityPickerDialog_ViewBinding(final QuantityPickerDialog target, View source) {
    this.target = target;

    View view;
    target.wheelPicker = Utils.castView(Utils.findRequiredView(source, R.id.wheel_picker, "field 'wheelPicker'"), R.id.wheel_picker, "field 'wheelPicker'", WheelPicker.class);
    // The description names only the method, since this view is not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.tv_update_reservation, "method 'onUpdateReservationClick'");
    updateReservationView = view;
    // Repeated taps within one main-thread cycle reach onUpdateReservationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onUpdateReservationClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuantityPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above catch a second unbind.
    this.target = null;

    target.wheelPicker = null;

    updateReservationView.setOnClickListener(null);
    updateReservationView = null;
  }
}
