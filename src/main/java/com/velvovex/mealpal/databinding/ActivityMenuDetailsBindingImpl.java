/*
 * Finds the menu details views by ID under a ConstraintLayout root and stores them in the base
 * binding. Nothing is bound or observed, so rebinding only clears the dirty flags.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvovex.mealpal.R;

public class ActivityMenuDetailsBindingImpl extends ActivityMenuDetailsBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each view is found by ID into slots 1 to 7; slot 4, R.id.spacing, is located but passed to
    // no field.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tabs_holder, 2);
    sViewsWithIds.put(R.id.menu_take_option_tab_layout, 3);
    sViewsWithIds.put(R.id.spacing, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.content, 6);
    sViewsWithIds.put(R.id.blocker, 7);
  }

  public ActivityMenuDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots hold the root at 0 plus the seven ID entries.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ActivityMenuDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (FrameLayout) bindings[7]
        , (FrameLayout) bindings[6]
        , (TabLayout) bindings[3]
        , (FrameLayout) bindings[2]
        , (Toolbar) bindings[1]
        , (ViewPager2) bindings[5]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The binding is stored on the root under R.id.dataBinding so it can be found from that view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets the one dirty bit so hasPendingBindings reports true until executeBindings runs.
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
    // Returning false tells the caller no rebind is needed, since no observed fields exist.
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
