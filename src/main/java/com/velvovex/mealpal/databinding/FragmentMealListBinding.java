/*
 * Abstract binding for the fragment_meal_list layout. It keeps six final view references and two
 * variables: the hosting MealListFragment and a MenuViewModel. Assigning either variable goes
 * through an abstract setter, so the concrete binding controls how the change is recorded and when
 * views update. The getters return the last stored values. Both inflate overloads use
 * ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.fragment.delivery.main.MealListFragment;
import com.velvovex.mealpal.view.Sticky;
import com.velvovex.mealpal.viewmodel.MenuViewModel;

public abstract class FragmentMealListBinding extends ViewDataBinding {
  public FragmentMealListBinding(Object _bindingComponent, View _root,
      TextView headerView, Sticky stickyView, RecyclerView mealRecycler, View topBackground,
      TextView suburbsView, ConstraintLayout caretLayout) {
    super(1, _root, _bindingComponent);
    this.headerView = headerView;
    this.stickyView = stickyView;
    this.mealRecycler = mealRecycler;
    this.topBackground = topBackground;
    this.suburbsView = suburbsView;
    this.caretLayout = caretLayout;
  }

  public final TextView headerView;

  public final Sticky stickyView;

  public final RecyclerView mealRecycler;

  public final View topBackground;

  public final TextView suburbsView;

  public final ConstraintLayout caretLayout;

  /**
   * Null until setFragment() stores it; the concrete binding reads it when the header is clicked.
   */
  protected MealListFragment fragment;

  /**
   * Null until setMenuViewModel() stores it; its menu-state flow drives the list, empty and
   * progress views.
   */
  protected MenuViewModel menuViewModel;

  public static final int BASE_ID = 0;

  /**
   * Implemented by the concrete binding, which records the change and requests a rebind.
   */
  public abstract void setFragment(MealListFragment fragment);

  public MealListFragment getFragment() {
    return fragment;
  }

  public abstract void setMenuViewModel(MenuViewModel menuViewModel);

  public MenuViewModel getMenuViewModel() {
    return menuViewModel;
  }

  public static FragmentMealListBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the root view.
    return inflate(inflater, null, false);
  }

  public static FragmentMealListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMealListBinding>inflateInternal(inflater, R.layout.fragment_meal_list, root, attachToRoot, null);
  }
}
