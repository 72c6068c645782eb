/*
 * Base binding for a cart time cell with start and end time text views and two bindable variables,
 * the restaurant group and the cart view model, each set through its abstract setter. One
 * observable field slot is requested from the base, so a subclass can watch a single observable
 * value.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.cart.CartRestaurantGroup;
import com.velvovex.mealpal.cart.CartViewModel;

public abstract class CellCartTimeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView startTime;

  @NonNull
  public final AppCompatTextView endTime;

  @Bindable
  public CartRestaurantGroup mRestaurantGroup;

  @Bindable
  public CartViewModel mViewModel;

  public CellCartTimeBinding(Object _bindingComponent, View _root,
      AppCompatTextView startTime, AppCompatTextView endTime) {
    super(_bindingComponent, _root, 1);
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public abstract void setRestaurantGroup(@Nullable CartRestaurantGroup restaurantGroup);

  public abstract void setViewModel(@Nullable CartViewModel viewModel);
}
