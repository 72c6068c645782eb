/*
 * Declares the root ConstraintLayout and five text views of a plan option view, each set once in
 * the constructor. It inflates R.layout.view_change_plan_option through
 * ViewDataBinding.inflateInternal. Callers use inflate(inflater) for a detached view or the
 * three-argument form to supply a parent.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewChangePlanOptionBinding extends ViewDataBinding {
  /**
   * No observable fields are tracked, matching the 0 passed to super.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final TextView nextPlanHeaderText;

  @NonNull
  public final TextView pricePerMealText;

  @NonNull
  public final TextView planSubtitleText;

  @NonNull
  public final TextView planTitleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Parameter order decides which view lands in which field, so subclasses pass views in exactly
   * this order.
   */
  public ViewChangePlanOptionBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, TextView chooseText, TextView nextPlanHeaderText,
      TextView pricePerMealText, TextView planSubtitleText, TextView planTitleText) {
    super(0, _root, _bindingComponent);
    this.root = root;
    this.chooseText = chooseText;
    this.nextPlanHeaderText = nextPlanHeaderText;
    this.pricePerMealText = pricePerMealText;
    this.planSubtitleText = planSubtitleText;
    this.planTitleText = planTitleText;
  }

  public static ViewChangePlanOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewChangePlanOptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes null as the binding component.
    return ViewDataBinding.<ViewChangePlanOptionBinding>inflateInternal(inflater, R.layout.view_change_plan_option, root, attachToRoot, null);
  }
}
