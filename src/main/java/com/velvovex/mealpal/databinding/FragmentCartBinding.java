/*
 * Exposes four cart-screen views (the add-card zone, the date text and the left and right day
 * icons) as final fields set once by the subclass constructor. The inflate methods build the
 * binding from the fragment_cart layout.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCartBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * Typed as plain View, so any view type in the layout fits this slot.
     */
    public final View addCardZone;

    public final TextView dateText;

    public final AppCompatImageView leftDayIcon;

    public final AppCompatImageView rightDayIcon;

    /**
     * Arguments are stored in declaration order without checks, and the two icons share a type.
     */
    public FragmentCartBinding(Object _bindingComponent, View _root, View addCardZone,
            TextView dateText, AppCompatImageView leftDayIcon,
            AppCompatImageView rightDayIcon) {
        super(0, _root, _bindingComponent);
        this.addCardZone = addCardZone;
        this.dateText = dateText;
        this.leftDayIcon = leftDayIcon;
        this.rightDayIcon = rightDayIcon;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static FragmentCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses the default binding component for the fragment_cart layout.
     */
    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, root, attachToRoot, null);
    }
}
