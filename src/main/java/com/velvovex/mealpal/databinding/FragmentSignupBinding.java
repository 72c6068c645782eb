/*
 * Holds typed references to the close button and the WebView of the signup layout. It inflates
 * that layout through the data binding library, whose concrete subclass fills the two public final
 * fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSignupBinding extends ViewDataBinding {
  public final AppCompatImageButton ibSignupClose;

  public final WebView wvSignupWebview;

  public FragmentSignupBinding(Object _bindingComponent, View _root,
      AppCompatImageButton ibSignupClose, WebView wvSignupWebview) {
    // Zero observed local fields: the layout binds no data and only exposes views.
    super(0, _root, _bindingComponent);
    this.ibSignupClose = ibSignupClose;
    this.wvSignupWebview = wvSignupWebview;
  }

  public static FragmentSignupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSignupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, null);
  }
}
