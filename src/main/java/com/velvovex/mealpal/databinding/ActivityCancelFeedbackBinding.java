/*
 * An abstract binding for the cancel-feedback screen that only hands out views. These are the
 * comments field, a progress view, the eleven score labels 0 to 10, the seek bar and its line, the
 * subheader, and the reactivate and submit views. It observes no fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityCancelFeedbackBinding extends ViewDataBinding {

    /**
     * The score labels come in the order 0, 1, 10, 2 … 9, so num10Label is the third label
     * argument; callers must pass the views in this order or labels land in the wrong fields.
     */
    public ActivityCancelFeedbackBinding(Object _bindingComponent, View root, TextInputEditText textInputEditText, View progressView, TextView numZeroLabel, TextView num1Label, TextView num10Label, TextView num2Label, TextView num3Label, TextView num4Label, TextView num5Label, TextView num6Label, TextView num7Label, TextView num8Label, TextView num9Label, SeekBar seekBar, TextView subheaderText, TextView reactivateText, TextView submitFeedbackText, FrameLayout seekLine) {
        // With zero observed fields, no data change triggers a rebind.
        super(0, root, _bindingComponent);
        this.etComments = textInputEditText;
        this.progressView = progressView;
        this.num0Label = numZeroLabel;
        this.num1Label = num1Label;
        this.num10Label = num10Label;
        this.num2Label = num2Label;
        this.num3Label = num3Label;
        this.num4Label = num4Label;
        this.num5Label = num5Label;
        this.num6Label = num6Label;
        this.num7Label = num7Label;
        this.num8Label = num8Label;
        this.num9Label = num9Label;
        this.seekBar = seekBar;
        this.subheaderText = subheaderText;
        // reactivateText is stored as reactivateAccountButton and submitFeedbackText as
        // submitFeedbackButton.
        this.reactivateAccountButton = reactivateText;
        this.submitFeedbackButton = submitFeedbackText;
        // The seekLine frame is exposed as seekBarLine.
        this.seekBarLine = seekLine;
    }

    public final TextInputEditText etComments;

    public final View progressView;

    public final TextView num0Label;

    public final TextView num10Label;

    public final TextView num1Label;

    public final TextView num2Label;

    public final TextView num3Label;

    public final TextView num4Label;

    public final TextView num5Label;

    public final TextView num6Label;

    public final TextView num7Label;

    public final TextView num8Label;

    public final TextView num9Label;

    public final SeekBar seekBar;

    public final TextView subheaderText;

    public final TextView reactivateAccountButton;

    public final TextView submitFeedbackButton;

    public final FrameLayout seekBarLine;
}
