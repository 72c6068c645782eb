/*
 * Holds final references to the four views of the menu-details location row, which a subclass
 * fills in after it maps the view tree. The type has no inflate helpers, so an instance is
 * obtained through that subclass's constructor.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMenuDetailsLocationBinding extends ViewDataBinding {
    public static final int NONE;
    public final ConstraintLayout rootLayout;
    public final ImageView checkIcon;
    public final TextView addressText;
    public final TextView addressTypeText;

    static {
        NONE = 0;
    }

    public ViewMenuDetailsLocationBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , ImageView checkIcon
        , TextView addressText
        , TextView addressTypeText
    ) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.checkIcon = checkIcon;
        this.addressText = addressText;
        this.addressTypeText = addressTypeText;
    }
}
