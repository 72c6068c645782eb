/*
 * Declares the binding for the date picker dialog layout. It exposes the DatePicker and the done
 * text view and inflates that layout through the data binding library; DialogDatePickerBindingImpl
 * performs the view lookup.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDatePickerBinding extends ViewDataBinding {

    /**
     * Holds 0, assigned in the static block below.
     */
    public static final int DEFAULT_VALUE;
    public final DatePicker datePicker;
    public final TextView doneText;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogDatePickerBinding(Object _bindingComponent, View _root
          , DatePicker datePicker
          , TextView doneText
    ) {
        super(0, _root, _bindingComponent);

        this.datePicker = datePicker;
        this.doneText = doneText;

    }

    /**
     * Inflates without a parent and without attaching, so the caller adds the returned binding's
     * root itself.
     */
    public static DialogDatePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflateInternal inflates R.layout.dialog_date_picker and returns the binding created for it;
     * the null last argument means no DataBindingComponent.
     */
    public static DialogDatePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogDatePickerBinding>inflateInternal(inflater, R.layout.dialog_date_picker, root, attachToRoot, null);
    }
}
