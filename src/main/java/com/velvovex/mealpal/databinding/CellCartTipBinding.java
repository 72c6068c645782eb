/*
 * Base binding for a single tip cell that has no view fields. It holds only a bindable amount and
 * a cart view model, and offers static inflate helpers. Both helpers inflate
 * R.layout.cell_cart_tip through ViewDataBinding.inflateInternal with no binding component. The
 * one-argument form passes a null parent and does not attach.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.cart.CartViewModel;
import com.velvovex.mealpal.domain.CartSummaryResponse;

public abstract class CellCartTipBinding extends ViewDataBinding {
  public static final int variableId;

  @Bindable
  public CartSummaryResponse.Amount mAmount;

  @Bindable
  public CartViewModel mViewModel;

  static {
    variableId = 0;
  }

  public CellCartTipBinding(View _root, Object _bindingComponent) {
    // One observable field slot is reserved; this constructor takes the root first and the
    // component second.
    super(_bindingComponent, _root, 1);
  }

  public abstract void setAmount(@Nullable CartSummaryResponse.Amount amount);

  public abstract void setViewModel(@Nullable CartViewModel viewModel);

  public static CellCartTipBinding inflate(LayoutInflater inflater) {
    // Without a parent, the layout params declared on the inflated root are not applied.
    return inflate(inflater, null, false);
  }

  public static CellCartTipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CellCartTipBinding>inflateInternal(inflater, R.layout.cell_cart_tip, root, attachToRoot, null);
  }
}
