/*
 * Wires a PreferencesItem to views inside a source view. The constructor finds three required
 * child views by id, casts them into the target's fields, and gives the item layout a debounced
 * click listener that calls the target's onPrefsItemClicked. unbind undoes this once: it nulls the
 * fields and detaches the listener, and throws if called again.
 */
package com.velvovex.mealpal.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class PreferencesItem_ViewBinding implements Unbinder {
  public PreferencesItem target;

  /**
   * Holds the clicked layout so unbind can remove the listener from the same view it was set on.
   */
  public View prefsItemView;

  public PreferencesItem_ViewBinding(final PreferencesItem target, View source) {
    this.target = target;

    target.tvPreferencesItemLabel = Utils
        .castView(Utils.findRequiredView(source, R.id.tv_preferences_item_label, "field 'tvPreferencesItemLabel'"),
            R.id.tv_preferences_item_label, "field 'tvPreferencesItemLabel'", TextView.class);
    target.swPreferencesItemSwitch = Utils
        .castView(Utils.findRequiredView(source, R.id.sw_preferences_item_switch, "field 'swPreferencesItemSwitch'"),
            R.id.sw_preferences_item_switch, "field 'swPreferencesItemSwitch'", Switch.class);
    target.flLoadingContainer = Utils
        .castView(Utils.findRequiredView(source, R.id.fl_preferences_item_progress, "field 'flLoadingContainer'"),
            R.id.fl_preferences_item_progress, "field 'flLoadingContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_preferences_item, "method 'onPrefsItemClicked'");
    prefsItemView = view;
    // DebouncingOnClickListener ignores clicks that come in too quickly after one it has just
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPrefsItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PreferencesItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the view fields makes any repeat call fail the null check above.
    this.target = null;

    target.tvPreferencesItemLabel = null;
    target.swPreferencesItemSwitch = null;
    target.flLoadingContainer = null;

    prefsItemView.setOnClickListener(null);
    prefsItemView = null;
  }
}
