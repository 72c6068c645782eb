/*
 * Abstract binding for the coupon phone-verification screen, holding an included verification-code
 * form binding, an in-progress view and a close icon. The Impl maps these from slots 3, 2 and 4 of
 * its mapBindings array and marks the form as contained. It also keeps the form's dirty state,
 * execution and lifecycle owner in step with its own.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCouponPhoneVerificationBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final LayoutVerificationCodeFormBinding verificationCodeForm;

  public final View inProgressView;

  public final AppCompatImageView closeIcon;

  public FragmentCouponPhoneVerificationBinding(Object _bindingComponent, View _root,
      LayoutVerificationCodeFormBinding verificationCodeForm,
      View inProgressView, AppCompatImageView closeIcon) {
    super(1, _root, _bindingComponent);
    this.verificationCodeForm = verificationCodeForm;
    this.inProgressView = inProgressView;
    this.closeIcon = closeIcon;
  }

  public static FragmentCouponPhoneVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_coupon_phone_verification with no binding component.
   */
  public static FragmentCouponPhoneVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCouponPhoneVerificationBinding>inflateInternal(inflater, R.layout.fragment_coupon_phone_verification, root, attachToRoot, null);
  }
}
