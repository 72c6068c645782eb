/*
 * Concrete binding for the delivery menu details layout. The public constructor has mapBindings
 * fill a 19-slot array, with slot 0 for the root LinearLayout and slots 1 to 18 for the views
 * listed in sViewsWithIds. The private constructor casts fifteen of those slots into the parent's
 * fields in constructor order. With no observed fields and no expressions, the dirty-flag methods
 * only track one refresh bit, which executeBindings clears.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;

public class FragmentDeliveryMenuDetailsBindingImpl extends FragmentDeliveryMenuDetailsBinding {
  /**
   * Each entry pairs a view id with its array slot. The highest slot, 18 for tv_apply, plus the
   * root slot gives the array length of 19 used below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.targetTitle, 1);
    sViewsWithIds.put(R.id.place_autocomplete, 2);
    sViewsWithIds.put(R.id.rv_preloaded_locations_container, 3);
    sViewsWithIds.put(R.id.rv_preloaded_locations, 4);
    sViewsWithIds.put(R.id.searchResult, 5);
    sViewsWithIds.put(R.id.search_text_holder, 6);
    sViewsWithIds.put(R.id.search_icon, 7);
    sViewsWithIds.put(R.id.searchText, 8);
    sViewsWithIds.put(R.id.out_of_zone, 9);
    sViewsWithIds.put(R.id.city_selector, 10);
    sViewsWithIds.put(R.id.locationIcon, 11);
    sViewsWithIds.put(R.id.cityName, 12);
    sViewsWithIds.put(R.id.mealTitle, 13);
    sViewsWithIds.put(R.id.rv_product_types, 14);
    sViewsWithIds.put(R.id.rv_days, 15);
    sViewsWithIds.put(R.id.tv_location, 16);
    sViewsWithIds.put(R.id.rv_locations, 17);
    sViewsWithIds.put(R.id.tv_apply, 18);
  }

  public FragmentDeliveryMenuDetailsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // When sViewsWithIds changes, this size and the slot indices read in the private constructor
    // have to change with it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  private FragmentDeliveryMenuDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers follow sViewsWithIds, not parameter order: cityName comes from slot 12 via
    // R.id.cityName, while targetTitle, the thirteenth argument, comes from slot 1.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        );
    // views with ids that get no field of their own
    AppCompatImageView locationIcon = (AppCompatImageView) bindings[11];
    AppCompatImageView searchIcon = (AppCompatImageView) bindings[7];
    LinearLayout searchTextHolder = (LinearLayout) bindings[6];
    ((LinearLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets the library return the binding for that view later.
    root.setTag(R.id.dataBinding, this);
    // Starts with dirty bit 0x1 set and schedules a rebind; hasPendingBindings returns true until
    // executeBindings clears the bit.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used; nothing is observed, so onFieldChange() always returns false.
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
