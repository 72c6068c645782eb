/*
 * Concrete binding for the choose-meal dialog. A static table gives each identified view its slot
 * in the array that mapBindings fills. The constructor hands the array to the parent in parameter
 * order, tags the root view with this binding and requests a first rebind. With no bound
 * variables, executeBindings only clears the dirty flag.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;

public class DialogChooseMealBindingImpl extends DialogChooseMealBinding {
  /**
   * Maps layout view ids to array indexes 1 to 4. Index 0 is taken by the root layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.parent, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.dialog_recycler_view, 3);
    sViewsWithIds.put(R.id.cancel, 4);
  }

  public long mDirtyFlags = -1L;

  public DialogChooseMealBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has 5 slots: the root at index 0 plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }

  private DialogChooseMealBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent constructor's parameter order, not the index order. For example,
    // the Button at index 4 comes first.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (com.omega_r.libs.omegarecyclerview.OmegaRecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.root.setTag(null);
    // Tagging the root view with this binding lets ViewDataBinding look the binding up again from
    // the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Set under the lock because executeBindings and hasPendingBindings read or write the flags
      // under the same monitor. A value of 1 marks one pending pass.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // There are no variables or expressions to apply, so a pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This is true from construction until the first executeBindings pass resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
