/*
 * Base binding for the empty-state cell of workpal preferences. It keeps one text view and a view
 * model that subclasses set through setViewModel.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel;

public abstract class CellWorkpalPreferencessEmptyBinding extends ViewDataBinding {
    public final AppCompatTextView emptyText;

    /**
     * Defaults to null; getViewModel returns it unchanged.
     */
    public WorkpalPreferencesViewModel mViewModel;

    public CellWorkpalPreferencessEmptyBinding(Object _bindingComponent, View _root,
        AppCompatTextView emptyText) {
        super(0, _root, _bindingComponent);
        this.emptyText = emptyText;
    }
    public abstract void setViewModel(WorkpalPreferencesViewModel ViewModel);

    public WorkpalPreferencesViewModel getViewModel() {
        return mViewModel;
    }

}
