/*
 * An abstract binding for the main screen layout. It exposes the update banner, its action button,
 * the bottom navigation and the root layout as fields, and holds the ButterflyMainViewModel they
 * are bound to. The concrete subclass supplies the views from the inflated layout and implements
 * setViewModel and the binding logic.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.view.AdvancedBottomNavigationView;
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel;

public abstract class ActivityButterflyMainBinding extends ViewDataBinding {

    public ActivityButterflyMainBinding(Object _bindingComponent, View container, AppCompatTextView textView, ConstraintLayout constraintLayout, AppCompatImageView imageView, AdvancedBottomNavigationView navigationView, ConstraintLayout constraintLayout1) {
        // The 2 is the number of observed fields: the update info flow (id 0) and the loading flow
        // (id 1). It must match the ids handled in onFieldChange().
        super(2, container, _bindingComponent);
        // Argument order decides the fields: textView becomes autoUpdateButton, the first
        // ConstraintLayout becomes updateLayout and the second becomes rootLayout.
        this.autoUpdateButton = textView;
        this.updateLayout = constraintLayout;
        this.actionButton = imageView;
        this.bottomNavView = navigationView;
        this.rootLayout = constraintLayout1;
    }

    /**
     * Written by the subclass's setViewModel, which also flags a rebind; it stays null until set,
     * and getViewModel returns it as is.
     */
    protected ButterflyMainViewModel viewModel;

    public final AppCompatTextView autoUpdateButton;

    public final ConstraintLayout updateLayout;

    public final AppCompatImageView actionButton;

    public final AdvancedBottomNavigationView bottomNavView;

    public final ConstraintLayout rootLayout;

    public abstract void bindPendingState();

    public abstract void setViewModel(ButterflyMainViewModel viewModel);

    public ButterflyMainViewModel getViewModel() {
      return viewModel;
    }
}
