/*
 * Base binding for a cart meal cell. It exposes the image, badge and icon views, the meal name,
 * price, calories and quantity texts, and their container. It also holds two bindable variables:
 * the cart item shown and the cart view model, which subclasses set through setItem and
 * setViewModel.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.cart.CartViewModel;
import com.velvovex.mealpal.service.cart.CartItem;

public abstract class CellCartMealBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView mealName;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView calories;

  @NonNull
  public final AppCompatTextView quantity;

  @Bindable
  public CartItem mItem;

  @Bindable
  public CartViewModel mViewModel;

  public CellCartMealBinding(Object _bindingComponent, View _root,
      AppCompatImageView image, AppCompatImageView badge, AppCompatImageView icon,
      AppCompatTextView mealName, ConstraintLayout container, AppCompatTextView price,
      AppCompatTextView calories, AppCompatTextView quantity) {
    // Zero observable field slots, so changes inside the item or view model are not picked up by
    // field tracking.
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.badge = badge;
    this.icon = icon;
    this.mealName = mealName;
    this.container = container;
    this.price = price;
    this.calories = calories;
    this.quantity = quantity;
  }

  public abstract void setItem(@Nullable CartItem item);

  public abstract void setViewModel(@Nullable CartViewModel viewModel);
}
