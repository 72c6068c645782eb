/*
 * Connects an HttpErrorDialog to its layout by storing the title, description and button views on
 * the dialog. It sends debounced clicks from the button, the close icon and the content area to
 * onViewClicked. unbind clears the three fields and detaches the three listeners, and a second
 * call throws IllegalStateException.
 */
package com.velvovex.mealpal.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class HttpErrorDialog_ViewBinding implements Unbinder {
  public HttpErrorDialog target;

  /**
   * Each stored view lets unbind detach its listener; only the button is also a field on the
   * dialog.
   */
  public View buttonView;

  public View closeView;

  public View contentView;

  public HttpErrorDialog_ViewBinding(final HttpErrorDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'"), R.id.tv_description, "field 'mTvDescription'", TextView.class);
    // One lookup serves both the mTvButton field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'mTvButton' and method 'onViewClicked'");
    target.mTvButton = Utils.castView(view, R.id.tv_button, "field 'mTvButton'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        // The clicked view is passed on, though the handler dismisses whatever it receives.
        target.onViewClicked(v);
      }
    });
    // The close icon is bound only for its click and has no field on the dialog.
    view = Utils.findRequiredView(source, R.id.ib_close_popup, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    // The content area also dismisses, so a tap on the content closes the dialog.
    view = Utils.findRequiredView(source, R.id.layContent, "method 'onViewClicked'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HttpErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeat unbind fail at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mTvButton = null;

    // Detaching each listener drops its capture of target, so the views no longer reference the
    // dialog.
    buttonView.setOnClickListener(null);
    buttonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
