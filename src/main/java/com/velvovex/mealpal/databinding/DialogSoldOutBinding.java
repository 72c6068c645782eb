package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two buttons of the sold-out dialog.
 */
public abstract class DialogSoldOutBinding extends ViewDataBinding {

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public abstract void bindData();

    /**
     * The buttons share a type, so the first argument must be firstButton. A swapped call still
     * compiles.
     */
    public DialogSoldOutBinding(Object obj, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        super(0, view, obj);
        this.firstButton = appCompatButton;
        this.secondButton = appCompatButton2;
    }
}
