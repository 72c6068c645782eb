/*
 * Holds a single final reference to the referral history section header's title TextView, supplied
 * by a subclass after mapping the view tree.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewReferralHistorySectionHeaderBinding extends ViewDataBinding {
    public static final int NONE;
    public final TextView titleText;

    static {
        NONE = 0;
    }

    public ViewReferralHistorySectionHeaderBinding(Object _bindingComponent, View _root
        , TextView titleText
    ) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
    }
}
