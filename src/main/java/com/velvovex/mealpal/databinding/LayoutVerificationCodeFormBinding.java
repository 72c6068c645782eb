/*
 * Holds the views of a verification code form: four code input fields, each paired with an
 * underline view, plus an instruction text, an error icon and resend and help labels. It declares
 * no bindable variables, so callers read and write these views directly.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class LayoutVerificationCodeFormBinding extends ViewDataBinding {
    // views
    public final AppCompatTextView instructionText;
    public final TextInputEditText codeInputFirst;
    public final TextInputEditText codeInputSecond;
    public final TextInputEditText codeInputThird;
    public final TextInputEditText codeInputFourth;
    public final AppCompatImageView errorIcon;
    public final TextView resendLabel;
    public final TextView helpLabel;
    public final View underlineFirst;
    public final View underlineSecond;
    public final View underlineThird;
    public final View underlineFourth;
    /**
     * The parameters are the four inputs followed by the four underlines; swapping same-typed
     * arguments would compile but pair an input with the wrong underline.
     */
    public LayoutVerificationCodeFormBinding(Object bindingComponent, View root
        , AppCompatTextView instructionText, TextInputEditText codeInputFirst, TextInputEditText codeInputSecond, TextInputEditText codeInputThird, TextInputEditText codeInputFourth, AppCompatImageView errorIcon, TextView resendLabel, TextView helpLabel, View underlineFirst, View underlineSecond, View underlineThird, View underlineFourth) {
        super(0, root, bindingComponent);
        this.instructionText = instructionText;
        this.codeInputFirst = codeInputFirst;
        this.codeInputSecond = codeInputSecond;
        this.codeInputThird = codeInputThird;
        this.codeInputFourth = codeInputFourth;
        this.errorIcon = errorIcon;
        this.resendLabel = resendLabel;
        this.helpLabel = helpLabel;
        this.underlineFirst = underlineFirst;
        this.underlineSecond = underlineSecond;
        this.underlineThird = underlineThird;
        this.underlineFourth = underlineFourth;
    }
}
