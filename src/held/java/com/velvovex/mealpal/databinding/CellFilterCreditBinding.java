package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterViewModel;

/**
 * Filter credit cell with no exposed views; binds a count and a FilterViewModel.
 */
public abstract class CellFilterCreditBinding extends ViewDataBinding {
  public static final int variableId;

  @Bindable
  public Integer mCount;

  @Bindable
  public FilterViewModel mViewModel;

  static {
    variableId = 0;
  }

  /**
   * Root first, component second; super gets them the other way round.
   */
  public CellFilterCreditBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 1);
  }

  public abstract void setCount(@Nullable Integer count);

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);
}
