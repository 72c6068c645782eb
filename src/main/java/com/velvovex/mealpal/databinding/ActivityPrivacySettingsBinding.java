/*
 * Holds the privacy settings screen's toolbar and its title, description and action texts, plus
 * one bound PrivacySettingsActivity. A subclass implements setActivity to store the activity.
 * getActivity returns whatever was last stored, which is null before any call.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.user.wipe.PrivacySettingsActivity;

public abstract class ActivityPrivacySettingsBinding extends ViewDataBinding {
  public final TextView actionText;

  public final TextView descriptionText;

  public final Toolbar toolbar;

  public final TextView titleText;

  public PrivacySettingsActivity mActivity;

  public ActivityPrivacySettingsBinding(Object _bindingComponent, View _root,
      TextView actionText, TextView descriptionText, Toolbar toolbar,
      TextView titleText) {
    super(0, _root, _bindingComponent);
    this.actionText = actionText;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setActivity(PrivacySettingsActivity activity);

  public PrivacySettingsActivity getActivity() {
    return mActivity;
  }
}
