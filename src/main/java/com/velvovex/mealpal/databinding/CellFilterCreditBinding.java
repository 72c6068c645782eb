/*
 * Base binding for a filter credit cell with no view fields. It holds a bindable Integer count and
 * a filter view model, and getViewModel returns the stored model. Static helpers inflate
 * R.layout.cell_filter_credit through ViewDataBinding.inflateInternal with no binding component;
 * the short form uses no parent and no attachment. One observable field slot is requested from the
 * base.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterViewModel;

public abstract class CellFilterCreditBinding extends ViewDataBinding {
  public static final int variableId;

  @Bindable
  public Integer mCount;

  @Bindable
  public FilterViewModel mViewModel;

  static {
    variableId = 0;
  }

  public CellFilterCreditBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 1);
  }

  public abstract void setCount(@Nullable Integer count);

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }

  public static CellFilterCreditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellFilterCreditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CellFilterCreditBinding>inflateInternal(inflater, R.layout.cell_filter_credit, root, attachToRoot, null);
  }
}
