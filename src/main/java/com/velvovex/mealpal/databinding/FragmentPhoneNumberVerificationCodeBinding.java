package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the included verification-code form binding and the loader view.
 */
public abstract class FragmentPhoneNumberVerificationCodeBinding extends ViewDataBinding {
  public final LayoutVerificationCodeFormBinding verificationCodeForm;

  public final View loader;

  public FragmentPhoneNumberVerificationCodeBinding(Object _bindingComponent, View _root,
      LayoutVerificationCodeFormBinding verificationCodeForm, View loader) {
    // The one local field, id 0, watches the included verificationCodeForm.
    super(_bindingComponent, _root, 1);
    this.verificationCodeForm = verificationCodeForm;
    this.loader = loader;
  }
}
