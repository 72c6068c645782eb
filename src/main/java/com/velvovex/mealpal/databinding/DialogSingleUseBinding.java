/*
 * Exposes the single button of a one-button dialog layout as a final field and declares bindData
 * for the concrete subclass. Instances come from the static inflate methods.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSingleUseBinding extends ViewDataBinding {

    public final AppCompatButton gotItButton;

    public abstract void bindData();

    public DialogSingleUseBinding(Object obj, View view, AppCompatButton appCompatButton) {
        super(obj, view, 0);
        this.gotItButton = appCompatButton;
    }

    /**
     * No parent and no attaching; the caller adds the returned root view.
     */
    public static DialogSingleUseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSingleUseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogSingleUseBinding>inflateInternal(inflater, R.layout.dialog_single_use, root, attachToRoot, null);
    }
}
