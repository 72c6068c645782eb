/*
 * Concrete binding for the create-account layout. Its constructor finds the views, hands them to
 * the base constructor and registers itself on the root view. The layout has no variables and no
 * observed fields, so a rebind only clears the dirty flag and changes no view. The flag is read
 * and written under the instance lock.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.velvovex.mealpal.R;

public class FragmentMarketplaceCreateAccountBindingImpl extends FragmentMarketplaceCreateAccountBinding {

  /**
   * Maps layout ids to slots in the array that mapBindings fills. Slot 0 holds the root
   * FrameLayout and slots 1 to 5 hold these views, hence the size 6 below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_x, 1);
    sViewsWithIds.put(R.id.et_email, 2);
    sViewsWithIds.put(R.id.til_password, 3);
    sViewsWithIds.put(R.id.et_password, 4);
    sViewsWithIds.put(R.id.tv_save, 5);
  }

  public long mDirtyFlags = -1L;

  public FragmentMarketplaceCreateAccountBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentMarketplaceCreateAccountBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2, 4, 1 and 5 become emailInput, passwordInput, closeIcon and saveText; slot 3 is
    // looked up but not kept.
    super(bindingComponent, root, (TextInputEditText) bindings[2], (TextInputEditText) bindings[4], (AppCompatImageView) bindings[1], (TextView) bindings[5]
    );
    ((FrameLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so the library can recover it
    // from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // A single pending bit is enough here; hasPendingBindings() reports true until
      // executeBindings() sets it back to 0.
      mDirtyFlags = 0x1L;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
