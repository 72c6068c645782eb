/*
 * Base binding for the refer cell layout. It holds the Refer cell model, which subclasses store
 * through setRefer.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.activity.ButterflyActivityCoworkerHelper;

public abstract class CellWorkpalForListReferBinding extends ViewDataBinding {
    /**
     * Has no getter; subclasses read it directly.
     */
    public ButterflyActivityCoworkerHelper.Cell.Refer mRefer;

    public CellWorkpalForListReferBinding(Object _bindingComponent, View _root) {
        super(0, _root, _bindingComponent);
    }
    public abstract void setRefer(ButterflyActivityCoworkerHelper.Cell.Refer Refer);
}
