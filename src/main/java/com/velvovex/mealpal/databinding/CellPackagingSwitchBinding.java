/*
 * Abstract data binding for a layout that holds a segmented button group, the reusableSwitch. It
 * keeps that view and declares the view-model setter that a subclass supplies.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.velvovex.mealpal.meal.MealViewModel;

public abstract class CellPackagingSwitchBinding extends ViewDataBinding {
    public final SegmentedButtonGroup reusableSwitch;

    public abstract void setViewModel(MealViewModel viewModel);

public CellPackagingSwitchBinding(Object _bindingComponent, View _root, SegmentedButtonGroup reusableSwitch) {
    // The 0 is the number of local fields, so this binding observes nothing.
    super(0, _root, _bindingComponent);
    this.reusableSwitch = reusableSwitch;
}
}
