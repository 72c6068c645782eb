/*
 * View holder for the common v2 dialog. It keeps nine views as final fields, eight text views and
 * one image view, and holds a CommonDialogV2 variable that subclasses store through the abstract
 * setDialog. Static inflate methods build the binding from R.layout.dialog_common_v2, either
 * standalone or under a given parent.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.dialog.CommonDialogV2;

public abstract class DialogCommonV2Binding extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    public final AppCompatTextView primaryButton;
    public final AppCompatTextView secondaryButton;
    public final AppCompatImageView icon;
    public final AppCompatTextView extraText;
    /**
     * A text view like the other buttons, so any text or click handling is applied to it directly.
     */
    public final AppCompatTextView extraButton;
    public final AppCompatTextView footerText;
    public final AppCompatTextView closeButton;

    /**
     * Has no getter, unlike the other dialog bindings; it is read directly and defaults to null.
     */
    public CommonDialogV2 mDialog;

    static {
        NONE = 0;
    }

    public DialogCommonV2Binding(Object _bindingComponent, View _root,
        AppCompatTextView titleText, AppCompatTextView messageText, AppCompatTextView primaryButton,
        AppCompatTextView secondaryButton, AppCompatImageView icon, AppCompatTextView extraText,
        AppCompatTextView extraButton, AppCompatTextView footerText, AppCompatTextView closeButton) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.messageText = messageText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.icon = icon;
        this.extraText = extraText;
        this.extraButton = extraButton;
        this.footerText = footerText;
        this.closeButton = closeButton;
    }
    public abstract void setDialog(CommonDialogV2 Dialog);

    public static DialogCommonV2Binding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the root view.
        return inflate(inflater, null, false);
    }

    public static DialogCommonV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component to inflateInternal together with the layout id.
        return ViewDataBinding.<DialogCommonV2Binding>inflateInternal(inflater, R.layout.dialog_common_v2, root, attachToRoot, null);
    }
}
