/*
 * Concrete binding for the menu details screen. A static table places eleven views at array slots
 * 1 to 11, and mapBindings fills those slots plus the root layout at slot 0. The constructor casts
 * each slot into the parent's parameters, tags the root view and requests a rebind. Because there
 * are no variables, a pass only clears the dirty flag.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;

public class FragmentMenuDetailsBindingImpl extends FragmentMenuDetailsBinding {
  /**
   * Index order follows the layout, not the parent constructor. For example, place_autocomplete is
   * slot 1, but it is the second view passed.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.place_autocomplete, 1);
    sViewsWithIds.put(R.id.searchResult, 2);
    sViewsWithIds.put(R.id.search_text_holder, 3);
    sViewsWithIds.put(R.id.search_icon, 4);
    sViewsWithIds.put(R.id.searchText, 5);
    sViewsWithIds.put(R.id.otherResultText, 6);
    sViewsWithIds.put(R.id.rv_product_types, 7);
    sViewsWithIds.put(R.id.rv_days, 8);
    sViewsWithIds.put(R.id.tv_location, 9);
    sViewsWithIds.put(R.id.rv_locations, 10);
    sViewsWithIds.put(R.id.tv_apply, 11);
  }

  public long mDirtyFlags = -1L;

  public FragmentMenuDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root at index 0 plus the eleven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sViewsWithIds));
  }

  private FragmentMenuDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts are reordered to match the parent's parameters. otherResultText comes from index
    // 6, then placeAutocomplete from index 1, then rvDays from index 8, and so on. A wrong index
    // here would fail with a ClassCastException or put a view into the wrong parameter.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.EditText) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Lets ViewDataBinding recover this binding from the root view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Set under the lock also taken by executeBindings and hasPendingBindings. The value 1 keeps
      // hasPendingBindings true until the first pass.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // No expressions to apply, so the pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // This returns true only between construction and the first executeBindings.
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
