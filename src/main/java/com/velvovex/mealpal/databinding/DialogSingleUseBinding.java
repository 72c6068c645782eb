package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the single button of the single-use dialog. The header, description and heart_image views
 * are mapped but not kept.
 */
public abstract class DialogSingleUseBinding extends ViewDataBinding {

    public final AppCompatButton gotItButton;

    public abstract void bindData();

    public DialogSingleUseBinding(Object obj, View view, AppCompatButton appCompatButton) {
        super(0, view, obj);
        this.gotItButton = appCompatButton;
    }
}
