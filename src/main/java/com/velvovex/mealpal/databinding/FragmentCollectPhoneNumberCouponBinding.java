package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a close icon and an included phone-number layout binding.
 */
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
    // Passes 1, as the plain phone-number binding does for its single included layout.
    super(1, _root, _bindingComponent);
    this.closeIcon = closeIcon;
    this.phoneNumberCollection = phoneNumberCollection;
  }
}
