/*
 * Abstract binding for the delivery menu details layout, holding fifteen views. They are a city
 * selector with its name, a place-autocomplete panel with search text and a result list, a
 * preloaded-locations list and its container, and an out-of-zone panel. The rest are lists for
 * product types, days and locations, plus several text views.
 * FragmentDeliveryMenuDetailsBindingImpl fills every field from mapBindings, and the constructor
 * only stores them. No view model slot is declared.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDeliveryMenuDetailsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AppCompatTextView cityName;

  public final LinearLayout citySelector;

  public final TextView mealTitle;

  public final LinearLayout outOfZone;

  public final ConstraintLayout placeAutocomplete;

  public final RecyclerView rvDays;

  public final RecyclerView rvLocations;

  public final RecyclerView rvPreloadedLocations;

  public final LinearLayoutCompat rvPreloadedLocationsContainer;

  public final RecyclerView rvProductTypes;

  public final RecyclerView searchResult;

  public final AppCompatEditText searchText;

  public final TextView targetTitle;

  public final TextView applyText;

  public final TextView locationText;

  /**
   * The Impl passes array slots by position, for example slot 12 as cityName and slot 1 as
   * targetTitle. Reordering these parameters therefore has to be matched there.
   */
  public FragmentDeliveryMenuDetailsBinding(Object _bindingComponent, View _root,
      AppCompatTextView cityName, LinearLayout citySelector,
      TextView mealTitle, LinearLayout outOfZone, ConstraintLayout placeAutocomplete,
      RecyclerView rvDays, RecyclerView rvLocations, RecyclerView rvPreloadedLocations,
      LinearLayoutCompat rvPreloadedLocationsContainer, RecyclerView rvProductTypes,
      RecyclerView searchResult, AppCompatEditText searchText, TextView targetTitle,
      TextView applyText, TextView locationText) {
    super(0, _root, _bindingComponent);
    this.cityName = cityName;
    this.citySelector = citySelector;
    this.mealTitle = mealTitle;
    this.outOfZone = outOfZone;
    this.placeAutocomplete = placeAutocomplete;
    this.rvDays = rvDays;
    this.rvLocations = rvLocations;
    this.rvPreloadedLocations = rvPreloadedLocations;
    this.rvPreloadedLocationsContainer = rvPreloadedLocationsContainer;
    this.rvProductTypes = rvProductTypes;
    this.searchResult = searchResult;
    this.searchText = searchText;
    this.targetTitle = targetTitle;
    this.applyText = applyText;
    this.locationText = locationText;
  }

  /**
   * Inflates without a parent, which leaves the root unattached.
   */
  public static FragmentDeliveryMenuDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes null as the binding component, together with this screen's layout resource.
   */
  public static FragmentDeliveryMenuDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDeliveryMenuDetailsBinding>inflateInternal(inflater, R.layout.fragment_delivery_menu_details, root, attachToRoot, null);
  }
}
