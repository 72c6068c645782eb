/*
 * Abstract binding for the donation-hold layout, with title, body and button text views. Its
 * subclass implements setViewModel, which takes an OnHoldViewModel; this class declares no field
 * or getter for that model. Instances come from the inflate methods, which inflate
 * R.layout.fragment_donation_hold with no binding component.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.onboarding.onhold.OnHoldViewModel;

public abstract class FragmentDonationHoldBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextView titleText;

  public final TextView bodyText;

  public final TextView buttonText;

  public FragmentDonationHoldBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView bodyText, TextView buttonText) {
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.buttonText = buttonText;
  }

  public abstract void setViewModel(OnHoldViewModel viewModel);

  /**
   * Inflates with no parent, so the root is not attached.
   */
  public static FragmentDonationHoldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDonationHoldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDonationHoldBinding>inflateInternal(inflater, R.layout.fragment_donation_hold, root, attachToRoot, null);
  }
}
