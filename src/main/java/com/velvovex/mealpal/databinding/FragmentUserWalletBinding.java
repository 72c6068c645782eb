/*
 * Exposes the icons and texts of the user wallet layout and holds the UserWalletFragment variable
 * that the layout can bind to. Setting the fragment goes through the abstract setFragment, so the
 * concrete subclass can record the change and schedule a rebind, while getFragment only reads the
 * stored field.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.payments.UserWalletFragment;

public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  public final AppCompatImageView backIcon;

  public final AppCompatImageView cardIcon;

  public final AppCompatTextView amountText;

  public final AppCompatTextView cardText;

  public final AppCompatTextView titleText;

  /**
   * Written by the concrete setFragment; null until it is called.
   */
  public UserWalletFragment mFragment;

  public FragmentUserWalletBinding(Object _bindingComponent, View _root,
      AppCompatTextView amountText, AppCompatImageView backIcon,
      AppCompatImageView cardIcon, AppCompatTextView cardText, AppCompatTextView titleText) {
    // Passes one observed local field where the layouts without variables pass zero.
    super(1, _root, _bindingComponent);
    this.amountText = amountText;
    this.backIcon = backIcon;
    this.cardIcon = cardIcon;
    this.cardText = cardText;
    this.titleText = titleText;
  }

  public abstract void setFragment(UserWalletFragment fragment);

  public UserWalletFragment getFragment() {
    return mFragment;
  }

  public static FragmentUserWalletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUserWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentUserWalletBinding>inflateInternal(inflater, R.layout.fragment_user_wallet, root, attachToRoot, null);
  }
}
