/*
 * Base binding for a cell with one container status text view and an abstract setter for a meal
 * view model. The type keeps no field for that view model and watches no observable fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.meal.MealViewModel;

public abstract class CellContainerStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView containerStatus;

  public CellContainerStatusBinding(Object _bindingComponent, View _root,
      AppCompatTextView containerStatus) {
    super(_bindingComponent, _root, 0);
    this.containerStatus = containerStatus;
  }

  public abstract void setViewModel(@Nullable MealViewModel viewModel);
}
