/*
 * Declares the binding for the forgot password dialog layout. It holds the back button, title,
 * email input, progress bar and submit text, plus a ForgotPasswordDialog variable that a concrete
 * subclass sets through the abstract setter. The static inflate methods create it from
 * R.layout.dialog_forgot_password.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.onboarding.forgotpassword.ForgotPasswordDialog;

public abstract class DialogForgotPasswordBinding extends ViewDataBinding {

    /**
     * Holds 0, assigned in the static block.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Starts as null and is what getForgotPasswordDialog returns.
     */
    public ForgotPasswordDialog mForgotPasswordDialog;
    public final AppCompatImageView backButton;
    public final AppCompatTextView titleText;
    public final AppCompatEditText emailInput;
    public final ProgressBar progressBar;
    public final AppCompatTextView submitText;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogForgotPasswordBinding(Object _bindingComponent, View _root
          , AppCompatImageView backButton
          , AppCompatTextView titleText
          , AppCompatEditText emailInput
          , ProgressBar progressBar
          , AppCompatTextView submitText
    ) {
        super(2, _root, _bindingComponent);

        this.backButton = backButton;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.progressBar = progressBar;
        this.submitText = submitText;

    }

    /**
     * Abstract, so the concrete subclass decides how a new dialog is stored and bound.
     */
    public abstract void setForgotPasswordDialog(ForgotPasswordDialog forgotPasswordDialog);

    /**
     * Returns the last stored dialog, or null if none has been stored yet.
     */
    public ForgotPasswordDialog getForgotPasswordDialog() {
        return mForgotPasswordDialog;
    }

    /**
     * Inflates with no parent and no attachment; the caller adds the root.
     */
    public static DialogForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Delegates to inflateInternal with the forgot password layout and no binding component.
     */
    public static DialogForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogForgotPasswordBinding>inflateInternal(inflater, R.layout.dialog_forgot_password, root, attachToRoot, null);
    }
}
