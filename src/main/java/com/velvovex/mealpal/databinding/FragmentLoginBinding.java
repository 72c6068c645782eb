/*
 * Types the views of the login form, its email and password fields, progress bar and texts, and
 * couples them with a LoginViewModel. Subclasses supply the views positionally through the
 * constructor and store the view model through the abstract setViewModel. The class itself never
 * reads mViewModel. The inflate methods create an instance from the fragment_login resource.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvovex.mealpal.onboarding.login.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  public static final int ZERO;

  public final TextInputLayout emailLayout;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final ProgressBar progressBar;

  public final TextInputLayout passwordLayout;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView linkText;

  public LoginViewModel mViewModel;

  static {
    ZERO = 0;
  }

  public FragmentLoginBinding(Object _bindingComponent, View _root,
      TextInputLayout emailLayout, TextInputEditText emailInput, TextInputEditText passwordInput,
      ProgressBar progressBar, TextInputLayout passwordLayout, TextView titleText,
      TextView messageText, TextView linkText) {
    // The trailing 4 differs from the 0 passed by layouts without variables. Keep it as the
    // implementation expects.
    super(_bindingComponent, _root, 4);
    // Each view is assigned once into a final field, so it stays fixed for the binding's lifetime;
    // a different view needs a new binding.
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.linkText = linkText;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_login through inflateInternal. The one-argument overload passes a null
   * parent and false, so the caller attaches the root.
   */
  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, null);
  }
}
