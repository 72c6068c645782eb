/*
 * Looks up the plan add-ons layout's title, message texts, divider and RecyclerView by id and
 * stores them on a PlanAddonsFragment; unbind sets those fields back to null. No click handling is
 * bound, so unbind only clears fields. A missing id or a view of the wrong type makes the
 * constructor throw.
 */
package com.velvovex.mealpal.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class PlanAddonsFragment_ViewBinding implements Unbinder {
  public PlanAddonsFragment target;

  public PlanAddonsFragment_ViewBinding(PlanAddonsFragment target, View source) {
    this.target = target;

    target.tvPlanTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_plan_title, "field 'tvPlanTitle'"), R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanPickupMsg = Utils.castView(Utils.findRequiredView(source, R.id.tv_plan_pickup_msg, "field 'tvPlanPickupMsg'"), R.id.tv_plan_pickup_msg, "field 'tvPlanPickupMsg'", TextView.class);
    // The divider stays an untyped View, so no cast is done.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvPlanInfoMsg = Utils.castView(Utils.findRequiredView(source, R.id.tv_plan_info_msg, "field 'tvPlanInfoMsg'"), R.id.tv_plan_info_msg, "field 'tvPlanInfoMsg'", TextView.class);
    target.rvAddons = Utils.castView(Utils.findRequiredView(source, R.id.rv_addons, "field 'rvAddons'"), R.id.rv_addons, "field 'rvAddons'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanAddonsFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanTitle = null;
    target.tvPlanPickupMsg = null;
    target.vDivider = null;
    target.tvPlanInfoMsg = null;
    target.rvAddons = null;
  }
}
