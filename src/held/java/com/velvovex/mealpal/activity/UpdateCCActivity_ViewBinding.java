/*
 * Connects an UpdateCCActivity to its layout: the constructor finds the loading indicator and its
 * container in source, casts them and stores them in the activity's fields, and makes taps on the
 * dismiss view call onViewClicked. unbind reverses this once; a second call throws because target
 * is already null.
 */
package com.velvovex.mealpal.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;
import com.wang.avi.AVLoadingIndicatorView;

public class UpdateCCActivity_ViewBinding implements Unbinder {
  public UpdateCCActivity target;

  public View dismissView;

  public UpdateCCActivity_ViewBinding(final UpdateCCActivity target, View source) {
    this.target = target;

    View view;
    target.loadingIndicatorView = Utils.castView(Utils.findRequiredView(source, R.id.liv_login_loading, "field 'loadingIndicatorView'"), R.id.liv_login_loading, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    target.loadingContainer = Utils.castView(Utils.findRequiredView(source, R.id.fl_login_loading_container, "field 'loadingContainer'"), R.id.fl_login_loading_container, "field 'loadingContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    dismissView = view;
    // Debouncing ignores repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateCCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicatorView = null;
    target.loadingContainer = null;

    // Clearing the listener also drops the reference to the activity that the anonymous listener
    // captured.
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
