/*
 * Holds final references to the signed-up referral row's root ConstraintLayout, its date, label
 * and name TextViews, and its divider View. A subclass fills these from mapped slots, and the
 * constructor only stores them.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewReferralHistorySignedupBinding extends ViewDataBinding {
    public static final int NONE;
    public final ConstraintLayout rootLayout;
    public final TextView dateText;
    public final TextView labelText;
    public final TextView nameText;
    public final View divider;

    static {
        NONE = 0;
    }

    public ViewReferralHistorySignedupBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , TextView dateText
        , TextView labelText
        , TextView nameText
        , View divider
    ) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.labelText = labelText;
        this.nameText = nameText;
        this.divider = divider;
    }
}
