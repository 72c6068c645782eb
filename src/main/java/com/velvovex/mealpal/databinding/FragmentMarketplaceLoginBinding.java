/*
 * Abstract binding that holds typed references to five views of the fragment_marketplace_login
 * layout: two inputs, a close image and two text views. Both inflate overloads go through
 * ViewDataBinding.inflateInternal. A concrete subclass locates the views and passes them to the
 * constructor, which keeps them in final fields for the binding's lifetime.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentMarketplaceLoginBinding extends ViewDataBinding {
  public FragmentMarketplaceLoginBinding(Object _bindingComponent, View _root,
      TextInputEditText emailInput, TextInputEditText passwordInput,
      ImageView closeIcon, TextView forgotPasswordView, TextView loginView) {
    super(0, _root, _bindingComponent);
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.closeIcon = closeIcon;
    this.forgotPasswordView = forgotPasswordView;
    this.loginView = loginView;
  }

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final ImageView closeIcon;

  public final TextView forgotPasswordView;

  public final TextView loginView;

  public static final int BASE_ID = 0;

  public static FragmentMarketplaceLoginBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; the caller places the returned root view.
    return inflate(inflater, null, false);
  }

  public static FragmentMarketplaceLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The null final argument means no custom DataBindingComponent is used.
    return ViewDataBinding.<FragmentMarketplaceLoginBinding>inflateInternal(inflater, R.layout.fragment_marketplace_login, root, attachToRoot, null);
  }
}
