/*
 * Wraps a screen that contains an included verification code form and a loader view. The included
 * form is exposed as its own LayoutVerificationCodeFormBinding, so its views are reached through
 * that nested object. The static inflate methods create the binding from the phone number
 * verification layout.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPhoneNumberVerificationCodeBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a plain View, so the form's own views and
   * rebind cycle live inside this object.
   */
  public final LayoutVerificationCodeFormBinding verificationCodeForm;

  /**
   * Typed as a plain View, so only generic View operations such as visibility are available on it.
   */
  public final View loader;

  public FragmentPhoneNumberVerificationCodeBinding(Object _bindingComponent, View _root,
      LayoutVerificationCodeFormBinding verificationCodeForm, View loader) {
    // One local field slot is reserved so the included form binding can be observed for changes.
    super(_bindingComponent, _root, 1);
    this.verificationCodeForm = verificationCodeForm;
    this.loader = loader;
  }

  /**
   * Inflates detached from any parent.
   */
  public static FragmentPhoneNumberVerificationCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPhoneNumberVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPhoneNumberVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_phone_number_verification_code, root, attachToRoot, null);
  }
}
