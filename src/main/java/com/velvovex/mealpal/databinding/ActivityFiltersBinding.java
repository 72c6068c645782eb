/*
 * Holds the filters screen's view references and two bound variables, an activity and a view
 * model, on top of ViewDataBinding. A concrete subclass supplies the setters that store these
 * variables and schedule a rebind. The constructor takes views already located in the inflated
 * layout. The getters hand back whatever the last setter stored, which is null until a setter
 * runs.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.filters.FilterViewModel;
import com.velvovex.mealpal.filters.FiltersActivity;

public abstract class ActivityFiltersBinding extends ViewDataBinding {
  public final AppCompatTextView applyButton;

  public final AppCompatImageView backButton;

  public final View divider;

  public final RecyclerView filtersList;

  public final RecyclerView optionsList;

  public final AppCompatTextView resetButton;

  public FiltersActivity mActivity;

  public FilterViewModel mViewModel;

  public ActivityFiltersBinding(Object _bindingComponent, View _root,
      AppCompatTextView applyButton, View divider, AppCompatImageView backButton,
      RecyclerView filtersList, AppCompatTextView resetButton, RecyclerView optionsList) {
    // The final argument reserves one observable field slot, which the subclass uses as local
    // field 0 for the activity's search mode flow.
    super(_bindingComponent, _root, 1);
    this.applyButton = applyButton;
    this.divider = divider;
    this.backButton = backButton;
    this.filtersList = filtersList;
    this.resetButton = resetButton;
    this.optionsList = optionsList;
  }

  public abstract void setActivity(FiltersActivity activity);

  public FiltersActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
