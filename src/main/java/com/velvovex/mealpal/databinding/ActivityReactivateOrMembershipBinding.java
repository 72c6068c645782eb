/*
 * Holds typed references to the views of the reactivate-or-membership screen: a loading overlay, a
 * close icon and six text views, all set once in the constructor.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReactivateOrMembershipBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkItOutButton;
    @NonNull
    public final TextView contactUsLabel;
    @NonNull
    public final TextView currentPlanDetails;
    @NonNull
    public final TextView currentPlanName;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final TextView reactivateButton;
    /**
     * Subclasses must pass the views in this parameter order, which starts with the loading
     * container and close icon and differs from the order of the field declarations.
     */
    public ActivityReactivateOrMembershipBinding(Object _bindingComponent, View _root,
            FrameLayout loadingContainer, AppCompatImageView closeButton, TextView checkItOutButton,
            TextView contactUsLabel, TextView currentPlanDetails,
            TextView currentPlanName, TextView headerText, TextView reactivateButton) {
        super(0, _root, _bindingComponent);
        this.loadingContainer = loadingContainer;
        this.closeButton = closeButton;
        this.checkItOutButton = checkItOutButton;
        this.contactUsLabel = contactUsLabel;
        this.currentPlanDetails = currentPlanDetails;
        this.currentPlanName = currentPlanName;
        this.headerText = headerText;
        this.reactivateButton = reactivateButton;
    }
}
