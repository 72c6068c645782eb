/*
 * Abstract binding for a dialog layout whose only exposed view is the root-level FrameLayout held
 * in parent, filled in by a concrete subclass.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogOrderNumberBinding extends ViewDataBinding {

    public final FrameLayout parent;

    public DialogOrderNumberBinding(Object obj, View view, FrameLayout frameLayout) {
        super(0, view, obj);
        this.parent = frameLayout;
    }
}
