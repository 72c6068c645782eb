/*
 * Holds the views of the phone number form: country code layout, flag, phone input, country code
 * list, submit text, loading bar and an email-us text. It has no bindable variables, so callers
 * work with the views directly; the constructor stores them in final fields in parameter order.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class LayoutPhoneNumberCollectionBinding extends ViewDataBinding {
    // views
    public final AppCompatTextView emailUsText;
    public final TextInputEditText phoneNumberInput;
    public final LinearLayout countryCodeLayout;
    public final ProgressBar loadingBar;
    public final RecyclerView countryCodesList;
    public final TextView flagText;
    public final TextView submitText;
    /**
     * Several parameters share the TextView type, so the argument order must match the fields
     * exactly.
     */
    public LayoutPhoneNumberCollectionBinding(Object bindingComponent, View root
        , AppCompatTextView emailUsText, TextInputEditText phoneNumberInput, LinearLayout countryCodeLayout, ProgressBar loadingBar, RecyclerView countryCodesList, TextView flagText, TextView submitText) {
        super(0, root, bindingComponent);
        this.emailUsText = emailUsText;
        this.phoneNumberInput = phoneNumberInput;
        this.countryCodeLayout = countryCodeLayout;
        this.loadingBar = loadingBar;
        this.countryCodesList = countryCodesList;
        this.flagText = flagText;
        this.submitText = submitText;
    }
}
