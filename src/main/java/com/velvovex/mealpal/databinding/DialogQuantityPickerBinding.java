/*
 * Exposes a WheelPicker and an update text view from one layout as final fields. It has no bound
 * variables or inflate methods, so instances come only from a concrete subclass.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.view.WheelPicker;

public abstract class DialogQuantityPickerBinding extends ViewDataBinding {

    public final TextView tvUpdateReservation;

    public final WheelPicker quantityPicker;

    public DialogQuantityPickerBinding(Object obj, View view, TextView textView, WheelPicker wheelPicker) {
        super(0, view, obj);
        this.tvUpdateReservation = textView;
        this.quantityPicker = wheelPicker;
    }
}
