/*
 * Concrete binding that maps a constraint root and the status text view by id, and otherwise binds
 * nothing. setViewModel ignores its argument and setVariable rejects every id. The only pending
 * state therefore comes from invalidateAll's 0x2 bit, which executeBindings clears without writing
 * any view.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.meal.MealViewModel;

public class CellContainerStatusBindingImpl extends CellContainerStatusBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the bindings array receives the status view, which becomes the containerStatus
    // field.
    sViewsWithIds.put(R.id.containerStatus, 1);
  }

  public CellContainerStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots in total; slot 0 holds the constraint root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private CellContainerStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatTextView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // This forces one pending pass, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refusing every id means a view model passed through setVariable has no effect.
    return false;
  }

  @Override
  public final void setViewModel(@Nullable MealViewModel ViewModel) {
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
