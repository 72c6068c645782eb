/*
 * An abstract binding for the change-plan screen that exposes its progress view, recycler view and
 * toolbar; it observes no fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityChangePlanBinding extends ViewDataBinding {

    /**
     * The argument order is progress view, recycler view, then toolbar, and the subclass passes
     * its slots in that order.
     */
    public ActivityChangePlanBinding(Object _bindingComponent, View root, View progressView, RecyclerView recyclerView, Toolbar toolbar) {
        super(0, root, _bindingComponent);
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public final View progressView;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;
}
