/*
 * Holds final references to the invited-referral row's remind button, date and email TextViews and
 * its divider View. A subclass maps these from the inflated tree, and the constructor only stores
 * them.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewReferralHistoryInvitedBinding extends ViewDataBinding {
    public static final int NONE;
    public final TextView remindButton;
    public final TextView dateText;
    public final TextView emailText;
    public final View divider;

    static {
        NONE = 0;
    }

    public ViewReferralHistoryInvitedBinding(Object _bindingComponent, View _root
        , TextView remindButton
        , TextView dateText
        , TextView emailText
        , View divider
    ) {
        super(0, _root, _bindingComponent);
        this.remindButton = remindButton;
        this.dateText = dateText;
        this.emailText = emailText;
        this.divider = divider;
    }
}
