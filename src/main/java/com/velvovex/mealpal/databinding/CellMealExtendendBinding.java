/*
 * Abstract binding for a layout with three text views (title, body and reminder) and no bound
 * variables. The subclass supplies the views through the constructor in that order.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CellMealExtendendBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final AppCompatTextView bodyView;

  public final AppCompatTextView reminderView;

  public CellMealExtendendBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleView, AppCompatTextView bodyView, AppCompatTextView reminderView) {
    super(0, _root, _bindingComponent);
    this.titleView = titleView;
    this.bodyView = bodyView;
    this.reminderView = reminderView;
  }
}
