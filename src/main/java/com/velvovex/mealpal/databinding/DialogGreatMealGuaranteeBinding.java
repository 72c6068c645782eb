/*
 * Declares the binding for the great meal guarantee dialog layout. It exposes the root frame and
 * two buttons, plus a GMGDialog variable set through an abstract setter; the static methods
 * inflate R.layout.dialog_great_meal_guarantee.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.gmg.ui.GMGDialog;

public abstract class DialogGreatMealGuaranteeBinding extends ViewDataBinding {

    /**
     * Holds 0, assigned in the static block.
     */
    public static final int DEFAULT_VALUE;
    /**
     * The bound dialog. This class has no getter for it; DialogGreatMealGuaranteeBindingImpl reads
     * it when a tap arrives.
     */
    public GMGDialog mGmgDialog;
    public final FrameLayout rootFrame;
    public final AppCompatButton gotItButton;
    public final AppCompatButton learnMoreButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogGreatMealGuaranteeBinding(Object _bindingComponent, View _root
          , FrameLayout rootFrame
          , AppCompatButton gotItButton
          , AppCompatButton learnMoreButton
    ) {
        super(0, _root, _bindingComponent);

        this.rootFrame = rootFrame;
        this.gotItButton = gotItButton;
        this.learnMoreButton = learnMoreButton;

    }

    /**
     * DialogGreatMealGuaranteeBindingImpl implements this by storing the dialog and requesting a
     * rebind.
     */
    public abstract void setGmgDialog(GMGDialog gmgDialog);

    /**
     * Inflates detached from any parent.
     */
    public static DialogGreatMealGuaranteeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Delegates to inflateInternal with the great meal guarantee layout and no binding component.
     */
    public static DialogGreatMealGuaranteeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogGreatMealGuaranteeBinding>inflateInternal(inflater, R.layout.dialog_great_meal_guarantee, root, attachToRoot, null);
    }
}
