package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two buttons of the reusable dialog. The header, description and heart_image views are
 * mapped but not kept.
 */
public abstract class DialogReusableBinding extends ViewDataBinding {

    public final AppCompatButton gotItButton;

    public final AppCompatButton nevermindButton;

    /**
     * Takes no data, and the implementation shown here is empty.
     */
    public abstract void bindData();

    public DialogReusableBinding(Object obj, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        super(0, view, obj);
        this.gotItButton = appCompatButton;
        this.nevermindButton = appCompatButton2;
    }
}
