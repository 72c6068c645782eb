/*
 * Abstract binding for the fragment_my_reservations layout. It keeps seven final view references,
 * among them a divider, two empty-state texts, a progress bar, a list, a swipe-refresh container
 * and a constraint layout, plus one MyReservationsViewModel variable. The model is assigned
 * through the abstract setViewModel(), and the concrete binding handles the rebind. getViewModel()
 * returns the last stored model. Both inflate overloads go through
 * ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvovex.mealpal.myreservations.MyReservationsViewModel;

public abstract class FragmentMyReservationsBinding extends ViewDataBinding {
  public FragmentMyReservationsBinding(Object _bindingComponent, View _root,
      View headerDivider, AppCompatTextView emptyTitle, AppCompatTextView emptySubtitle,
      ProgressBar loadingBar, RecyclerView reservationsList, SwipeRefreshLayout refreshLayout,
      ConstraintLayout rootLayout) {
    // The 2 matches the two flow slots, 0 and 1, that the implementation registers.
    super(_bindingComponent, _root, 2);
    this.headerDivider = headerDivider;
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
    this.loadingBar = loadingBar;
    this.reservationsList = reservationsList;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
  }

  public final View headerDivider;

  public final AppCompatTextView emptyTitle;

  public final AppCompatTextView emptySubtitle;

  public final ProgressBar loadingBar;

  public final RecyclerView reservationsList;

  public final SwipeRefreshLayout refreshLayout;

  public final ConstraintLayout rootLayout;

  /**
   * Null until setViewModel() stores one; the concrete binding reads its state and loading flows
   * from it.
   */
  protected MyReservationsViewModel viewModel;

  public static final int BASE_ID = 0;

  /**
   * Implemented by the concrete binding, which records the change and requests a rebind.
   */
  public abstract void setViewModel(MyReservationsViewModel viewModel);

  public MyReservationsViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentMyReservationsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root view.
    return inflate(inflater, null, false);
  }

  public static FragmentMyReservationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The null last argument means no custom DataBindingComponent is supplied.
    return ViewDataBinding.<FragmentMyReservationsBinding>inflateInternal(inflater, R.layout.fragment_my_reservations, root, attachToRoot, null);
  }
}
