/*
 * Declares the view fields and bindable variables of the meal card layout, leaving the setters to
 * a concrete subclass that tracks which variables changed and redraws. The constructor receives
 * views that are already located and stores them in final fields, so callers reach each view
 * without a lookup. Getters return the protected fields the subclass setters write, so a getter
 * reflects the last value set, or null before any set. The static inflate methods build an
 * instance from R.layout.layout_meal_card.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.adapter.menu.SubscriptionMenuAdapter;
import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.domain.Restaurant;
import com.velvovex.mealpal.domain.Schedule;
import com.velvovex.mealpal.model.MapSchedule;

public abstract class LayoutMealCardBinding extends ViewDataBinding {
    /**
     * Passed as the last argument to the ViewDataBinding constructor.
     */
    public static final int NONE = 0;
    // views
    public final CardView mealCard;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView imageView;
    public final AppCompatTextView favouriteButton;
    public final FrameLayout contentLayout;
    public final AppCompatTextView countText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView distanceText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView tagText;
    public final AppCompatTextView labelText;
    public final TextView expandIcon;
    public final TextView badgeText;
    // variables
    protected Schedule schedule;
    /**
     * Boxed Boolean and Integer types let these variables stay null until their setter is called,
     * distinct from false or zero.
     */
    protected String title;
    protected Restaurant restaurant;
    protected Integer count;
    protected ProductType productType;
    protected SubscriptionMenuAdapter.WorkpalGroup workpalGroup;
    protected Boolean favourite;
    protected String subtitle;
    protected Boolean expanded;
    protected Boolean selected;
    protected Boolean available;
    protected MapSchedule.Recommendation recommendation;
    /**
     * Views must be passed in the same order as the fields; most share the AppCompatTextView type,
     * so a swapped argument would still compile and bind the wrong view.
     */
    public LayoutMealCardBinding(Object bindingComponent, View root
        , CardView mealCard, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView imageView, AppCompatTextView favouriteButton, FrameLayout contentLayout, AppCompatTextView countText, AppCompatTextView priceText, AppCompatTextView ratingText, AppCompatTextView distanceText, AppCompatTextView timeText, AppCompatTextView statusText, AppCompatTextView tagText, AppCompatTextView labelText, TextView expandIcon, TextView badgeText) {
        // NONE tells the base class this binding keeps no observed local fields.
        super(bindingComponent, root, NONE);
        this.mealCard = mealCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.favouriteButton = favouriteButton;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.distanceText = distanceText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.tagText = tagText;
        this.labelText = labelText;
        this.expandIcon = expandIcon;
        this.badgeText = badgeText;
    }

    //setters
    public abstract void setSelected(Boolean selected);

    /**
     * Returns the stored value without running pending bindings, so it can differ from what the
     * views show until executeBindings has run.
     */
    public Boolean getSelected() {
      return selected;
    }
    public abstract void setAvailable(Boolean available);

    public Boolean getAvailable() {
      return available;
    }
    public abstract void setProductType(ProductType productType);

    public ProductType getProductType() {
      return productType;
    }
    public abstract void setRecommendation(MapSchedule.Recommendation recommendation);

    public MapSchedule.Recommendation getRecommendation() {
      return recommendation;
    }
    public abstract void setRestaurant(Restaurant restaurant);

    public Restaurant getRestaurant() {
      return restaurant;
    }
    public abstract void setSchedule(Schedule schedule);

    public Schedule getSchedule() {
      return schedule;
    }
    public abstract void setWorkpalGroup(SubscriptionMenuAdapter.WorkpalGroup workpalGroup);

    public SubscriptionMenuAdapter.WorkpalGroup getWorkpalGroup() {
      return workpalGroup;
    }
    public abstract void setTitle(String title);

    public String getTitle() {
      return title;
    }
    public abstract void setFavourite(Boolean favourite);

    public Boolean getFavourite() {
      return favourite;
    }
    public abstract void setSubtitle(String subtitle);

    public String getSubtitle() {
      return subtitle;
    }
    public abstract void setExpanded(Boolean expanded);

    public Boolean getExpanded() {
      return expanded;
    }
    public abstract void setCount(Integer count);

    public Integer getCount() {
      return count;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    public static LayoutMealCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes null as the binding component to inflateInternal, which inflates
     * R.layout.layout_meal_card and returns the binding created for it, typed as this class.
     */
    public static LayoutMealCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMealCardBinding>inflateInternal(inflater, R.layout.layout_meal_card, root, attachToRoot, null);
    }
}
