/*
 * Abstract base for the success-scan dialog binding. It holds the got-it button that a concrete
 * subclass constructor hands in, and offers inflate helpers that build the binding from the
 * dialog_success_scan_container layout through ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSuccessScanContainerBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final AppCompatButton gotItButton;

    static {
        DEFAULT_ID = 0;
    }

    public DialogSuccessScanContainerBinding(Object bindingComponent, View root, AppCompatButton gotItButton) {
        super(0, root, bindingComponent);
        this.gotItButton = gotItButton;
    }

    public abstract void onBindingsRefresh();

    public static DialogSuccessScanContainerBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the returned root view is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static DialogSuccessScanContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogSuccessScanContainerBinding>inflateInternal(inflater, R.layout.dialog_success_scan_container, root, attachToRoot, null);
    }
}
