/*
 * Concrete binding that fills the two text views of a cart restaurant cell from a
 * CartRestaurantGroup. setRestaurantGroup, or setVariable with id 28, stores the group, sets dirty
 * bit 0x1, notifies listeners and requests a rebind. executeBindings snapshots and clears the
 * flags, reads both strings from the group only when it is non-null, and then writes them. A null
 * group therefore passes null to both views. The constructor's invalidateAll sets bit 0x2 to force
 * that first write.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.cart.CartRestaurantGroup;

public class CellCartRestaurantBindingImpl extends CellCartRestaurantBinding {

  public CellCartRestaurantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots with no id table: the root at 0, detail at 1 and name at 2, as the casts in the
    // private constructor show.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  private CellCartRestaurantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.name.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.detail.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 28 is the id of the restaurantGroup variable
    if (28 == variableId) {
      setRestaurantGroup((CartRestaurantGroup) variable);
    }
    else {
      // Unknown ids return false, so the caller can tell the variable was not taken.
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public final void setRestaurantGroup(@Nullable CartRestaurantGroup RestaurantGroup) {
    this.mRestaurantGroup = RestaurantGroup;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CartRestaurantGroup restaurantGroup = mRestaurantGroup;
    // Both strings start as null and stay null when the group is null, so the views are still
    // written rather than left showing the previous group.
    String restaurantGroupRestaurantAddress = null;
    String restaurantGroupRestaurantName = null;

    if ((dirtyFlags & 0x3L) != 0) {



                if (restaurantGroup != null) {
                    // read restaurantGroup.restaurantAddress
                    restaurantGroupRestaurantAddress = restaurantGroup.getRestaurantAddress();
                    // read restaurantGroup.restaurantName
                    restaurantGroupRestaurantName = restaurantGroup.getRestaurantName();
                }
    }
    // This is the same mask as the check above. For example, after invalidateAll the flags are
    // 0x2, 0x2 & 0x3 is nonzero, and the views are written even with no group set.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.name, restaurantGroupRestaurantAddress);
        TextViewBindingAdapter.setText(this.detail, restaurantGroupRestaurantName);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): restaurantGroup
      flag 1 (0x2L): null
    flag mapping end*/
}
