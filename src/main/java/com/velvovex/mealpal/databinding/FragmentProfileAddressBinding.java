/*
 * Holds the profile address screen's views as final fields. These are a title, three rows for
 * company, address and floor that each pair a LinearLayout container with its TextView, and a next
 * TextView. Static inflate methods build the binding from R.layout.fragment_profile_address by way
 * of ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentProfileAddressBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public final LinearLayout addressContainer;

  public final LinearLayout companyContainer;

  public final LinearLayout floorContainer;

  public final TextView addressView;

  public final TextView companyView;

  public final TextView floorView;

  public final TextView nextView;

  public final TextView titleView;

  /**
   * The three containers come first and the five TextViews after, with address before company. The
   * concrete binding must pass arguments in exactly this order, since same-typed neighbours swap
   * without a compile error.
   */
  public FragmentProfileAddressBinding(Object _bindingComponent, View _root,
      LinearLayout addressContainer, LinearLayout companyContainer, LinearLayout floorContainer,
      TextView addressView, TextView companyView, TextView floorView, TextView nextView,
      TextView titleView) {
    super(0, _root, _bindingComponent);
    this.addressContainer = addressContainer;
    this.companyContainer = companyContainer;
    this.floorContainer = floorContainer;
    this.addressView = addressView;
    this.companyView = companyView;
    this.floorView = floorView;
    this.nextView = nextView;
    this.titleView = titleView;
  }

  public static FragmentProfileAddressBinding inflate(LayoutInflater inflater) {
    // Standalone inflation with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static FragmentProfileAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentProfileAddressBinding>inflateInternal(inflater, R.layout.fragment_profile_address, root, attachToRoot, null);
  }
}
