/*
 * Holds the meal name and subtitle views of a reservation row, along with three bindable
 * variables: a weekday meal, a subtitle string and a product type. Setters are abstract, and
 * getters return the last stored value or null.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.domain.WeekdayScheduleMeal;

public abstract class LayoutSuburbMealReservationBinding extends ViewDataBinding {
    public static final int NONE = 0;
    // views
    public final TextView mealNameText;
    public final TextView subtitleText;
    // variables
    protected String mealSubtitle;
    protected ProductType productType;
    protected WeekdayScheduleMeal weekdayMeal;
    /**
     * Both views are TextViews, so passing them in the wrong order would compile and swap them.
     */
    public LayoutSuburbMealReservationBinding(Object bindingComponent, View root
        , TextView mealNameText, TextView subtitleText) {
        super(bindingComponent, root, NONE);
        this.mealNameText = mealNameText;
        this.subtitleText = subtitleText;
    }

    //setters
    public abstract void setWeekdayMeal(WeekdayScheduleMeal weekdayMeal);

    public WeekdayScheduleMeal getWeekdayMeal() {
      return weekdayMeal;
    }
    public abstract void setProductType(ProductType productType);

    public ProductType getProductType() {
      return productType;
    }
    public abstract void setMealSubtitle(String mealSubtitle);

    public String getMealSubtitle() {
      return mealSubtitle;
    }
}
