/*
 * Holds final references to the plan box's loading FrameLayout and three TextViews. Its inflate
 * methods return this type for R.layout.view_plan_box. The one-argument inflate delegates with a
 * null parent and no attach, so the caller must add the root view itself.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewPlanBoxBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout loadingContainer;
    public final TextView messageText;
    public final TextView seeButton;
    public final TextView titleText;

    static {
        NONE = 0;
    }

    public ViewPlanBoxBinding(Object _bindingComponent, View _root
        , FrameLayout loadingContainer
        , TextView messageText
        , TextView seeButton
        , TextView titleText
    ) {
        super(0, _root, _bindingComponent);
        this.loadingContainer = loadingContainer;
        this.messageText = messageText;
        this.seeButton = seeButton;
        this.titleText = titleText;
    }

    public static ViewPlanBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPlanBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses no DataBindingComponent; the view is attached to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ViewPlanBoxBinding>inflateInternal(inflater, R.layout.view_plan_box, root, attachToRoot, null);
    }
}
