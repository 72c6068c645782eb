/*
 * Declares a binding for a layout with a close button and a WebView, plus static inflate helpers
 * for R.layout.fragment_reusable_bin_web. It observes no fields and has no variable.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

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

  public static FragmentReusableBinWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReusableBinWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Returns the generated binding for this layout, attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentReusableBinWebBinding>inflateInternal(inflater, R.layout.fragment_reusable_bin_web, root, attachToRoot, null);
  }
}
