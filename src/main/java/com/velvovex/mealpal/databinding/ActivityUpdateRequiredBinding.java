/*
 * Base binding that exposes the upgrade button and watches no observable fields. Its constructor
 * takes the root view first and the binding component last, and reorders them for the base call.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUpdateRequiredBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView upgradeButton;

  public ActivityUpdateRequiredBinding(View _root, AppCompatTextView upgradeButton,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.upgradeButton = upgradeButton;
  }
}
