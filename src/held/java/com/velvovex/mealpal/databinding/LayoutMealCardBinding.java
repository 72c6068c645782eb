package com.velvovex.mealpal.databinding;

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

/**
 * Holds the meal card's views, fixed at construction, and twelve bindable variables. The variables
 * are public fields. Assigning one directly calls nothing, so views refresh only through the
 * matching setter or a later rebind.
 */
public abstract class LayoutMealCardBinding extends ViewDataBinding {
    /**
     * Passed as the first argument to the ViewDataBinding constructor.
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
    public Schedule schedule;
    public String title;
    public Restaurant restaurant;
    /**
     * This and the Boolean variables are boxed, so null can reach the setters.
     */
    public Integer count;
    public ProductType productType;
    public SubscriptionMenuAdapter.WorkpalGroup workpalGroup;
    public Boolean favourite;
    public String subtitle;
    public Boolean expanded;
    public Boolean selected;
    public Boolean available;
    public MapSchedule.Recommendation recommendation;
    /**
     * Views arrive by position. Many share the type AppCompatTextView, so passing two in the wrong
     * order compiles silently and binds the wrong view.
     */
    public LayoutMealCardBinding(Object bindingComponent, View root
        , CardView mealCard, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView imageView, AppCompatTextView favouriteButton, FrameLayout contentLayout, AppCompatTextView countText, AppCompatTextView priceText, AppCompatTextView ratingText, AppCompatTextView distanceText, AppCompatTextView timeText, AppCompatTextView statusText, AppCompatTextView tagText, AppCompatTextView labelText, TextView expandIcon, TextView badgeText) {
        super(NONE, root, bindingComponent);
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
    public abstract void setAvailable(Boolean available);
    public abstract void setProductType(ProductType productType);
    public abstract void setRecommendation(MapSchedule.Recommendation recommendation);
    public abstract void setRestaurant(Restaurant restaurant);
    public abstract void setSchedule(Schedule schedule);
    public abstract void setWorkpalGroup(SubscriptionMenuAdapter.WorkpalGroup workpalGroup);
    public abstract void setTitle(String title);
    public abstract void setFavourite(Boolean favourite);
    public abstract void setSubtitle(String subtitle);
    public abstract void setExpanded(Boolean expanded);
    public abstract void setCount(Integer count);
}
