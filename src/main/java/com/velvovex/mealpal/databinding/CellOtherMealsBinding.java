/*
 * Abstract binding for a restaurant cell with a name text view and a RecyclerView for its schedule
 * list. It declares no variables, so these two views are its whole surface.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CellOtherMealsBinding extends ViewDataBinding {
  public final AppCompatTextView restaurantNameView;

  public final RecyclerView scheduleList;

  public CellOtherMealsBinding(Object _bindingComponent, View _root,
      AppCompatTextView restaurantNameView, RecyclerView scheduleList) {
    super(0, _root, _bindingComponent);
    this.restaurantNameView = restaurantNameView;
    this.scheduleList = scheduleList;
  }
}
