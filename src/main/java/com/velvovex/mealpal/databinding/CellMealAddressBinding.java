/*
 * Abstract binding for an address cell with an icon and two text lines, bound to a MealViewModel
 * through the subclass's setViewModel().
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.meal.MealViewModel;

public abstract class CellMealAddressBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final AppCompatTextView line1View;

  public final AppCompatTextView line2View;

  /**
   * Null until setViewModel() runs in the subclass.
   */
  public MealViewModel mViewModel;

  /**
   * The parameter order is the root, then the three views, then the binding component last;
   * callers must pass arguments in this order.
   */
  public CellMealAddressBinding(View _root, AppCompatImageView iconView,
      AppCompatTextView line1View, AppCompatTextView line2View, Object _bindingComponent) {
    super(2, _root, _bindingComponent);
    this.iconView = iconView;
    this.line1View = line1View;
    this.line2View = line2View;
  }

  public abstract void setViewModel(MealViewModel viewModel);

  public MealViewModel getViewModel() {
    return mViewModel;
  }
}
