/*
 * Locates the order number success views under a ConstraintLayout root and passes them to the base
 * binding by position. Nothing is bound or observed, so executeBindings only clears the dirty
 * flags.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class ActivityOrderNumberSuccessBindingImpl extends ActivityOrderNumberSuccessBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each named view is found by ID into slots 2 to 13; slot 0 is the root and slot 1 an inner
    // LinearLayout found through its tag.
    sViewsWithIds.put(R.id.l_line_separator_pickup_instructions, 2);
    sViewsWithIds.put(R.id.iv_x, 3);
    sViewsWithIds.put(R.id.ll_single_order_number, 4);
    sViewsWithIds.put(R.id.ll_multiple_order_numbers, 5);
    sViewsWithIds.put(R.id.iv_emoji_2, 6);
    sViewsWithIds.put(R.id.tv_order_numbers_2, 7);
    sViewsWithIds.put(R.id.tv_instructions, 8);
    sViewsWithIds.put(R.id.tv_restaurant, 9);
    sViewsWithIds.put(R.id.tv_date, 10);
    sViewsWithIds.put(R.id.tv_pickup_instructions, 11);
    sViewsWithIds.put(R.id.tv_see_meal_details, 12);
    sViewsWithIds.put(R.id.tv_i_picked_up, 13);
  }

  public ActivityOrderNumberSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  private ActivityOrderNumberSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers and field names differ, so each cast must follow the map above. For example,
    // slot 6, R.id.iv_emoji_2, becomes checkIcon; slot 3, R.id.iv_x, becomes closeIcon; and slot
    // 13, R.id.tv_i_picked_up, becomes pickedUpText.
    super(bindingComponent, root
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[3]
        , (View) bindings[2]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be looked up from that view
    // later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit so the pending pass shows in hasPendingBindings.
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
    // No observed fields are registered, so field changes never request a rebind.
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
