/*
 * Base binding for a cart delivery cell with a label, three edit fields and a hint, plus a
 * bindable cart view model that subclasses set through setViewModel. The base constructor is told
 * to reserve three observable field slots, so a subclass can watch up to three observable values
 * read from the view model.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.cart.CartViewModel;

public abstract class CellCartDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatEditText inputOne;

  @NonNull
  public final AppCompatEditText inputTwo;

  @NonNull
  public final AppCompatEditText inputThree;

  @NonNull
  public final AppCompatTextView hint;

  @Bindable
  public CartViewModel mViewModel;

  public CellCartDeliveryBinding(Object _bindingComponent, View _root,
      AppCompatTextView label, AppCompatEditText inputOne, AppCompatEditText inputTwo,
      AppCompatEditText inputThree, AppCompatTextView hint) {
    super(_bindingComponent, _root, 3);
    this.label = label;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.hint = hint;
  }

  public abstract void setViewModel(@Nullable CartViewModel viewModel);
}
