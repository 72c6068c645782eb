/*
 * Concrete binding for the login layout. Its constructor finds the views, passes them to the base
 * constructor and tags the root view with itself. No variables or fields are observed, so
 * executeBindings() only clears the dirty flag. The flag is accessed under the instance lock.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.velvovex.mealpal.R;

public class FragmentMarketplaceLoginBindingImpl extends FragmentMarketplaceLoginBinding {

  /**
   * Layout ids fill slots 1 to 6 and slot 0 holds the root FrameLayout, which gives the array size
   * 7 used below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_x, 1);
    sViewsWithIds.put(R.id.et_email, 2);
    sViewsWithIds.put(R.id.tv_forgot_password, 3);
    sViewsWithIds.put(R.id.til_password, 4);
    sViewsWithIds.put(R.id.et_password, 5);
    sViewsWithIds.put(R.id.tv_login, 6);
  }

  public long mDirtyFlags = -1L;

  public FragmentMarketplaceLoginBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentMarketplaceLoginBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2, 5, 1, 3 and 6 map to emailInput, passwordInput, closeIcon, forgotPasswordView and
    // loginView; slot 4 is found but not kept.
    super(bindingComponent, root, (TextInputEditText) bindings[2], (TextInputEditText) bindings[5], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[6]
    );
    ((FrameLayout) bindings[0]).setTag(null);
    // Lets the library find this binding again from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // One bit marks the pending pass that hasPendingBindings() reports until executeBindings()
      // clears it.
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
