/*
 * Abstract binding for a layout with a single image view, dotView, and no bound variables. The
 * subclass passes that view in through the constructor.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CellFreeMealDotBinding extends ViewDataBinding {
  public final AppCompatImageView dotView;

  public CellFreeMealDotBinding(Object _bindingComponent, View _root,
      AppCompatImageView dotView) {
    super(0, _root, _bindingComponent);
    this.dotView = dotView;
  }
}
