/*
 * Gives typed access to the close ImageButton and the WebView of the fragment_update_cc layout. It
 * inflates that layout through the data binding library into the concrete subclass that fills both
 * fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentUpdateCcBinding extends ViewDataBinding {
  public final ImageButton ibUpdateClose;

  public final WebView webview;

  public FragmentUpdateCcBinding(Object _bindingComponent, View _root,
      ImageButton ibUpdateClose, WebView webview) {
    // No local fields are observed, so this binding never reacts to data changes.
    super(0, _root, _bindingComponent);
    this.ibUpdateClose = ibUpdateClose;
    this.webview = webview;
  }

  public static FragmentUpdateCcBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUpdateCcBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentUpdateCcBinding>inflateInternal(inflater, R.layout.fragment_update_cc, root, attachToRoot, null);
  }
}
