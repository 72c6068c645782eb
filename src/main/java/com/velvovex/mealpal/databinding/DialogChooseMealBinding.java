/*
 * Abstract binding for the choose-meal dialog layout. The only view kept as a field is its
 * ConstraintLayout root, and it has no bound variables.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView;

public abstract class DialogChooseMealBinding extends ViewDataBinding {
  /**
   * Root layout of the dialog, filled from binding index 0 by the concrete subclass.
   */
  public final ConstraintLayout root;

  public DialogChooseMealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, OmegaRecyclerView dialogRecyclerView, LinearLayout parent,
      ConstraintLayout root, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
