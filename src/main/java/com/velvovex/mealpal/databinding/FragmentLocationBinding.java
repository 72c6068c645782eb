/*
 * Exposes the views of the saved-locations layout, including the address list, the loader and
 * overlay frames, and the selected-city row. A subclass fills the final fields through the
 * constructor, and the two static inflate methods build an instance from fragment_location. No
 * binding variables are declared, so the class carries views only.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentLocationBinding extends ViewDataBinding {
  public static final int ZERO;

  public final FrameLayout flTransparentOverlay;

  public final LinearLayout llLocationSelectedCity;

  public final FrameLayout flLoader;

  public final RecyclerView rvAddresses;

  public final AppCompatImageView selectedCityDash;

  public final TextView addNewLocation;

  public final TextView selectedCity;

  static {
    ZERO = 0;
  }

  public FragmentLocationBinding(Object _bindingComponent, View _root,
      FrameLayout flTransparentOverlay, LinearLayout llLocationSelectedCity, FrameLayout flLoader,
      RecyclerView rvAddresses, AppCompatImageView selectedCityDash, TextView addNewLocation,
      TextView selectedCity) {
    // Passes the component, the root and 0, in that order. The 0 matches a layout with no binding
    // variables.
    super(_bindingComponent, _root, 0);
    this.flTransparentOverlay = flTransparentOverlay;
    this.llLocationSelectedCity = llLocationSelectedCity;
    this.flLoader = flLoader;
    this.rvAddresses = rvAddresses;
    this.selectedCityDash = selectedCityDash;
    this.addNewLocation = addNewLocation;
    this.selectedCity = selectedCity;
  }

  public static FragmentLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_location through inflateInternal. The one-argument overload passes a null
   * parent and false.
   */
  public static FragmentLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentLocationBinding>inflateInternal(inflater, R.layout.fragment_location, root, attachToRoot, null);
  }
}
