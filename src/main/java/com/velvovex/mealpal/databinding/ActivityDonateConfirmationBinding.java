/*
 * Keeps final references to two share icons and the toolbar of a confirmation screen. The base
 * class is told there are no observable fields, so the binding never updates these views by
 * itself.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDonateConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shareFacebookIcon;

  @NonNull
  public final ImageView shareTwitterIcon;

  @NonNull
  public final Toolbar toolbar;

  public ActivityDonateConfirmationBinding(Object _bindingComponent, View _root,
      ImageView shareFacebookIcon, ImageView shareTwitterIcon,
      Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.shareFacebookIcon = shareFacebookIcon;
    this.shareTwitterIcon = shareTwitterIcon;
    this.toolbar = toolbar;
  }
}
