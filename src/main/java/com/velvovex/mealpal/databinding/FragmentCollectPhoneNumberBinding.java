/*
 * Abstract binding for the collect-phone-number layout. Its only field is the binding of an
 * included phone-number-collection layout rather than a plain view.
 * FragmentCollectPhoneNumberBindingImpl creates that nested binding through its include table and
 * forwards invalidation, execution and the lifecycle owner to it.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCollectPhoneNumberBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final LayoutPhoneNumberCollectionBinding phoneNumberCollection;

  public FragmentCollectPhoneNumberBinding(Object _bindingComponent, View _root,
      LayoutPhoneNumberCollectionBinding phoneNumberCollection) {
    super(1, _root, _bindingComponent);
    this.phoneNumberCollection = phoneNumberCollection;
  }

  /**
   * Inflates without a parent or attachment.
   */
  public static FragmentCollectPhoneNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCollectPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCollectPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_collect_phone_number, root, attachToRoot, null);
  }
}
