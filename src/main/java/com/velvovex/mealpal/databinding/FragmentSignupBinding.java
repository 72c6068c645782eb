package com.velvovex.mealpal.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

/**
 * Close button and web view of the signup layout. With 0 observed fields, nothing here triggers a
 * rebind by itself.
 */
public abstract class FragmentSignupBinding extends ViewDataBinding {
  public final AppCompatImageButton ibSignupClose;

  public final WebView wvSignupWebview;

  public FragmentSignupBinding(Object _bindingComponent, View _root,
      AppCompatImageButton ibSignupClose, WebView wvSignupWebview) {
    super(0, _root, _bindingComponent);
    this.ibSignupClose = ibSignupClose;
    this.wvSignupWebview = wvSignupWebview;
  }
}
