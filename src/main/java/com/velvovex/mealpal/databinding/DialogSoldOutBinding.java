/*
 * Exposes the two buttons of the sold-out dialog layout as final fields and declares bindData for
 * a concrete subclass. Instances come from the static inflate methods.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSoldOutBinding extends ViewDataBinding {

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public abstract void bindData();

    public DialogSoldOutBinding(Object obj, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        super(0, view, obj);
        this.firstButton = appCompatButton;
        this.secondButton = appCompatButton2;
    }

    /**
     * Inflates with no parent and without attaching, leaving placement of the root view to the
     * caller.
     */
    public static DialogSoldOutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSoldOutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogSoldOutBinding>inflateInternal(inflater, R.layout.dialog_sold_out, root, attachToRoot, null);
    }
}
