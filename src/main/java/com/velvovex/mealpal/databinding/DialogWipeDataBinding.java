/*
 * Abstract base for the wipe-data dialog binding. It keeps the title, message, confirm input and
 * confirm button views as final fields, and a WipeDataDialog variable that only setWipeDataDialog
 * writes. Unlike most bindings here, it declares no static inflate helpers.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWipeDataBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    /**
     * This editable field is the only input view in this binding; the other three are text views.
     */
    public final androidx.appcompat.widget.AppCompatEditText confirmInput;
    public final androidx.appcompat.widget.AppCompatTextView confirmButton;
    /**
     * Written through setWipeDataDialog, which subclasses implement; Kotlin callers reach it as a property.
     */
    protected com.velvovex.mealpal.user.wipe.WipeDataDialog wipeDataDialog;

    static {
        DEFAULT_ID = 0;
    }

    public DialogWipeDataBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView messageText, androidx.appcompat.widget.AppCompatEditText confirmInput, androidx.appcompat.widget.AppCompatTextView confirmButton) {
        super(2, root, bindingComponent);
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmInput = confirmInput;
        this.confirmButton = confirmButton;
    }

    public abstract void setWipeDataDialog(com.velvovex.mealpal.user.wipe.WipeDataDialog wipeDataDialog);

    public com.velvovex.mealpal.user.wipe.WipeDataDialog getWipeDataDialog() {
      // Returns null until setWipeDataDialog has stored a value.
      return wipeDataDialog;
    }

}
