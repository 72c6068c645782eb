/*
 * Abstract binding for a filter cell with one image view and a FilterViewModel variable. A
 * generated subclass supplies setViewModel(), and getViewModel() returns the stored field.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterViewModel;

public abstract class CellFilterVegeterianBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  /**
   * Null until the subclass's setViewModel() writes it.
   */
  public FilterViewModel mViewModel;

  public CellFilterVegeterianBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconView) {
    super(1, _root, _bindingComponent);
    this.iconView = iconView;
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
