/*
 * Concrete binding for the low-risk dialog. Its static table places the logo, title, description
 * and continue button at slots 1 to 4 of the array that mapBindings fills, with the root layout at
 * slot 0. The constructor casts those slots into the parent's parameters, tags the root view and
 * schedules one rebind. A rebind only clears the dirty flag, because there are no variables.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;

public class DialogLowRiskReservationBindingImpl extends DialogLowRiskReservationBinding {
  /**
   * Maps view ids to array indexes. Changing an index requires changing the matching cast in the
   * constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.continueButton, 4);
  }

  public long mDirtyFlags = -1L;

  public DialogLowRiskReservationBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 5 slots: the root plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }

  private DialogLowRiskReservationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The continue button at index 4 is passed first because the parent constructor takes
    // continueButton first.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets ViewDataBinding find this binding from its root view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Written under the lock that executeBindings and hasPendingBindings also take. The value 1
      // keeps the binding pending until the first pass.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole pass, since there is nothing to bind.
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
