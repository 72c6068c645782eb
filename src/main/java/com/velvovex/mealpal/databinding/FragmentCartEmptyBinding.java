/*
 * Exposes the single action button of the empty-cart screen, set once by the subclass, and builds
 * the binding from the fragment_cart_empty layout.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCartEmptyBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final TextView actionButton;

    /**
     * The button is stored as given, with no check that rejects null.
     */
    public FragmentCartEmptyBinding(Object _bindingComponent, View _root, TextView actionButton) {
        super(0, _root, _bindingComponent);
        this.actionButton = actionButton;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static FragmentCartEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot true, the view is added to root; the null means the default component.
     */
    public static FragmentCartEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCartEmptyBinding>inflateInternal(inflater, R.layout.fragment_cart_empty, root, attachToRoot, null);
    }
}
