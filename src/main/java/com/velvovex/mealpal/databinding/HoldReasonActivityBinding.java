/*
 * Holds typed references to the hold reason screen's views: a progress layout, six numbered reason
 * texts plus an other reason, the toolbar and the done text. It declares no variables, only the
 * view fields its concrete subclass fills.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class HoldReasonActivityBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers can toggle it but get no layout-specific methods.
   */
  public final View progressLayout;

  public final AppCompatTextView reason1;

  public final AppCompatTextView reason2;

  public final AppCompatTextView reason3;

  public final AppCompatTextView reason4;

  public final AppCompatTextView reason5;

  public final AppCompatTextView reason6;

  public final AppCompatTextView reasonOther;

  public final Toolbar toolbar;

  public final TextView tvDone;

  public HoldReasonActivityBinding(Object _bindingComponent, View _root,
      View progressLayout, AppCompatTextView reason1,
      AppCompatTextView reason2, AppCompatTextView reason3,
      AppCompatTextView reason4, AppCompatTextView reason5,
      AppCompatTextView reason6, AppCompatTextView reasonOther,
      Toolbar toolbar, TextView tvDone) {
    // Zero observed local fields; the screen binds no data.
    super(0, _root, _bindingComponent);
    this.progressLayout = progressLayout;
    this.reason1 = reason1;
    this.reason2 = reason2;
    this.reason3 = reason3;
    this.reason4 = reason4;
    this.reason5 = reason5;
    this.reason6 = reason6;
    this.reasonOther = reasonOther;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
  }
}
