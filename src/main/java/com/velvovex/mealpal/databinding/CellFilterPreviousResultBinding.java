/*
 * Base binding for a previous-result cell with no exposed views and two variables, the result text
 * and the filter view model; each getter returns its field, which is null until the matching
 * abstract setter runs.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterViewModel;

public abstract class CellFilterPreviousResultBinding extends ViewDataBinding {
  public String mResultText;

  public FilterViewModel mViewModel;

  public CellFilterPreviousResultBinding(Object _bindingComponent, View _root) {
    super(0, _root, _bindingComponent);
  }

  public abstract void setResultText(String resultText);

  public String getResultText() {
    return mResultText;
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
