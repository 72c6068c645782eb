/*
 * View holder for the change-pickup-method dialog. It keeps nine views as final fields and holds a
 * ChangePickupMethodDialog variable that subclasses store through the abstract setDialog. Static
 * inflate methods build the binding from R.layout.dialog_change_pickup_method. How the dialog
 * variable affects the views depends on the subclass; getDialog only returns the stored field.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.workpals.ui.ChangePickupMethodDialog;

public abstract class DialogChangePickupMethodBinding extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatImageView icon;
    /**
     * The container is a ConstraintLayout, so views placed in it use its constraint layout rules.
     */
    public final ConstraintLayout container;
    public final AppCompatTextView button1;
    public final AppCompatTextView button2;
    public final AppCompatTextView button3;
    /**
     * A plain View, not a text view, so only View methods apply to it.
     */
    public final View divider;
    public final AppCompatTextView footer;

    /**
     * Defaults to null; getDialog returns it unchanged.
     */
    public ChangePickupMethodDialog mDialog;

    static {
        NONE = 0;
    }

    public DialogChangePickupMethodBinding(Object _bindingComponent, View _root,
        AppCompatTextView title, AppCompatTextView subtitle, AppCompatImageView icon,
        ConstraintLayout container, AppCompatTextView button1, AppCompatTextView button2,
        AppCompatTextView button3, View divider, AppCompatTextView footer) {
        super(1, _root, _bindingComponent);
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.container = container;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.divider = divider;
        this.footer = footer;
    }
    public abstract void setDialog(ChangePickupMethodDialog Dialog);

    public ChangePickupMethodDialog getDialog() {
        return mDialog;
    }

    public static DialogChangePickupMethodBinding inflate(LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    public static DialogChangePickupMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component to inflateInternal together with the dialog's layout id.
        return ViewDataBinding.<DialogChangePickupMethodBinding>inflateInternal(inflater, R.layout.dialog_change_pickup_method, root, attachToRoot, null);
    }
}
