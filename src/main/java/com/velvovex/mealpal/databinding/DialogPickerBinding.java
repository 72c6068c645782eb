/*
 * Exposes a WheelPicker, a title text and a confirm text from one dialog layout, plus the
 * PickerDialog whose title and subtitle fill those texts. It is built with the static inflate
 * methods, after which the caller supplies the dialog through setDialog.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.dialog.PickerDialog;
import com.velvovex.mealpal.view.WheelPicker;

public abstract class DialogPickerBinding extends ViewDataBinding {

    public final AppCompatTextView confirmText;

    protected PickerDialog dialog;

    public final TextView titleText;

    public final WheelPicker picker;

    public DialogPickerBinding(Object obj, View view, WheelPicker wheelPicker, TextView textView, AppCompatTextView appCompatTextView) {
        super(0, view, obj);
        this.picker = wheelPicker;
        this.titleText = textView;
        this.confirmText = appCompatTextView;
    }

    /**
     * The implementing subclass stores the dialog and schedules a rebind so the texts pick up its
     * title and subtitle.
     */
    public abstract void setDialog(PickerDialog pickerDialog);

    public PickerDialog getDialog() {
      return dialog;
    }

    public static DialogPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, root, attachToRoot, null);
    }
}
