/*
 * Abstract base for the workpal pickup dialog binding. It holds a close icon, title, message and
 * two button text views as final fields, plus a WorkpalPickupDialog variable that only the
 * abstract setWorkpalPickupDialog writes and that getWorkpalPickupDialog reads back. It declares
 * no static inflate helpers.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWorkpalMealsBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    /**
     * The primary and secondary buttons are typed as AppCompatTextView, so only TextView methods
     * are available on them without a cast.
     */
    public final androidx.appcompat.widget.AppCompatTextView primaryButton;
    public final androidx.appcompat.widget.AppCompatTextView secondaryButton;
    /**
     * Written through setWorkpalPickupDialog; Kotlin callers reach it as a property.
     */
    protected com.velvovex.mealpal.fragment.delivery.WorkpalPickupDialog workpalPickupDialog;

    static {
        DEFAULT_ID = 0;
    }

    public DialogWorkpalMealsBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatImageView closeIcon, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView messageText, androidx.appcompat.widget.AppCompatTextView primaryButton, androidx.appcompat.widget.AppCompatTextView secondaryButton) {
        super(0, root, bindingComponent);
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setWorkpalPickupDialog(com.velvovex.mealpal.fragment.delivery.WorkpalPickupDialog workpalPickupDialog);

    public com.velvovex.mealpal.fragment.delivery.WorkpalPickupDialog getWorkpalPickupDialog() {
      // Returns null until setWorkpalPickupDialog has run.
      return workpalPickupDialog;
    }

}
