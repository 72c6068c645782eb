/*
 * Holds the views of one dialog layout, a progress bar and five text views, as final fields,
 * together with the OnHoldViewModel its bindings read from. Callers create it with a static
 * inflate method and then pass it a view model through the abstract setViewModel, which the
 * concrete subclass implements.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.onboarding.onhold.OnHoldViewModel;

public abstract class DialogMarketReactivationHoldBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public final TextView fifthTextView;

    /**
     * Protected so the implementing subclass can store it; getViewModel returns the value stored
     * last.
     */
    protected OnHoldViewModel viewModel;

    public DialogMarketReactivationHoldBinding(Object obj, View view, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(2, view, obj);
        this.progressBar = progressBar;
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.fourthTextView = textView4;
        this.fifthTextView = textView5;
    }

    public abstract void setViewModel(OnHoldViewModel onHoldViewModel);

    public OnHoldViewModel getViewModel() {
      return viewModel;
    }

    public static DialogMarketReactivationHoldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToRoot is true and root is non-null, the inflated layout is added to root;
     * otherwise the caller places it.
     */
    public static DialogMarketReactivationHoldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogMarketReactivationHoldBinding>inflateInternal(inflater, R.layout.dialog_market_reactivation_hold, root, attachToRoot, null);
    }
}
