/*
 * Base binding for the coworkers-sharing filter cell, exposing its toggle switch and the filter
 * view model; getViewModel returns mViewModel, which an implementing setViewModel must assign.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterViewModel;

public abstract class CellFilterSharingCoworkersBinding extends ViewDataBinding {
  public final SwitchCompat toggle;

  public FilterViewModel mViewModel;

  public CellFilterSharingCoworkersBinding(Object _bindingComponent, View _root,
      SwitchCompat toggle) {
    super(1, _root, _bindingComponent);
    this.toggle = toggle;
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
