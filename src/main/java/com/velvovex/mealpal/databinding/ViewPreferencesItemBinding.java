/*
 * Holds final references to the preferences row's progress FrameLayout, SwitchCompat and label
 * TextView. Its inflate methods return this type for R.layout.view_preferences_item. The
 * one-argument form inflates with no parent and no attach.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPreferencesItemBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout progressContainer;
    public final SwitchCompat switchView;
    public final TextView labelText;

    static {
        NONE = 0;
    }

    public ViewPreferencesItemBinding(Object _bindingComponent, View _root
        , FrameLayout progressContainer
        , SwitchCompat switchView
        , TextView labelText
    ) {
        super(0, _root, _bindingComponent);
        this.progressContainer = progressContainer;
        this.switchView = switchView;
        this.labelText = labelText;
    }

    public static ViewPreferencesItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPreferencesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null DataBindingComponent. When attachToRoot is true, the inflated view is
        // added to root.
        return ViewDataBinding.<ViewPreferencesItemBinding>inflateInternal(inflater, R.layout.view_preferences_item, root, attachToRoot, null);
    }
}
