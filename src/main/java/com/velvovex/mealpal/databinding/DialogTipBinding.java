/*
 * Abstract base for the tip dialog binding. It keeps ten final view references: two loading frames
 * with their progress bars, the dismiss icon, the kudos-sent layout, three texts and a
 * KonfettiView from the konfetti library. A concrete subclass's constructor fills these once. The
 * static inflate helpers build the binding from the dialog_tip layout through
 * ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class DialogTipBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final FrameLayout giveTipLoadingFrame;
    public final FrameLayout sendHighFiveLoadingFrame;
    public final AppCompatImageView dismissIcon;
    public final LinearLayout kudosSentLayout;
    public final ProgressBar giveTipLoading;
    public final ProgressBar sendHighFiveLoading;
    public final TextView giveTipText;
    public final TextView sendHighFiveText;
    public final TextView titleText;
    public final KonfettiView konfettiView;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Each view goes into its field unchanged. The subclass passes them positionally in this
     * order, so the two must change together.
     */
    public DialogTipBinding(Object bindingComponent, View root, FrameLayout giveTipLoadingFrame, FrameLayout sendHighFiveLoadingFrame, AppCompatImageView dismissIcon, LinearLayout kudosSentLayout, ProgressBar giveTipLoading, ProgressBar sendHighFiveLoading, TextView giveTipText, TextView sendHighFiveText, TextView titleText, KonfettiView konfettiView) {
        super(0, root, bindingComponent);
        this.giveTipLoadingFrame = giveTipLoadingFrame;
        this.sendHighFiveLoadingFrame = sendHighFiveLoadingFrame;
        this.dismissIcon = dismissIcon;
        this.kudosSentLayout = kudosSentLayout;
        this.giveTipLoading = giveTipLoading;
        this.sendHighFiveLoading = sendHighFiveLoading;
        this.giveTipText = giveTipText;
        this.sendHighFiveText = sendHighFiveText;
        this.titleText = titleText;
        this.konfettiView = konfettiView;
    }

    public static DialogTipBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root view.
        return inflate(inflater, null, false);
    }

    public static DialogTipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component to inflateInternal.
        return ViewDataBinding.<DialogTipBinding>inflateInternal(inflater, R.layout.dialog_tip, root, attachToRoot, null);
    }
}
