/*
 * Exposes the views of a marketplace meal card: a CardView holding an image plus name, cuisine,
 * distance, price, rating, status and time texts. It also holds five variables, flag, label,
 * price, restaurant and schedule, that the layout binds to. Each variable is set through an
 * abstract setter so the concrete subclass can mark it dirty and rebind, and all but the label
 * also have a getter.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.domain.MenuPurchasePrice;
import com.velvovex.mealpal.domain.Restaurant;
import com.velvovex.mealpal.domain.Schedule;

public abstract class LayoutMarketplaceMealCardBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView cuisineText;

  public final TextView distanceText;

  public final ImageView imageView;

  public final TextView nameText;

  public final TextView priceText;

  public final TextView ratingText;

  public final TextView statusText;

  public final TextView timeText;

  /**
   * Boxed Boolean, so besides true and false it can be null, which is also its value before
   * setFlag.
   */
  public Boolean mFlag;

  public String mLabel;

  public MenuPurchasePrice mPrice;

  public Restaurant mRestaurant;

  public Schedule mSchedule;

  public LayoutMarketplaceMealCardBinding(Object _bindingComponent, View _root,
      CardView cardView, ImageView imageView, TextView cuisineText,
      TextView distanceText, TextView nameText,
      TextView priceText, TextView ratingText, TextView statusText,
      TextView timeText) {
    // Zero observed local fields: the five variables are plain values, so changes reach the views
    // only through their setters.
    super(0, _root, _bindingComponent);
    this.cardView = cardView;
    this.imageView = imageView;
    this.cuisineText = cuisineText;
    this.distanceText = distanceText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  public abstract void setLabel(String label);

  public abstract void setFlag(Boolean flag);

  public Boolean getFlag() {
    return mFlag;
  }

  public abstract void setPrice(MenuPurchasePrice price);

  public MenuPurchasePrice getPrice() {
    return mPrice;
  }

  public abstract void setRestaurant(Restaurant restaurant);

  public Restaurant getRestaurant() {
    return mRestaurant;
  }

  public abstract void setSchedule(Schedule schedule);

  public Schedule getSchedule() {
    return mSchedule;
  }
}
