/*
 * Declares the binding for the delivery address dialog layout. It exposes the submit button, the
 * result RecyclerView and the address input, and inflates that layout through the data binding
 * library.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogDeliveryAddressBinding extends ViewDataBinding {

    /**
     * Holds 0, assigned in the static block.
     */
    public static final int DEFAULT_VALUE;
    public final Button submitButton;
    public final RecyclerView resultList;
    public final AppCompatEditText addressInput;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogDeliveryAddressBinding(Object _bindingComponent, View _root
          , Button submitButton
          , RecyclerView resultList
          , AppCompatEditText addressInput
    ) {
        super(0, _root, _bindingComponent);

        this.submitButton = submitButton;
        this.resultList = resultList;
        this.addressInput = addressInput;

    }

    /**
     * Convenience overload with no parent and no attachment; the caller places the returned root.
     */
    public static DialogDeliveryAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Delegates to inflateInternal with R.layout.dialog_delivery_address and no
     * DataBindingComponent.
     */
    public static DialogDeliveryAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogDeliveryAddressBinding>inflateInternal(inflater, R.layout.dialog_delivery_address, root, attachToRoot, null);
    }
}
