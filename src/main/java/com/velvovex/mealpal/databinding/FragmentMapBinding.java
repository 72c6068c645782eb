/*
 * Types the views of the map screen and binds them to a MenuViewModel; these include the map view,
 * schedule list, progress bar, sticky panel and recenter button. A subclass passes the views in
 * positionally. The implementation's setViewModel stores the model and schedules a rebind.
 * getViewModel returns the stored value, which is null before the first call. The inflate methods
 * create an instance from fragment_map.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.maps.MapView;
import com.velvovex.mealpal.view.RecenterButton;
import com.velvovex.mealpal.view.Sticky;
import com.velvovex.mealpal.viewmodel.MenuViewModel;

public abstract class FragmentMapBinding extends ViewDataBinding {
  public static final int ZERO;

  public final ConstraintLayout rootLayout;

  public final View inProgressView;

  public final Sticky stickyPanel;

  public final MapView mapView;

  public final ProgressBar progressBar;

  public final RecyclerView scheduleList;

  public final View stickyBackground;

  public final TextView suburbsReserved;

  public final ConstraintLayout clStickies;

  public final AppCompatTextView listButtonText;

  public final RecenterButton recenterButton;

  public MenuViewModel mViewModel;

  static {
    ZERO = 0;
  }

  public FragmentMapBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, View inProgressView, Sticky stickyPanel, MapView mapView,
      ProgressBar progressBar, RecyclerView scheduleList, View stickyBackground,
      TextView suburbsReserved, ConstraintLayout clStickies, AppCompatTextView listButtonText,
      RecenterButton recenterButton) {
    // The 1 reserves one observed-field slot, which the implementation uses as local field 0 for
    // the menu state flow.
    super(_bindingComponent, _root, 1);
    // rootLayout receives slot 0 of the implementation's mapped array, which is the inflated root
    // itself.
    this.rootLayout = rootLayout;
    this.inProgressView = inProgressView;
    this.stickyPanel = stickyPanel;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.scheduleList = scheduleList;
    this.stickyBackground = stickyBackground;
    this.suburbsReserved = suburbsReserved;
    this.clStickies = clStickies;
    this.listButtonText = listButtonText;
    this.recenterButton = recenterButton;
  }

  public abstract void setViewModel(MenuViewModel viewModel);

  public MenuViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_map through inflateInternal. The one-argument overload passes a null parent
   * and false.
   */
  public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, null);
  }
}
