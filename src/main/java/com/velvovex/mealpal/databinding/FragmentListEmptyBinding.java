/*
 * Abstract binding for an empty-list screen. It exposes only the action button view, and its
 * sIncludes is fixed to 0.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentListEmptyBinding extends ViewDataBinding {
  public static final int sIncludes;

  public final TextView actionButton;

  static {
    sIncludes = 0;
  }

  /**
   * Only the action button is stored, after the root and field count are handed to
   * ViewDataBinding.
   */
  public FragmentListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, TextView description, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
