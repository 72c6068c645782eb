/*
 * Abstract binding for the coupon variant of phone-number collection, pairing a close icon with
 * the same included phone-number-collection binding that FragmentCollectPhoneNumberBinding uses.
 * The Impl fills both from mapBindings, slot 2 for the icon and slot 1 for the include, and the
 * constructor only stores them.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCollectPhoneNumberCouponBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final ImageView closeIcon;

  public final LayoutPhoneNumberCollectionBinding phoneNumberCollection;

  public FragmentCollectPhoneNumberCouponBinding(Object _bindingComponent, View _root,
      ImageView closeIcon,
      LayoutPhoneNumberCollectionBinding phoneNumberCollection) {
    super(1, _root, _bindingComponent);
    this.closeIcon = closeIcon;
    this.phoneNumberCollection = phoneNumberCollection;
  }

  /**
   * No parent is given, so the new root is left unattached.
   */
  public static FragmentCollectPhoneNumberCouponBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCollectPhoneNumberCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCollectPhoneNumberCouponBinding>inflateInternal(inflater, R.layout.fragment_collect_phone_number_coupon, root, attachToRoot, null);
  }
}
