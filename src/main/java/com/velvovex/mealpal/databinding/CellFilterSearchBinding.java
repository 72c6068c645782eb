/*
 * Base binding for the search cell, exposing a search icon, a text input and a placeholder view,
 * plus the filter view model variable. getViewModel returns mViewModel, which stays null until an
 * implementing setViewModel assigns it, while the three view fields are fixed at construction.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velvovex.mealpal.filters.FilterViewModel;

public abstract class CellFilterSearchBinding extends ViewDataBinding {
  public final AppCompatImageView searchIcon;

  public final TextInputEditText input;

  public final View placeholder;

  public FilterViewModel mViewModel;

  public CellFilterSearchBinding(Object _bindingComponent, View _root,
      AppCompatImageView searchIcon, TextInputEditText input, View placeholder) {
    super(1, _root, _bindingComponent);
    this.searchIcon = searchIcon;
    this.input = input;
    this.placeholder = placeholder;
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
