/*
 * Locates the toolbar and link views under a ScrollView root and hands them to the base binding.
 * Nothing is bound or observed, so a rebind only clears the dirty flags.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ActivityGmgDetailsActivityBindingImpl extends ActivityGmgDetailsActivityBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Toolbar and link are found by view ID into slots 1 and 2; slot 0 is the root.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.link, 2);
  }

  public ActivityGmgDetailsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ActivityGmgDetailsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatTextView) bindings[2]
        , (Toolbar) bindings[1]
        );
    ((ScrollView) bindings[0]).setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be looked up from that view
    // later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A nonzero value keeps hasPendingBindings true until executeBindings runs.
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable values are registered, so no field change ever needs a rebind.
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
