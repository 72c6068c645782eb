/*
 * Declares the cart-content views (a header text, a content container and the cart list) together
 * with the bound CartViewModel. The view fields are final and set once by the subclass. The model
 * sits in a protected field: setViewModel is abstract, and getViewModel reads the field back.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.cart.CartViewModel;

public abstract class FragmentCartContentBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final AppCompatTextView headerText;

    public final FrameLayout contentContainer;

    public final RecyclerView cartList;

    /**
     * Null until assigned, because nothing in this class writes it.
     */
    protected CartViewModel viewModel;

    public FragmentCartContentBinding(Object _bindingComponent, View _root,
            AppCompatTextView headerText, FrameLayout contentContainer,
            RecyclerView cartList) {
        super(4, _root, _bindingComponent);
        this.headerText = headerText;
        this.contentContainer = contentContainer;
        this.cartList = cartList;
    }

    /**
     * Declared only; the concrete binding supplies the body.
     */
    public abstract void setViewModel(CartViewModel viewModel);

    public CartViewModel getViewModel() {
      return viewModel;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static FragmentCartContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses the fragment_cart_content layout with the default binding component.
     */
    public static FragmentCartContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCartContentBinding>inflateInternal(inflater, R.layout.fragment_cart_content, root, attachToRoot, null);
    }
}
