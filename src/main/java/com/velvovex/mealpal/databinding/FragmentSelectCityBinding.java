/*
 * Holds typed references to the city list RecyclerView and a TextView of the city-selection
 * layout. It inflates that layout through the data binding library, which builds the concrete
 * subclass whose constructor fills these fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSelectCityBinding extends ViewDataBinding {
  public final RecyclerView rvCities;

  public final TextView tvSetAsCity;

  public FragmentSelectCityBinding(Object _bindingComponent, View _root,
      RecyclerView rvCities, TextView tvSetAsCity) {
    // The first argument is the number of observed local fields, zero because this layout watches
    // no data.
    super(0, _root, _bindingComponent);
    this.rvCities = rvCities;
    this.tvSetAsCity = tvSetAsCity;
  }

  public static FragmentSelectCityBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment, so the caller attaches the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentSelectCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSelectCityBinding>inflateInternal(inflater, R.layout.fragment_select_city, root, attachToRoot, null);
  }
}
