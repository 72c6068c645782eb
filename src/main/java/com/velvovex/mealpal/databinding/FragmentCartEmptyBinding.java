package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCartEmptyBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * The only view exposed; the other mapped slots stay inside the subclass.
     */
    public final TextView actionButton;

    public FragmentCartEmptyBinding(Object _bindingComponent, View _root, TextView actionButton) {
        super(0, _root, _bindingComponent);
        this.actionButton = actionButton;
    }
}
