/*
 * Holds typed references to the views of the find-company screen and creates them by inflating the
 * fragment_find_company layout. The constructor stores each view once in a final field, and a
 * subclass supplies those views after locating them in the inflated tree. The static inflate
 * methods are the entry points; the one-argument form delegates to the three-argument form with no
 * parent and no attaching.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFindCompanyBinding extends ViewDataBinding {
  public static final int ZERO;

  public final ConstraintLayout clFloor;

  public final AppCompatEditText etAddress;

  public final AppCompatEditText etCompanyName;

  public final AppCompatEditText etFloor;

  public final RecyclerView rvSearchResults;

  public final TextView tvAdd;

  public final TextView tvAddress;

  public final TextView tvFloorPosition;

  static {
    ZERO = 0;
  }

  public FragmentFindCompanyBinding(Object _bindingComponent, View _root,
      ConstraintLayout clFloor, AppCompatEditText etAddress, AppCompatEditText etCompanyName,
      AppCompatEditText etFloor, RecyclerView rvSearchResults, TextView tvAdd, TextView tvAddress,
      TextView tvFloorPosition) {
    super(0, _root, _bindingComponent);
    this.clFloor = clFloor;
    this.etAddress = etAddress;
    this.etCompanyName = etCompanyName;
    this.etFloor = etFloor;
    this.rvSearchResults = rvSearchResults;
    this.tvAdd = tvAdd;
    this.tvAddress = tvAddress;
    this.tvFloorPosition = tvFloorPosition;
  }

  public static FragmentFindCompanyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates to ViewDataBinding.inflateInternal with fragment_find_company. When attachToRoot is
   * true the inflated view is added to root; otherwise a non-null root only supplies layout
   * parameters.
   */
  public static FragmentFindCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentFindCompanyBinding>inflateInternal(inflater, R.layout.fragment_find_company, root, attachToRoot, null);
  }
}
