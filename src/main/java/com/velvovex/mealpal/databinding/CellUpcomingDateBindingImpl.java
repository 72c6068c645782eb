package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;

/**
 * Concrete date-header binding. It tracks pending work in two dirty bits: 1 means the date
 * changed, 2 means the first full bind.
 */
public class CellUpcomingDateBindingImpl extends CellUpcomingDateBinding {
  /**
   * Starts with every bit set, and the constructor narrows it to 2 before the first pass.
   */
  public long mDirtyFlags = -1L;

  public CellUpcomingDateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots. Slot 0 is the root ConstraintLayout and slot 1 is dateText, as the casts below
    // expect.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null));
  }

  private CellUpcomingDateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.dateText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Written under the lock because executeBindings(), hasPendingBindings() and setDate read or change it under the same
    // monitor.
    synchronized(this) {
      // Bit 2 alone forces the first executeBindings() to write the date, even if setDate was never called.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Read and clear as one step, so a setDate that lands during executeBindings() leaves its bit set for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String date = mDate;
    // The mask 3 is bits 1 and 2. For example, the initial 2 or a later 1 both pass, while 0 skips
    // the write.
    if ((dirtyFlags & 3) != 0) {
      TextViewBindingAdapter.setText(this.dateText, date);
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

  @Override
  public void setDate(String Date) {
    this.mDate = Date;
    synchronized(this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
}
