/*
 * Base binding for the sold-out filter cell, exposing its toggle switch and the filter view model
 * variable; getViewModel returns mViewModel, which is null until an implementing setViewModel
 * stores it.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterViewModel;

public abstract class CellFilterSoldOutBinding extends ViewDataBinding {
  public final SwitchCompat toggle;

  public FilterViewModel mViewModel;

  public CellFilterSoldOutBinding(Object _bindingComponent, View _root, SwitchCompat toggle) {
    super(1, _root, _bindingComponent);
    this.toggle = toggle;
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
