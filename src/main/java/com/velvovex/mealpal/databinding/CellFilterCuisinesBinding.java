/*
 * Declares the base binding for a cuisine filter cell, holding the icon view and two variables: a
 * pair of strings for the cuisine filter and the filter view model. The getters only read the
 * m-prefixed fields, so a subclass setter has to store into them for the getters to see the value.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterViewModel;

import kotlin.Pair;

public abstract class CellFilterCuisinesBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public Pair<String, String> mCuisineFilter;

  public FilterViewModel mViewModel;

  public CellFilterCuisinesBinding(Object _bindingComponent, View _root, AppCompatImageView icon) {
    super(_bindingComponent, _root, 1);
    this.icon = icon;
  }

  public abstract void setCuisineFilter(Pair<String, String> cuisineFilter);

  public Pair<String, String> getCuisineFilter() {
    return mCuisineFilter;
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
