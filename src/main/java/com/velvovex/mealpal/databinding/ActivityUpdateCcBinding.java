/*
 * Base binding that exposes only the dismiss icon view and watches no observable fields, as the
 * zero count given to the base constructor shows.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUpdateCcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dismissIcon;

  public ActivityUpdateCcBinding(Object _bindingComponent, View _root, ImageView dismissIcon) {
    super(_bindingComponent, _root, 0);
    this.dismissIcon = dismissIcon;
  }
}
