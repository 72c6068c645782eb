/*
 * Abstract binding for the menu details screen, which has search, list, location and apply views.
 * It declares no fields and no bound variables. The constructor passes only the root view and the
 * local field count to ViewDataBinding.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMenuDetailsBinding extends ViewDataBinding {
  /**
   * Views arrive in alphabetical parameter order, from otherResultText to tvLocation, which is the
   * order the concrete subclass must follow when casting.
   */
  public FragmentMenuDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView otherResultText, ConstraintLayout placeAutocomplete, RecyclerView rvDays,
      RecyclerView rvLocations, RecyclerView rvProductTypes, ImageView searchIcon,
      RecyclerView searchResult, EditText searchText, LinearLayout searchTextHolder,
      TextView tvApply, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
