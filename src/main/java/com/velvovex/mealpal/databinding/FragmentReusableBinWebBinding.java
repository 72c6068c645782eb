package com.velvovex.mealpal.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the web layout: a close button and a WebView, with no variables or observed fields.
 */
public abstract class FragmentReusableBinWebBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final AppCompatImageButton closeButton;

  public final WebView webView;

  public FragmentReusableBinWebBinding(Object _bindingComponent, View _root,
      AppCompatImageButton closeButton, WebView webView) {
    super(0, _root, _bindingComponent);
    this.closeButton = closeButton;
    this.webView = webView;
  }
}
