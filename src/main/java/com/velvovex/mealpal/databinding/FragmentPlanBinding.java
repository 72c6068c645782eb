/*
 * Holds the plan screen's views as final fields: current and next plan views, lunch and dinner
 * plan boxes, a disclaimer row with its text, a loading container and a toast view. Static inflate
 * methods build it from R.layout.fragment_plan through ViewDataBinding.inflateInternal. That call
 * creates the concrete binding, which passes the found views to the constructor in parameter
 * order.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.view.CurrentPlanView;
import com.velvovex.mealpal.view.MealPalToast;
import com.velvovex.mealpal.view.NextPlan;
import com.velvovex.mealpal.view.PlanBoxLayout;

public abstract class FragmentPlanBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public final CurrentPlanView currentDinnerPlanView;

  public final CurrentPlanView currentLunchPlanView;

  public final PlanBoxLayout dinnerPlanBox;

  /**
   * The LinearLayout row ll_plan_changes_disclaimer. Its TextView is the separate
   * changePlansDisclaimer field, so the two similar names are easy to swap.
   */
  public final LinearLayout planChangesDisclaimer;

  public final PlanBoxLayout lunchPlanBox;

  public final MealPalToast mealpalToast;

  public final NextPlan nextLunchPlan;

  public final FrameLayout planLoadingContainer;

  public final TextView changePlansDisclaimer;

  /**
   * Dinner comes before lunch for the current plan views, the opposite of their slot order in the
   * binding map, so arguments must follow this list rather than the layout.
   */
  public FragmentPlanBinding(Object _bindingComponent, View _root,
      CurrentPlanView currentDinnerPlanView, CurrentPlanView currentLunchPlanView,
      PlanBoxLayout dinnerPlanBox, LinearLayout planChangesDisclaimer, PlanBoxLayout lunchPlanBox,
      MealPalToast mealpalToast, NextPlan nextLunchPlan, FrameLayout planLoadingContainer,
      TextView changePlansDisclaimer) {
    super(0, _root, _bindingComponent);
    this.currentDinnerPlanView = currentDinnerPlanView;
    this.currentLunchPlanView = currentLunchPlanView;
    this.dinnerPlanBox = dinnerPlanBox;
    this.planChangesDisclaimer = planChangesDisclaimer;
    this.lunchPlanBox = lunchPlanBox;
    this.mealpalToast = mealpalToast;
    this.nextLunchPlan = nextLunchPlan;
    this.planLoadingContainer = planLoadingContainer;
    this.changePlansDisclaimer = changePlansDisclaimer;
  }

  public static FragmentPlanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPlanBinding>inflateInternal(inflater, R.layout.fragment_plan, root, attachToRoot, null);
  }
}
