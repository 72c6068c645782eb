/*
 * Abstract base for the trial-end dialog binding. It holds four final view fields set by the
 * constructor and a TrialEndDialog variable that subclasses store through the abstract setter and
 * that getTrialEndDialog() reads back. The static inflate helpers build the binding from the
 * dialog_trieal_end layout through ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTriealEndBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final androidx.appcompat.widget.AppCompatImageView dismissIcon;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    /**
     * Not final, unlike the views. It is written through setTrialEndDialog, so a subclass's
     * setter always runs.
     */
    protected com.velvovex.mealpal.cart.TrialEndDialog trialEndDialog;

    static {
        DEFAULT_ID = 0;
    }

    public DialogTriealEndBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatImageView dismissIcon, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView descriptionText, androidx.appcompat.widget.AppCompatTextView actionText) {
        super(0, root, bindingComponent);
        this.dismissIcon = dismissIcon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }

    public abstract void setTrialEndDialog(com.velvovex.mealpal.cart.TrialEndDialog trialEndDialog);

    public com.velvovex.mealpal.cart.TrialEndDialog getTrialEndDialog() {
      // Returns null until a setter call has stored a dialog.
      return trialEndDialog;
    }

    public static DialogTriealEndBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static DialogTriealEndBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component to inflateInternal.
        return ViewDataBinding.<DialogTriealEndBinding>inflateInternal(inflater, R.layout.dialog_trieal_end, root, attachToRoot, null);
    }
}
