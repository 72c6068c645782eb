/*
 * Fills ErrorMealView's message, title and retry fields from the inflated layout and nulls them on
 * unbind. setMessage relies on all three being bound first.
 */
package com.velvovex.mealpal.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class ErrorMealView_ViewBinding implements Unbinder {
  public ErrorMealView target;

  /**
   * Each id is required and must be a TextView, otherwise construction throws before the view can
   * be used.
   */
  public ErrorMealView_ViewBinding(ErrorMealView target, View source) {
    this.target = target;

    target.mTvErrorMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_error_message, "field 'mTvErrorMessage'"), R.id.tv_error_message, "field 'mTvErrorMessage'", TextView.class);
    target.mTvErrorTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_error_title, "field 'mTvErrorTitle'"), R.id.tv_error_title, "field 'mTvErrorTitle'", TextView.class);
    target.mTvRetry = Utils.castView(Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry'"), R.id.tv_retry, "field 'mTvRetry'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorMealView target = this.target;
    // The cleared target marks the binding as spent, so unbind runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvErrorMessage = null;
    target.mTvErrorTitle = null;
    target.mTvRetry = null;
  }
}
