/*
 * Binds a marketplace meal card from five variables: price, restaurant, schedule, label and a
 * favourite flag. Each setter stores its value, ORs one bit into mDirtyFlags under the lock and
 * requests a rebind. executeBindings later copies and clears those bits, then recomputes and
 * writes only the text and visibility outputs whose inputs changed. Bit 0x20 stands for a full
 * refresh and is part of every mask tested, so the first pass after construction fills every bound
 * view. The flag decides whether the price line shows a formatted purchase price or the free
 * string.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.domain.Meal;
import com.velvovex.mealpal.domain.MenuPurchasePrice;
import com.velvovex.mealpal.domain.Restaurant;
import com.velvovex.mealpal.domain.Schedule;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

public class LayoutMarketplaceMealCardBindingImpl extends LayoutMarketplaceMealCardBinding  {

    /**
     * Maps the layout's view ids to binding-array slots 7 to 14; slots 0 to 6 hold the views
     * carrying binding tags, so the array given to mapBindings needs 15 entries.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(R.id.cv_meal_card, 7);
        VIEW_ID_INDEXES.put(R.id.iv_meal_image, 8);
        VIEW_ID_INDEXES.put(R.id.v_scrim, 9);
        VIEW_ID_INDEXES.put(R.id.tv_meal_card_address, 10);
        VIEW_ID_INDEXES.put(R.id.tv_order_button, 11);
        VIEW_ID_INDEXES.put(R.id.tv_restaurant_price_label, 12);
        VIEW_ID_INDEXES.put(R.id.tv_picked_up, 13);
        VIEW_ID_INDEXES.put(R.id.white_transparency, 14);
    }
    // variables
    public long mDirtyFlags = -1L;

    public LayoutMarketplaceMealCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 15 covers slots 0 through 14, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_ID_INDEXES));
    }
    /**
     * Casts each slot to the view type the superclass field expects; slots 9, 10, 12, 13 and 14
     * are mapped but not kept as fields.
     */
    private LayoutMarketplaceMealCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Clears the tags mapBindings used to locate these views, so the views no longer carry
        // them.
        this.distanceText.setTag(null);
        this.nameText.setTag(null);
        this.ratingText.setTag(null);
        this.timeText.setTag(null);
        this.cuisineText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, where the data binding
        // library looks it up for that view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first executeBindings fills all bound views even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone matches every mask in
                // executeBindings and makes the per-variable bits redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x20 left by the constructor, means executeBindings has
            // not yet consumed the latest changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false because no observable fields are registered, so changes made inside a variable
     * object after it was set do not trigger a rebind; call the setter again to refresh.
     */
    @Override
    public final boolean onFieldChange(int bindingComponentsIndex, Object variable, int variableId) {
        return false;
    }

    /**
     * Each setter stores the value, ORs its own bit (label 0x8, schedule 0x4, restaurant 0x2,
     * price 0x1, flag 0x10), notifies property listeners with the variable's id and asks for a
     * rebind; the views change only when executeBindings runs.
     */
    @Override
    public final void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public final void setSchedule(Schedule Schedule) {
        this.mSchedule = Schedule;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setRestaurant(Restaurant Restaurant) {
        this.mRestaurant = Restaurant;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public final void setPrice(MenuPurchasePrice MenuPurchasePrice) {
        this.mPrice = MenuPurchasePrice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Despite the parameter name, this sets mFlag, which executeBindings reads as the favourite
     * state.
     */
    @Override
    public final void setFlag(Boolean Favourite) {
        this.mFlag = Favourite;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the bits in one locked step means a setter called during this pass
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MenuPurchasePrice price = mPrice;
        Restaurant restaurant = mRestaurant;
        Schedule schedule = mSchedule;
        String label = mLabel;
        Boolean favourite = mFlag;
        String androidStringResourcesPriceFormatLabelPriceDoubleRetail = null;
        String restaurantName = null;
        Double priceDoubleRetail = null;
        String scheduleName = null;
        boolean favouriteIsTrue = false;
        boolean favouriteIsFalse = false;
        boolean favouriteIsFalseUnboxed = false;
        String stringresources_price_format = null;
        String pricepurchasePriceLabel = null;
        Double pricepurchasePrice = null;
        Meal scheduleMeal = null;

        // Mask 0x29 (price, label, full refresh) drives the status text; with a null price the
        // retail value stays null and the string is still built with it.
        if ((dirtyFlags & 0x29L) != 0) {

                if (price != null) {
                    // read price.getRetailPrice()
                    priceDoubleRetail = price.getRetailPrice();
                }

                // read android.content.res.Resources.getString(int, java.lang.Object)
                androidStringResourcesPriceFormatLabelPriceDoubleRetail = statusText.getResources().getString(R.string.price_format, label, priceDoubleRetail);
        }
        // Mask 0x22 follows restaurant changes; a null restaurant yields a null name for nameText.
        if ((dirtyFlags & 0x22L) != 0) {

                if (restaurant != null) {
                    // read com.velvovex.mealpal.domain.Restaurant.getName()
                    restaurantName = restaurant.getName();
                }
        }
        // Mask 0x24 follows schedule changes; a null schedule or a schedule without a meal both
        // leave the name null, which is then written to ratingText.
        if ((dirtyFlags & 0x24L) != 0) {

                if (schedule != null) {
                    // read com.velvovex.mealpal.domain.Schedule.getMeal()
                    scheduleMeal = schedule.getMeal();
                }

                if (scheduleMeal != null) {
                    // read com.velvovex.mealpal.domain.Meal.getName()
                    scheduleName = scheduleMeal.getName();
                }
        }
        // Mask 0x39 covers price, label, flag and full refresh, every input of the price line.
        // safeUnbox turns a null flag into false, so an unset flag is treated as not favourite.
        if ((dirtyFlags & 0x39L) != 0) {

                            favouriteIsTrue = ViewDataBinding.safeUnbox(favourite);
                            favouriteIsFalse = !favouriteIsTrue;
                if((dirtyFlags & 0x39L) != 0) {
                    // Sets local bit 0x80 only for a non-favourite card, so the purchase price is
                    // read and formatted only when it will be shown. Example: flag null and label
                    // set gives bit 0x80, so the price line uses price_format with the purchase
                    // price.
                    if(favouriteIsFalse) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Recomputes the visibility input only when the flag changed or a full refresh is
                // pending; a label or price change alone skips it.
                if ((dirtyFlags & 0x30L) != 0) {
                        favouriteIsFalseUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(favouriteIsFalse));
                }
        }
        // Bit 0x80 exists only in the local copy set above, never in mDirtyFlags.
        if ((dirtyFlags & 0x80L) != 0) {

                if (price != null) {
                    // read price.getPurchasePrice()
                    pricepurchasePrice = price.getPurchasePrice();
                }

                // read android.content.res.Resources.getString(int, java.lang.Object)
                stringresources_price_format = cuisineText.getResources().getString(R.string.price_format, label, pricepurchasePrice);
        }
        // When the flag is true, stringresources_price_format stays null and the free string is
        // used instead.
        if ((dirtyFlags & 0x39L) != 0) {

                    // read favouriteIsFalse ? stringresources_price_format : R.string.free
                    pricepurchasePriceLabel = favouriteIsFalse ? stringresources_price_format : cuisineText.getResources().getString(R.string.free);
        }
        // batch finished

        if ((dirtyFlags & 0x30L) != 0) {

            // The two views get opposite booleans from the flag: a true flag passes true for
            // distanceText and false for timeText.
            DataBindingUtilsKt.setVisible(this.distanceText, favouriteIsTrue, true);
            DataBindingUtilsKt.setVisible(this.timeText, favouriteIsFalseUnboxed, true);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, restaurantName);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.ratingText, scheduleName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, androidStringResourcesPriceFormatLabelPriceDoubleRetail);
        }
        // Example: calling only setLabel sets 0x8, which matches 0x29 and 0x39, so statusText and
        // cuisineText are rewritten while the names and visibility stay as they were.
        if ((dirtyFlags & 0x39L) != 0) {

            TextViewBindingAdapter.setText(this.cuisineText, pricepurchasePriceLabel);
        }
    }
}
