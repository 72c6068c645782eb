/*
 * Base binding for a tips cell. It exposes a flexbox container and its linear layout root, and
 * declares an abstract setViewModel, but keeps no view model field and reserves no observable
 * field slots.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.velvovex.mealpal.cart.CartViewModel;

public abstract class CellCartTipsBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout tipsContainer;

  @NonNull
  public final LinearLayout root;

  public CellCartTipsBinding(Object _bindingComponent, View _root,
      FlexboxLayout tipsContainer, LinearLayout root) {
    super(_bindingComponent, _root, 0);
    this.tipsContainer = tipsContainer;
    this.root = root;
  }

  public abstract void setViewModel(@Nullable CartViewModel viewModel);
}
