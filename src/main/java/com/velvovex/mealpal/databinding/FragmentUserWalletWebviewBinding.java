/*
 * Exposes the close icon, progress bar and WebView of the wallet web view layout, and stores the
 * UserWalletWebViewFragment that the close icon's click handling calls into. Writes go through
 * setFragment so the subclass can flag the change; getFragment reads the field as is.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.payments.UserWalletWebViewFragment;

public abstract class FragmentUserWalletWebviewBinding extends ViewDataBinding {
  public final AppCompatImageView closeIcon;

  public final ProgressBar progressBar;

  public final WebView webView;

  public UserWalletWebViewFragment mFragment;

  public FragmentUserWalletWebviewBinding(Object _bindingComponent, View _root,
      AppCompatImageView closeIcon, ProgressBar progressBar, WebView webView) {
    // Zero observed local fields: the fragment variable is a plain value, not an observable.
    super(0, _root, _bindingComponent);
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * Abstract so the implementation can mark its dirty bit and notify listeners as well as storing
   * the value.
   */
  public abstract void setFragment(UserWalletWebViewFragment fragment);

  public UserWalletWebViewFragment getFragment() {
    return mFragment;
  }

  public static FragmentUserWalletWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUserWalletWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentUserWalletWebviewBinding>inflateInternal(inflater, R.layout.fragment_user_wallet_webview, root, attachToRoot, null);
  }
}
