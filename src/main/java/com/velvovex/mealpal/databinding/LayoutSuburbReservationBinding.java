/*
 * Declares a reservation section's views (label, title, icon, a restaurant list, and primary and
 * secondary text) and three bindable variables: subtitle, reservation restaurant and product type.
 * A subclass implements the setters, and the getters return the protected fields those setters
 * write, or null before any set. Unlike the meal card bindings, it declares no inflate method.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.domain.ReservationRestaurant;

public abstract class LayoutSuburbReservationBinding extends ViewDataBinding {
    public static final int NONE = 0;
    // views
    public final TextView labelText;
    public final TextView titleText;
    public final AppCompatImageView iconImage;
    public final RecyclerView restaurantList;
    public final TextView primaryText;
    public final TextView secondaryText;
    // variables
    protected String subtitle;
    protected ReservationRestaurant reservationRestaurant;
    protected ProductType productType;
    /**
     * Views are passed in field order; four share the TextView type, so a swap would still
     * compile.
     */
    public LayoutSuburbReservationBinding(Object bindingComponent, View root
        , TextView labelText, TextView titleText, AppCompatImageView iconImage, RecyclerView restaurantList, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, NONE);
        this.labelText = labelText;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.restaurantList = restaurantList;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    //setters
    public abstract void setSubtitle(String subtitle);

    public String getSubtitle() {
      return subtitle;
    }
    public abstract void setProductType(ProductType productType);

    public ProductType getProductType() {
      return productType;
    }
    public abstract void setReservationRestaurant(ReservationRestaurant reservationRestaurant);

    public ReservationRestaurant getReservationRestaurant() {
      return reservationRestaurant;
    }
}
