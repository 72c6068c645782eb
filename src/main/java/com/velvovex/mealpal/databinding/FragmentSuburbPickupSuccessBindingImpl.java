/*
 * Concrete binding for the suburb pickup success screen. A static id table places eleven views at
 * array slots 1 to 11, and mapBindings fills them along with the root ConstraintLayout at slot 0.
 * The constructor casts those slots into the parent's parameters and clears the tag on the root
 * field. It then tags the root view with this binding and requests a rebind. With no variables,
 * each pass only clears the dirty flag.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;

public class FragmentSuburbPickupSuccessBindingImpl extends FragmentSuburbPickupSuccessBinding {
  /**
   * Slots follow the layout order. For example, llAnimation1 is 1 and tvIPickedUp is 11.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llAnimation1, 1);
    sViewsWithIds.put(R.id.llAnimation2, 2);
    sViewsWithIds.put(R.id.ivXButton, 3);
    sViewsWithIds.put(R.id.logo, 4);
    sViewsWithIds.put(R.id.success, 5);
    sViewsWithIds.put(R.id.meals, 6);
    sViewsWithIds.put(R.id.tvPickupRestaurant, 7);
    sViewsWithIds.put(R.id.pickupTime, 8);
    sViewsWithIds.put(R.id.tvPickupPrompt, 9);
    sViewsWithIds.put(R.id.tvTimer, 10);
    sViewsWithIds.put(R.id.tvIPickedUp, 11);
  }

  public long mDirtyFlags = -1L;

  public FragmentSuburbPickupSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sViewsWithIds));
  }

  private FragmentSuburbPickupSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent's parameters. The root comes from index 0, then ivXButton from
    // 3, llAnimation1 from 1, llAnimation2 from 2, logo from 4, and so on up to tvTimer from 10.
    // Changing sViewsWithIds requires matching changes here.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        );
    // Runs after the parent constructor, because this.root is only assigned there.
    this.root.setTag(null);
    // Stores this binding on the root view so ViewDataBinding can find it from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Written under the monitor shared with executeBindings and hasPendingBindings. The value 1
      // marks one initial pending pass.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Nothing to bind, so a pass only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until the first pass clears the flags.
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
