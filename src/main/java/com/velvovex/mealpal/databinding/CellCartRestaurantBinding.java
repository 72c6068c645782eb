/*
 * Base binding for a cart restaurant cell that exposes two text views, name and detail, and holds
 * one bindable restaurant group set through setRestaurantGroup. No observable fields are tracked,
 * so the views change only when the group is set again or the binding is invalidated.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.cart.CartRestaurantGroup;

public abstract class CellCartRestaurantBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView detail;

  @Bindable
  public CartRestaurantGroup mRestaurantGroup;

  public CellCartRestaurantBinding(Object _bindingComponent, View _root,
      AppCompatTextView name, AppCompatTextView detail) {
    super(_bindingComponent, _root, 0);
    this.name = name;
    this.detail = detail;
  }

  public abstract void setRestaurantGroup(@Nullable CartRestaurantGroup restaurantGroup);
}
