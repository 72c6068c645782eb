/*
 * Abstract binding that holds typed references to four views of the
 * fragment_marketplace_create_account layout: two email and password inputs, an image and a text
 * view. Callers get an instance through either inflate overload, and both go through
 * ViewDataBinding.inflateInternal. A concrete subclass finds the views and passes them to the
 * constructor, which stores them in final fields that don't change afterwards.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentMarketplaceCreateAccountBinding extends ViewDataBinding {
  public FragmentMarketplaceCreateAccountBinding(Object _bindingComponent, View _root,
      TextInputEditText emailInput, TextInputEditText passwordInput,
      AppCompatImageView closeIcon, TextView saveText) {
    super(0, _root, _bindingComponent);
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.closeIcon = closeIcon;
    this.saveText = saveText;
  }

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final AppCompatImageView closeIcon;

  public final TextView saveText;

  public static final int BASE_ID = 0;

  public static FragmentMarketplaceCreateAccountBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root view is attached nowhere and the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  public static FragmentMarketplaceCreateAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The null last argument means no custom DataBindingComponent is supplied.
    return ViewDataBinding.<FragmentMarketplaceCreateAccountBinding>inflateInternal(inflater, R.layout.fragment_marketplace_create_account, root, attachToRoot, null);
  }
}
