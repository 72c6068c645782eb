/*
 * Holds the payments screen's back button, progress bar and WebView, plus one bound
 * ActivityPaymentDetails. A subclass implements setActivity to store it in mActivity, which its
 * click handling reads.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.activity.ActivityPaymentDetails;

public abstract class ActivityPaymentsBinding extends ViewDataBinding {
  public final AppCompatImageButton backButton;

  public final ProgressBar progressBar;

  public final WebView webView;

  public ActivityPaymentDetails mActivity;

  public ActivityPaymentsBinding(Object _bindingComponent, View _root,
      AppCompatImageButton backButton, ProgressBar progressBar, WebView webView) {
    super(0, _root, _bindingComponent);
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setActivity(ActivityPaymentDetails activity);
}
