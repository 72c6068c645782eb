/*
 * Holds the cancel-reason views that code works with: a close button, the title and subtitle, a
 * reason icon, a special-offer title with its rollover container, the call-to-action and
 * cancel-anyways buttons, a progress bar and a loading overlay. All are final and assigned once,
 * in the order the subclass passes them. The static inflate methods create the binding from the
 * fragment_cancel_reason layout.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCancelReasonBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final FrameLayout loadingContainer;
    public final FrameLayout rolloverPlanContainer;
    public final AppCompatImageView cancelReasonIcon;
    public final AppCompatImageView closeButton;
    public final ProgressBar progressBar;
    public final TextView cancelAnywaysButton;
    public final TextView ctaButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView specialOfferTitle;

    /**
     * Two FrameLayouts, two image views and five TextViews sit side by side, so swapped arguments
     * of the same type still compile. The concrete binding fills loadingContainer from
     * fl_loading_container and rolloverPlanContainer from fl_rollover_plan.
     */
    public FragmentCancelReasonBinding(Object component, View view, FrameLayout loadingContainer,
                                       FrameLayout rolloverPlanContainer, AppCompatImageView cancelReasonIcon, AppCompatImageView closeButton,
                                       ProgressBar progressBar, TextView cancelAnywaysButton, TextView ctaButton,
                                       TextView subtitleText, TextView titleText, TextView specialOfferTitle) {
        super(0, view, component);
        this.loadingContainer = loadingContainer;
        this.rolloverPlanContainer = rolloverPlanContainer;
        this.cancelReasonIcon = cancelReasonIcon;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.cancelAnywaysButton = cancelAnywaysButton;
        this.ctaButton = ctaButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.specialOfferTitle = specialOfferTitle;
    }

    /**
     * Shortcut for inflating with no parent and no attachment.
     */
    public static FragmentCancelReasonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses the default binding component; with attachToRoot true, the inflated view is added to
     * root.
     */
    public static FragmentCancelReasonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCancelReasonBinding>inflateInternal(inflater, R.layout.fragment_cancel_reason, root, attachToRoot, null);
    }
}
