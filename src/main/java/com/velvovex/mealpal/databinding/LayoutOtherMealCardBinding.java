/*
 * Declares the views and two bindable variables, schedule and productType, of a simpler meal card,
 * with abstract setters that a subclass implements. setRestaurant is also abstract but has no
 * matching field or getter here. The inflate methods build an instance from
 * R.layout.layout_other_meal_card.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.domain.Restaurant;
import com.velvovex.mealpal.domain.Schedule;

public abstract class LayoutOtherMealCardBinding extends ViewDataBinding {
    public static final int NONE = 0;
    // views
    public final CardView mealCard;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView iconImage;
    public final FrameLayout contentLayout;
    public final AppCompatTextView nameText;
    // variables
    protected Schedule schedule;
    protected ProductType productType;
    /**
     * Views arrive in field order; nameText and descriptionText share a type, so swapping them
     * would still compile.
     */
    public LayoutOtherMealCardBinding(Object bindingComponent, View root
        , CardView mealCard, AppCompatTextView descriptionText, AppCompatImageView iconImage, FrameLayout contentLayout, AppCompatTextView nameText) {
        super(NONE, root, bindingComponent);
        this.mealCard = mealCard;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
    }

    //setters
    public abstract void setProductType(ProductType productType);

    public ProductType getProductType() {
      return productType;
    }
    public abstract void setRestaurant(Restaurant restaurant);
    public abstract void setSchedule(Schedule schedule);

    public Schedule getSchedule() {
      return schedule;
    }

    /**
     * Inflates with no parent and without attaching; the caller places the root view.
     */
    public static LayoutOtherMealCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses a null binding component when inflating R.layout.layout_other_meal_card.
     */
    public static LayoutOtherMealCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutOtherMealCardBinding>inflateInternal(inflater, R.layout.layout_other_meal_card, root, attachToRoot, null);
    }
}
