/*
 * Base binding for one search result row, exposing a title and a subtitle text view and two
 * variables, the search result and the filter view model. The getters only return mSearchResult
 * and mViewModel, so both read null until an implementing subclass's abstract setters have stored
 * values there.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterViewModel;

public abstract class CellFilterSearchResultBinding extends ViewDataBinding {
  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  public FilterViewModel.SearchResult mSearchResult;

  public FilterViewModel mViewModel;

  public CellFilterSearchResultBinding(Object _bindingComponent, View _root,
      AppCompatTextView title, AppCompatTextView subtitle) {
    super(0, _root, _bindingComponent);
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setSearchResult(FilterViewModel.SearchResult searchResult);

  public FilterViewModel.SearchResult getSearchResult() {
    return mSearchResult;
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
