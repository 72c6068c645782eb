/*
 * Holds only the binding root: it declares no view fields and registers zero observable local
 * fields with ViewDataBinding.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RowFavouritesRestaurantsBinding extends ViewDataBinding {
    public RowFavouritesRestaurantsBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
    }
}
