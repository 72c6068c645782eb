/*
 * Connects a CurrentPlanView to the child views of an inflated layout and later releases them. The
 * constructor looks up each required id under the source view and writes it into the target's
 * fields, casting to TextView or LinearLayout where the field needs one. unbind nulls the same
 * fields. The calls must run in that order, and unbind may run only once, because the target
 * reference is the only state and the first unbind clears it.
 */
package com.velvovex.mealpal.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class CurrentPlanView_ViewBinding implements Unbinder {
  /**
   * The view being bound. It is non-null from construction until the first unbind, and unbind
   * treats null here as a sign of a second call.
   */
  public CurrentPlanView target;

  /**
   * Every lookup is required. If the layout under source lacks one of these ids, or holds an
   * incompatible view type, ButterKnife throws, and the fields assigned before that point stay
   * set.
   */
  public CurrentPlanView_ViewBinding(CurrentPlanView target, View source) {
    this.target = target;

    // The color bar is stored as a plain View, so no cast is done and any view type under this id
    // is accepted.
    target.vColorBar = Utils.findRequiredView(source, R.id.tv_current_plan_color_bar, "field 'vColorBar'");
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_plan_title, "field 'tvTitle'"), R.id.tv_current_plan_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_plan_name, "field 'tvName'"), R.id.tv_current_plan_name, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_plan_message, "field 'tvMessage'"), R.id.tv_current_plan_message, "field 'tvMessage'", TextView.class);
    target.tvChangePlan = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_plan, "field 'tvChangePlan'"), R.id.tv_change_plan, "field 'tvChangePlan'", TextView.class);
    target.nextCycleDetailsTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_credits_next_cycle_message, "field 'nextCycleDetailsTextView'"), R.id.tv_credits_next_cycle_message, "field 'nextCycleDetailsTextView'", TextView.class);

    // Lunch hold
    target.llLunchHold = Utils.castView(Utils.findRequiredView(source, R.id.ll_lunch_hold, "field 'llLunchHold'"), R.id.ll_lunch_hold, "field 'llLunchHold'", LinearLayout.class);
    target.tvHoldTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_hold_title, "field 'tvHoldTitle'"), R.id.tv_hold_title, "field 'tvHoldTitle'", TextView.class);
    target.tvRemoveHoldBtn = Utils.castView(Utils.findRequiredView(source, R.id.tv_remove_hold_btn, "field 'tvRemoveHoldBtn'"), R.id.tv_remove_hold_btn, "field 'tvRemoveHoldBtn'", TextView.class);
    target.tvChangeHoldDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_hold_date, "field 'tvChangeHoldDate'"), R.id.tv_change_hold_date, "field 'tvChangeHoldDate'", TextView.class);

    // Like the color bar, the next-cycle hold section is kept as a plain View, so only its
    // presence is checked.
    target.sectionHoldNextCycle = Utils.findRequiredView(source, R.id.ll_section_next_cycle_hold, "field 'sectionHoldNextCycle'");
    target.tvHoldChangePlanForNextCycle = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_plan_hold, "field 'tvHoldChangePlanForNextCycle'"), R.id.tv_change_plan_hold, "field 'tvHoldChangePlanForNextCycle'", TextView.class);
    target.tvNextCycleMessageHold = Utils.castView(Utils.findRequiredView(source, R.id.tv_next_cycle_message_hold, "field 'tvNextCycleMessageHold'"), R.id.tv_next_cycle_message_hold, "field 'tvNextCycleMessageHold'", TextView.class);

    // Lunch cancelled
    target.llLunchCancelled = Utils.castView(Utils.findRequiredView(source, R.id.ll_lunch_cancelled, "field 'llLunchCancelled'"), R.id.ll_lunch_cancelled, "field 'llLunchCancelled'", LinearLayout.class);
    target.tvReactivateTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_reactivate_title, "field 'tvReactivateTitle'"), R.id.tv_reactivate_title, "field 'tvReactivateTitle'", TextView.class);
    target.tvReactivateBtn = Utils.castView(Utils.findRequiredView(source, R.id.tv_reactivate_btn, "field 'tvReactivateBtn'"), R.id.tv_reactivate_btn, "field 'tvReactivateBtn'", TextView.class);
    target.tvStartNewCycleBtn = Utils.castView(Utils.findRequiredView(source, R.id.tv_start_new_cycle_btn, "field 'tvStartNewCycleBtn'"), R.id.tv_start_new_cycle_btn, "field 'tvStartNewCycleBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below can still
    // reach it.
    CurrentPlanView target = this.target;
    // A second unbind finds the field already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the detached layout be collected while the target object
    // may live on; reading these fields afterwards gives null.
    target.vColorBar = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvMessage = null;
    target.tvChangePlan = null;
    target.nextCycleDetailsTextView = null;

    // Lunch hold
    target.llLunchHold = null;
    target.tvHoldTitle = null;
    target.tvRemoveHoldBtn = null;
    target.tvChangeHoldDate = null;


    target.sectionHoldNextCycle = null;
    target.tvHoldChangePlanForNextCycle = null;
    target.tvNextCycleMessageHold = null;

    // Lunch cancelled
    target.llLunchCancelled = null;
    target.tvReactivateTitle = null;
    target.tvReactivateBtn = null;
    target.tvStartNewCycleBtn = null;
  }
}
