/*
 * Wires a WheelPicker to its child views. The constructor finds the required items layout and
 * scroll view by id, casts them into the target's fields, and sets the target's item height in
 * pixels from a dimension resource. unbind clears the two view fields once and throws on a repeat
 * call.
 */
package com.velvovex.mealpal.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class WheelPicker_ViewBinding implements Unbinder {
  public WheelPicker target;

  public WheelPicker_ViewBinding(WheelPicker target, View source) {
    this.target = target;

    target.llWheelPickerItems = Utils
        .castView(Utils.findRequiredView(source, R.id.ll_wheel_picker_items, "field 'llWheelPickerItems'"),
            R.id.ll_wheel_picker_items, "field 'llWheelPickerItems'", LinearLayout.class);
    target.swWheelPicker = Utils
        .castView(Utils.findRequiredView(source, R.id.sw_wheel_picker, "field 'swWheelPicker'"),
            R.id.sw_wheel_picker, "field 'swWheelPicker'", NestedScrollView.class);

    Resources resources = source.getContext().getResources();
    // itemHeight is an int read from resources, not a view reference, so unbind leaves it in
    // place.
    target.itemHeight = resources.getDimensionPixelSize(R.dimen.medium_large);
  }

  @Override
  public void unbind() {
    WheelPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWheelPickerItems = null;
    target.swWheelPicker = null;
  }
}
