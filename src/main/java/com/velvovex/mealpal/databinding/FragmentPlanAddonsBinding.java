/*
 * Holds the views of the plan add-ons layout as final fields and offers static inflate methods
 * that build the binding from R.layout.fragment_plan_addons. inflateInternal inflates the layout
 * and creates the concrete binding, whose constructor hands the found views to this one.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPlanAddonsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public final AppCompatImageView closeButton;

  public final RecyclerView addonsList;

  public final TextView infoMsgView;

  public final TextView pickupMsgView;

  public final TextView titleView;

  public final View divider;

  public FragmentPlanAddonsBinding(Object _bindingComponent, View _root,
      AppCompatImageView closeButton, RecyclerView addonsList, TextView infoMsgView,
      TextView pickupMsgView, TextView titleView, View divider) {
    // The 0 is the count of observable fields, matching LOCAL_FIELD_COUNT.
    super(0, _root, _bindingComponent);
    this.closeButton = closeButton;
    this.addonsList = addonsList;
    this.infoMsgView = infoMsgView;
    this.pickupMsgView = pickupMsgView;
    this.titleView = titleView;
    this.divider = divider;
  }

  public static FragmentPlanAddonsBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the root is inflated standalone.
    return inflate(inflater, null, false);
  }

  public static FragmentPlanAddonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The trailing null is the binding component.
    return ViewDataBinding.<FragmentPlanAddonsBinding>inflateInternal(inflater, R.layout.fragment_plan_addons, root, attachToRoot, null);
  }
}
