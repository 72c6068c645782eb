/*
 * Base binding for the healthy filter cell, exposing its icon view and the filter view model
 * variable; getViewModel returns mViewModel, which is null until an implementing setViewModel
 * stores it.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterViewModel;

public abstract class CellFilterHealthyBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public FilterViewModel mViewModel;

  public CellFilterHealthyBinding(Object _bindingComponent, View _root, AppCompatImageView icon) {
    super(1, _root, _bindingComponent);
    this.icon = icon;
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
