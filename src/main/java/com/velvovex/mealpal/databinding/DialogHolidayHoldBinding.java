/*
 * Declares the binding for the holiday hold dialog layout. It exposes the title, description and
 * subtitle texts and the scroll view, plus a HolidayHoldDialog variable that the concrete subclass
 * stores and reads on taps; the static methods inflate R.layout.dialog_holiday_hold.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.activity.HolidayHoldDialog;

public abstract class DialogHolidayHoldBinding extends ViewDataBinding {

    /**
     * Holds 0, assigned in the static block.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Null until setHolidayHoldDialog runs; DialogHolidayHoldBindingImpl reads it when one of the
     * three texts is tapped.
     */
    public HolidayHoldDialog mHolidayHoldDialog;
    public final AppCompatTextView titleText;
    public final TextView descriptionText;
    public final AppCompatTextView subtitleText;
    public final ScrollView scrollView;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogHolidayHoldBinding(Object _bindingComponent, View _root
          , AppCompatTextView titleText
          , TextView descriptionText
          , AppCompatTextView subtitleText
          , ScrollView scrollView
    ) {
        super(0, _root, _bindingComponent);

        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;

    }

    /**
     * DialogHolidayHoldBindingImpl implements this by storing the dialog, marking bit 0x1 and
     * requesting a rebind.
     */
    public abstract void setHolidayHoldDialog(HolidayHoldDialog holidayHoldDialog);

    /**
     * Returns whatever was last stored, or null.
     */
    public HolidayHoldDialog getHolidayHoldDialog() {
        return mHolidayHoldDialog;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static DialogHolidayHoldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Delegates to inflateInternal with the holiday hold layout and no binding component.
     */
    public static DialogHolidayHoldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogHolidayHoldBinding>inflateInternal(inflater, R.layout.dialog_holiday_hold, root, attachToRoot, null);
    }
}
