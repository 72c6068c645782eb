/*
 * Fills a PlanFragment's fields with the current and next plan views, the plan boxes, the loading
 * container, the toast view and the plan-change disclaimer found in the inflated layout, and sets
 * them back to null in unbind. Each lookup goes through findRequiredView, so a layout missing one
 * of these ids stops binding with an IllegalStateException naming the field. No listeners are
 * attached, so this object keeps no views of its own to release. unbind succeeds once; a repeated
 * call throws.
 */
package com.velvovex.mealpal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.view.CurrentPlanView;
import com.velvovex.mealpal.view.MealPalToast;
import com.velvovex.mealpal.view.NextPlan;
import com.velvovex.mealpal.view.PlanBoxLayout;

public class PlanFragment_ViewBinding implements Unbinder {
  public PlanFragment target;

  public PlanFragment_ViewBinding(PlanFragment target, View source) {
    this.target = target;

    // Lunch and dinner share the CurrentPlanView type and differ only by id; swapping the ids in
    // the layout would swap which meal each field shows, and no error would be raised.
    target.cpLunchPlan = Utils.castView(Utils.findRequiredView(source, R.id.current_lunch_plan, "field 'cpLunchPlan'"), R.id.current_lunch_plan, "field 'cpLunchPlan'", CurrentPlanView.class);
    target.cpDinnerPlan = Utils.castView(Utils.findRequiredView(source, R.id.current_dinner_plan, "field 'cpDinnerPlan'"), R.id.current_dinner_plan, "field 'cpDinnerPlan'", CurrentPlanView.class);
    target.pbLunchPlan = Utils.castView(Utils.findRequiredView(source, R.id.lunch_plan, "field 'pbLunchPlan'"), R.id.lunch_plan, "field 'pbLunchPlan'", PlanBoxLayout.class);
    target.pbDinnerPlan = Utils.castView(Utils.findRequiredView(source, R.id.dinner_plan, "field 'pbDinnerPlan'"), R.id.dinner_plan, "field 'pbDinnerPlan'", PlanBoxLayout.class);
    // castView checks that the view found here is a FrameLayout.
    target.flLoadingContainer = Utils.castView(Utils.findRequiredView(source, R.id.plan_loading_container, "field 'flLoadingContainer'"), R.id.plan_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
    target.nextLunchPlan = Utils.castView(Utils.findRequiredView(source, R.id.next_lunch_plan, "field 'nextLunchPlan'"), R.id.next_lunch_plan, "field 'nextLunchPlan'", NextPlan.class);
    target.mealPalToast = Utils.castView(Utils.findRequiredView(source, R.id.mealpal_toast, "field 'mealPalToast'"), R.id.mealpal_toast, "field 'mealPalToast'", MealPalToast.class);
    target.llPlanChangesDisclaimer = Utils.castView(Utils.findRequiredView(source, R.id.ll_plan_changes_disclaimer, "field 'llPlanChangesDisclaimer'"), R.id.ll_plan_changes_disclaimer, "field 'llPlanChangesDisclaimer'", LinearLayout.class);
    target.tvChangePlansDisclaimer = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_plans_disclaimer, "field 'tvChangePlansDisclaimer'"), R.id.tv_change_plans_disclaimer, "field 'tvChangePlansDisclaimer'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are nulled.
    this.target = null;

    target.cpLunchPlan = null;
    target.cpDinnerPlan = null;
    target.pbLunchPlan = null;
    target.pbDinnerPlan = null;
    target.flLoadingContainer = null;
    target.nextLunchPlan = null;
    target.mealPalToast = null;
    target.llPlanChangesDisclaimer = null;
    target.tvChangePlansDisclaimer = null;
  }
}
