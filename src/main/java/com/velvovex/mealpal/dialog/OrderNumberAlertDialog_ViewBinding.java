/*
 * Connects an OrderNumberAlertDialog to its layout by storing seven views on the dialog and
 * sending debounced clicks from the confirm button to ibSubmit and from the content area to
 * layContent. unbind clears those fields and detaches both listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.velvovex.mealpal.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.view.MealTicketView;

public class OrderNumberAlertDialog_ViewBinding implements Unbinder {
  public OrderNumberAlertDialog target;

  /**
   * Holds the confirm button so its listener can be removed after the dialog's btnSoundsGood field
   * is nulled.
   */
  public View soundsGoodView;

  /**
   * The content area has no field on the dialog, so this is unbind's only handle to it.
   */
  public View contentView;

  public OrderNumberAlertDialog_ViewBinding(final OrderNumberAlertDialog target, View source) {
    this.target = target;

    View view;
    target.mTvShowOrder = Utils.castView(Utils.findRequiredView(source, R.id.tv_show_order, "field 'mTvShowOrder'"), R.id.tv_show_order, "field 'mTvShowOrder'", TextView.class);
    target.mealTicket = Utils.castView(Utils.findRequiredView(source, R.id.meal_ticket, "field 'mealTicket'"), R.id.meal_ticket, "field 'mealTicket'", MealTicketView.class);
    // One lookup feeds both the btnSoundsGood field and the ibSubmit click handler.
    view = Utils.findRequiredView(source, R.id.bt_sounds_good, "field 'btnSoundsGood' and method 'ibSubmit'");
    target.btnSoundsGood = Utils.castView(view, R.id.bt_sounds_good, "field 'btnSoundsGood'", Button.class);
    soundsGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        // The debounced listener ignores taps until its posted re-enable runs, so a double tap
        // dismisses once.
        target.ibSubmit();
      }
    });
    target.flBubbleMessage = Utils.castView(Utils.findRequiredView(source, R.id.lay_bubble_message, "field 'flBubbleMessage'"), R.id.lay_bubble_message, "field 'flBubbleMessage'", FrameLayout.class);
    target.llQrPickup = Utils.castView(Utils.findRequiredView(source, R.id.qr_pickup_layout_sounds_good, "field 'llQrPickup'"), R.id.qr_pickup_layout_sounds_good, "field 'llQrPickup'", LinearLayout.class);
    target.tvQrHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_qr_header, "field 'tvQrHeader'"), R.id.tv_qr_header, "field 'tvQrHeader'", TextView.class);
    target.tvQrMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_qr_message, "field 'tvQrMessage'"), R.id.tv_qr_message, "field 'tvQrMessage'", TextView.class);
    // Found only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.layContent, "method 'layContent'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.layContent();
      }
    });
  }

  @Override
  public void unbind() {
    OrderNumberAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind hit the check above.
    this.target = null;

    target.mTvShowOrder = null;
    target.mealTicket = null;
    target.btnSoundsGood = null;
    target.flBubbleMessage = null;
    target.llQrPickup = null;
    target.tvQrHeader = null;
    target.tvQrMessage = null;

    // Detaching both listeners drops their capture of target, so these views no longer keep the
    // dialog reachable.
    soundsGoodView.setOnClickListener(null);
    soundsGoodView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
