/*
 * Holds typed references to four views of the reactivate-to-membership screen: the loading overlay
 * with its progress bar, the on-hold text and the reactivate button.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReactivateToMembershipBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final TextView onHoldUntilText;
    @NonNull
    public final TextView reactivateButton;
    /**
     * Subclasses pass the views in this order, loading container first and reactivate button last.
     */
    public ActivityReactivateToMembershipBinding(Object _bindingComponent, View _root,
            FrameLayout loadingContainer, ProgressBar loadingProgress, TextView onHoldUntilText,
            TextView reactivateButton) {
        super(0, _root, _bindingComponent);
        this.loadingContainer = loadingContainer;
        this.loadingProgress = loadingProgress;
        this.onHoldUntilText = onHoldUntilText;
        this.reactivateButton = reactivateButton;
    }
}
