/*
 * Holds final references to the remaining-meals layout: two ConstraintLayouts, a LinearLayout
 * section, two FrameLayouts and nine TextViews. The inflate methods return this type for
 * R.layout.view_remaining_meals, and the one-argument form leaves the view detached. The
 * constructor only stores what the caller supplies, so each field is the view at the matching
 * argument position.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRemainingMealsBinding extends ViewDataBinding {
    public static final int NONE;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final LinearLayout sectionLayout;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;

    static {
        NONE = 0;
    }

    /**
     * The order of the fourteen parameters must match the order the caller casts its slots in.
     * Swapping two TextView arguments would compile, but it would bind each field to the wrong
     * view.
     */
    public ViewRemainingMealsBinding(Object _bindingComponent, View _root
        , ConstraintLayout topLayout
        , ConstraintLayout bottomLayout
        , LinearLayout sectionLayout
        , FrameLayout firstFrame
        , FrameLayout secondFrame
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        , TextView sixthText
        , TextView seventhText
        , TextView eighthText
        , TextView ninthText
    ) {
        super(0, _root, _bindingComponent);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.sectionLayout = sectionLayout;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
    }

    public static ViewRemainingMealsBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    public static ViewRemainingMealsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewRemainingMealsBinding>inflateInternal(inflater, R.layout.view_remaining_meals, root, attachToRoot, null);
    }
}
