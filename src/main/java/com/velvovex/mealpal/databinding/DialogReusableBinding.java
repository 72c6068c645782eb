/*
 * Exposes the two buttons of a reusable dialog layout as final fields and declares bindData for
 * the concrete subclass. Instances come from the static inflate methods.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogReusableBinding extends ViewDataBinding {

    public final AppCompatButton gotItButton;

    public final AppCompatButton nevermindButton;

    /**
     * Declared without a body, so each concrete binding supplies its own version.
     */
    public abstract void bindData();

    public DialogReusableBinding(Object obj, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        super(obj, view, 0);
        this.gotItButton = appCompatButton;
        this.nevermindButton = appCompatButton2;
    }

    /**
     * No parent and no attaching; the caller must add the returned root view.
     */
    public static DialogReusableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogReusableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogReusableBinding>inflateInternal(inflater, R.layout.dialog_reusable, root, attachToRoot, null);
    }
}
