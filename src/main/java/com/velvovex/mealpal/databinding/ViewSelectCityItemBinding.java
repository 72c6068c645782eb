/*
 * Declares the city list item binding: three view fields set once in the constructor, plus inflate
 * helpers that build it from the view_select_city_item layout through data binding.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewSelectCityItemBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView ivCitySelected;
  public final android.widget.FrameLayout container;
  public final android.widget.TextView tvCity;
  public ViewSelectCityItemBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatImageView ivCitySelected,
      android.widget.FrameLayout container, android.widget.TextView tvCity) {
    super(0, _root, _bindingComponent);
    this.ivCitySelected = ivCitySelected;
    this.container = container;
    this.tvCity = tvCity;
  }

  public static ViewSelectCityItemBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, null, false);
  }

  public static ViewSelectCityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The trailing null means no DataBindingComponent is supplied.
    return ViewDataBinding.<ViewSelectCityItemBinding>inflateInternal(inflater, R.layout.view_select_city_item, root, attachToRoot, null);
  }
}
