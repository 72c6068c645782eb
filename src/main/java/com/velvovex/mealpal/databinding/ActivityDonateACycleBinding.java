/*
 * Exposes a progress view, a toolbar and four text views of one screen as final fields, each set
 * once by the constructor in its argument order. The 0 given to the base class means there are no
 * observable fields, so these views change only when callers set them.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDonateACycleBinding extends ViewDataBinding {
  @NonNull
  public final View progressView;

  @NonNull
  public final TextView seeTermsText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView bodyText2;

  @NonNull
  public final TextView donateText;

  @NonNull
  public final TextView holdOrCancelText;

  public ActivityDonateACycleBinding(Object _bindingComponent, View _root,
      View progressView, TextView seeTermsText, Toolbar toolbar, TextView bodyText2,
      TextView donateText, TextView holdOrCancelText) {
    super(_bindingComponent, _root, 0);
    this.progressView = progressView;
    this.seeTermsText = seeTermsText;
    this.toolbar = toolbar;
    this.bodyText2 = bodyText2;
    this.donateText = donateText;
    this.holdOrCancelText = holdOrCancelText;
  }
}
