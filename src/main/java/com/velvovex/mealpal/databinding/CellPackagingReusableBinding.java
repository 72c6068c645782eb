/*
 * Abstract binding for a reusable-packaging cell with no view fields. It only declares
 * setViewModel() for a MealViewModel, with no stored field or getter.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.meal.MealViewModel;

public abstract class CellPackagingReusableBinding extends ViewDataBinding {
  public CellPackagingReusableBinding(Object _bindingComponent, View _root) {
    super(0, _root, _bindingComponent);
  }

  public abstract void setViewModel(MealViewModel viewModel);
}
