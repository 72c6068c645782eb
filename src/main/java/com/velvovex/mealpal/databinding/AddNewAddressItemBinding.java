/*
 * Base binding for an item layout that exposes no child views and watches no observable fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AddNewAddressItemBinding extends ViewDataBinding {
  public AddNewAddressItemBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
