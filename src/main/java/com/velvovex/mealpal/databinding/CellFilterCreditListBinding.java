/*
 * Base binding that exposes a single flexbox container view, holds no variables and watches no
 * observable fields, as the zero slot count given to the base constructor shows.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class CellFilterCreditListBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout container;

  public CellFilterCreditListBinding(Object _bindingComponent, View _root,
      FlexboxLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
