/*
 * Exposes no views; it only forwards the component and root to ViewDataBinding with zero
 * observable fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewAddressTypeBinding extends ViewDataBinding {
    public ViewAddressTypeBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
    }
}
