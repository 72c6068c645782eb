/*
 * Concrete binding for the empty-list screen. A static id table assigns the icon, title,
 * description and action button to array slots 1 to 4, with the root layout at slot 0. The
 * constructor casts those slots into the parent's parameters, tags the root view and schedules one
 * rebind. With no variables, a pass only clears the dirty flag.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;

public class FragmentListEmptyBindingImpl extends FragmentListEmptyBinding {
  /**
   * View id to array index. Index 0 is reserved for the root layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.actionButton, 4);
  }

  public long mDirtyFlags = -1L;

  public FragmentListEmptyBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 5 slots: the root plus four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }

  private FragmentListEmptyBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The action button at index 4 comes first because it is the parent's first view parameter.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Ties this binding to the root view so ViewDataBinding can find it later.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Guarded by the same monitor as executeBindings and hasPendingBindings. The value 1 marks
      // the initial pending pass.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Nothing to bind, so a pass only resets the flag to clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
