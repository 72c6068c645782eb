/*
 * Base binding for a cart price breakdown. It exposes label and value text views for subtotal, tax
 * and total, the row layouts for subtotal, tax and tip, and a bindable cart view model set through
 * setViewModel. The three observable field slots requested from the base let a subclass watch
 * values read from the view model.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.cart.CartViewModel;

public abstract class CellCartPricesBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final LinearLayout subtotalRow;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final LinearLayout taxRow;

  @NonNull
  public final TextView taxValue;

  @NonNull
  public final LinearLayout tipRow;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  @Bindable
  public CartViewModel mViewModel;

  public CellCartPricesBinding(Object _bindingComponent, View _root,
      TextView subtotalLabel, LinearLayout subtotalRow, TextView taxLabel, TextView subtotalValue,
      LinearLayout taxRow, TextView taxValue, LinearLayout tipRow, TextView totalLabel,
      TextView totalValue) {
    super(_bindingComponent, _root, 3);
    this.subtotalLabel = subtotalLabel;
    this.subtotalRow = subtotalRow;
    this.taxLabel = taxLabel;
    this.subtotalValue = subtotalValue;
    this.taxRow = taxRow;
    this.taxValue = taxValue;
    this.tipRow = tipRow;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
  }

  public abstract void setViewModel(@Nullable CartViewModel viewModel);
}
