/*
 * Connects a MealPalDialog to its inflated layout. The constructor finds each required view in
 * source, casts it and stores it on the dialog's fields. It also attaches a debounced click
 * listener to the close icon and reads two dimension resources as pixel sizes. unbind reverses
 * this once by clearing the fields and detaching the listener. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.velvovex.mealpal.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class MealPalDialog_ViewBinding implements Unbinder {
  public MealPalDialog target;

  /**
   * Holds the close icon so unbind can still remove its listener after the dialog's ivDialogClose
   * field has been nulled.
   */
  public View closeView;

  public MealPalDialog_ViewBinding(final MealPalDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both uses;
    // a missing view fails with that text.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onDialogCloseClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap calls onDialogCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onDialogCloseClicked();
      }
    });
    // Each required lookup throws if the id is absent from source, and castView throws if the view
    // is not the expected class, so the layout must supply every one of these ids with matching
    // types.
    target.ivDialogIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_dialog_icon, "field 'ivDialogIcon'"), R.id.iv_dialog_icon, "field 'ivDialogIcon'", ImageView.class);
    target.tvDialogTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'"), R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogBody = Utils.castView(Utils.findRequiredView(source, R.id.tv_dialog_body, "field 'tvDialogBody'"), R.id.tv_dialog_body, "field 'tvDialogBody'", TextView.class);
    target.stubLeftBtn = Utils.castView(Utils.findRequiredView(source, R.id.stub_left_btn, "field 'stubLeftBtn'"), R.id.stub_left_btn, "field 'stubLeftBtn'", ViewStub.class);
    target.stubRightBtn = Utils.castView(Utils.findRequiredView(source, R.id.stub_right_btn, "field 'stubRightBtn'"), R.id.stub_right_btn, "field 'stubRightBtn'", ViewStub.class);
    target.spaceBetweenButtons = Utils.castView(Utils.findRequiredView(source, R.id.space_between_buttons, "field 'spaceBetweenButtons'"), R.id.space_between_buttons, "field 'spaceBetweenButtons'", Space.class);
    target.tvAlternativeDismiss = Utils.castView(Utils.findRequiredView(source, R.id.tv_alternative_dismiss, "field 'tvAlternativeDismiss'"), R.id.tv_alternative_dismiss, "field 'tvAlternativeDismiss'", TextView.class);
    target.tvCtaLinkText = Utils.castView(Utils.findRequiredView(source, R.id.tv_cta_link, "field 'tvCtaLinkText'"), R.id.tv_cta_link, "field 'tvCtaLinkText'", TextView.class);
    target.flLoadingContainer = Utils.castView(Utils.findRequiredView(source, R.id.fl_loading_container, "field 'flLoadingContainer'"), R.id.fl_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
    // The resources come from the source view's context, so the pixel values follow that context's
    // display density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels, and a nonzero size never rounds
    // down to 0.
    target.widget_height_default = res.getDimensionPixelSize(R.dimen.widget_height_default);
    target.baseDimen = res.getDimensionPixelSize(R.dimen.base);
  }

  @Override
  public void unbind() {
    MealPalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind single-use: a repeat call hits the check
    // above instead of nulling again.
    this.target = null;

    target.ivDialogClose = null;
    target.ivDialogIcon = null;
    target.tvDialogTitle = null;
    target.tvDialogBody = null;
    target.stubLeftBtn = null;
    target.stubRightBtn = null;
    target.spaceBetweenButtons = null;
    target.tvAlternativeDismiss = null;
    target.tvCtaLinkText = null;
    target.flLoadingContainer = null;

    // Removing the listener drops the anonymous class, which captured target, so the close view no
    // longer keeps the dialog reachable.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
