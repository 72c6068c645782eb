/*
 * Holds final references to a plan screen's three advantage groups and their text views, a
 * progress container, a toolbar, and the plan name, get-plan and hold-or-cancel texts. The base
 * class is told of no observable fields, so the values shown are set by callers through these
 * references.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDowngradeCancelPlanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout advantage1Group;

  @NonNull
  public final LinearLayout advantage2Group;

  @NonNull
  public final LinearLayout advantage3Group;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView advantage1Text;

  @NonNull
  public final TextView advantage2Text;

  @NonNull
  public final TextView advantage3Text;

  @NonNull
  public final TextView getPlanText;

  @NonNull
  public final TextView holdOrCancelText;

  @NonNull
  public final TextView planNameText;

  /**
   * Each advantage group arrives paired with its text view, for example advantage1Group with
   * advantage1Text. The subclass must keep that pairing when passing its array slots: each half
   * shares a type with its siblings, so a swap would still compile.
   */
  public ActivityDowngradeCancelPlanBinding(Object _bindingComponent, View _root,
      LinearLayout advantage1Group, LinearLayout advantage2Group,
      LinearLayout advantage3Group, FrameLayout progressContainer, Toolbar toolbar,
      TextView advantage1Text, TextView advantage2Text, TextView advantage3Text,
      TextView getPlanText, TextView holdOrCancelText, TextView planNameText) {
    super(_bindingComponent, _root, 0);
    this.advantage1Group = advantage1Group;
    this.advantage2Group = advantage2Group;
    this.advantage3Group = advantage3Group;
    this.progressContainer = progressContainer;
    this.toolbar = toolbar;
    this.advantage1Text = advantage1Text;
    this.advantage2Text = advantage2Text;
    this.advantage3Text = advantage3Text;
    this.getPlanText = getPlanText;
    this.holdOrCancelText = holdOrCancelText;
    this.planNameText = planNameText;
  }
}
