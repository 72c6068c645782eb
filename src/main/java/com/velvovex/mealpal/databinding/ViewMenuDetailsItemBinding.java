/*
 * Holds the five view references of the menu-details item layout and offers inflate methods that
 * return this type for R.layout.view_menu_details_item. A subclass supplies the views after
 * mapping the inflated tree, and the constructor only stores them in final fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMenuDetailsItemBinding extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatImageView checkIcon;
    public final ConstraintLayout rootLayout;
    public final TextView noticeText;
    public final TextView labelText;
    public final View divider;

    static {
        NONE = 0;
    }

    public ViewMenuDetailsItemBinding(Object _bindingComponent, View _root
        , AppCompatImageView checkIcon
        , ConstraintLayout rootLayout
        , TextView noticeText
        , TextView labelText
        , View divider
    ) {
        super(0, _root, _bindingComponent);
        this.checkIcon = checkIcon;
        this.rootLayout = rootLayout;
        this.noticeText = noticeText;
        this.labelText = labelText;
        this.divider = divider;
    }

    public static ViewMenuDetailsItemBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the returned binding's root view is not attached to
        // any ViewGroup.
        return inflate(inflater, null, false);
    }

    public static ViewMenuDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The trailing null means no DataBindingComponent is supplied for this inflation.
        return ViewDataBinding.<ViewMenuDetailsItemBinding>inflateInternal(inflater, R.layout.view_menu_details_item, root, attachToRoot, null);
    }
}
