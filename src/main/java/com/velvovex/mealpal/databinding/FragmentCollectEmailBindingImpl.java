/*
 * Concrete binding for the collect-email layout. mapBindings finds the root and the three views
 * with ids, the private constructor casts them into the parent's fields, and the dirty-flag
 * methods track a single refresh bit. No expressions are bound, so executeBindings only clears
 * that bit.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;

public class FragmentCollectEmailBindingImpl extends FragmentCollectEmailBinding {
  /**
   * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so iv_x,
   * et_email and tv_next take slots 1 to 3 and the array length is 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.et_email, 2);
    sViewsWithIds.put(R.id.iv_x, 1);
    sViewsWithIds.put(R.id.tv_next, 3);
  }

  public FragmentCollectEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentCollectEmailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets the data binding library find the binding again from
    // the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
