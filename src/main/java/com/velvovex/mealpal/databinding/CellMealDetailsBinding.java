/*
 * Abstract binding for a title and value row bound to a MealViewModel. The subclass implements
 * setViewModel(), and getViewModel() returns mViewModel, which is null until then.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.meal.MealViewModel;

public abstract class CellMealDetailsBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final AppCompatTextView valueView;

  public MealViewModel mViewModel;

  public CellMealDetailsBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleView, AppCompatTextView valueView) {
    super(1, _root, _bindingComponent);
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public abstract void setViewModel(MealViewModel viewModel);

  public MealViewModel getViewModel() {
    return mViewModel;
  }
}
