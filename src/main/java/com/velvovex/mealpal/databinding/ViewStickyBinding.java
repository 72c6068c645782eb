/*
 * Declares the sticky banner binding, which holds its ConstraintLayout container and reserved-meal
 * text view and offers inflate helpers for the view_sticky layout.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewStickyBinding extends androidx.databinding.ViewDataBinding {
  /**
   * This field is a view from the layout; the inflate parameter named root below is the parent
   * group instead.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.appcompat.widget.AppCompatTextView tvMealReserved;
  public ViewStickyBinding(Object _bindingComponent, View _root,
      androidx.constraintlayout.widget.ConstraintLayout root,
      androidx.appcompat.widget.AppCompatTextView tvMealReserved) {
    super(0, _root, _bindingComponent);
    this.root = root;
    this.tvMealReserved = tvMealReserved;
  }

  public static ViewStickyBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ViewStickyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewStickyBinding>inflateInternal(inflater, R.layout.view_sticky, root, attachToRoot, null);
  }
}
