/*
 * Fills the simpler meal card from a schedule and a product type. Setters store into the
 * superclass field, OR a dirty bit (schedule 0x1, product type 0x2) and request a rebind, while
 * invalidateAll sets 0x8, which every mask includes. executeBindings copies and clears the bits
 * under the lock, then writes the meal's name and description when the schedule changed and
 * recolours the name when the product type changed.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.domain.Meal;
import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.domain.Restaurant;
import com.velvovex.mealpal.domain.Schedule;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

public class LayoutOtherMealCardBindingImpl extends LayoutOtherMealCardBinding  {

    /**
     * Only the card and the icon are located by id, in slots 3 and 4; slots 0 to 2 hold the tagged
     * views.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(R.id.cv_meal_card, 3);
        VIEW_ID_INDEXES.put(R.id.icon, 4);
    }
    // variables
    public long mDirtyFlags = -1L;

    public LayoutOtherMealCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover indexes 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_INDEXES));
    }
    /**
     * Slot 0 becomes contentLayout, slot 1 nameText and slot 2 descriptionText.
     */
    private LayoutOtherMealCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (FrameLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        this.descriptionText.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The first pass after construction runs with 0x8, so both the texts and the colour are
        // applied.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both 0x9 and 0xa in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int bindingComponentsIndex, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void setSchedule(Schedule Schedule) {
        super.schedule = Schedule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setProductType(ProductType ProductType) {
        super.productType = ProductType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public final void setRestaurant(Restaurant Restaurant) {
    }

    @Override
    public final void executeBindings() {
        // Takes and clears the bits in one locked step so a setter called meanwhile is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Schedule schedule = super.schedule;
        ProductType productType = super.productType;
        String scheduleMealDescription = null;
        Meal scheduleMeal = null;
        String name = null;

        // A null schedule or a schedule without a meal leaves both strings null, and both views
        // receive that null text.
        if ((dirtyFlags & 0x9L) != 0) {

                if (schedule != null) {
                    // read com.velvovex.mealpal.domain.Schedule.getMeal()
                    scheduleMeal = schedule.getMeal();
                }

                if (scheduleMeal != null) {
                    // read com.velvovex.mealpal.domain.Meal.getDescription()
                    scheduleMealDescription = scheduleMeal.getDescription();
                }

                if (scheduleMeal != null) {
                    // read com.velvovex.mealpal.domain.Meal.getName()
                    name = scheduleMeal.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, scheduleMealDescription);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        // Example: calling setProductType alone gives 0x2, which matches 0xa but not 0x9, so only
        // setProductTextColor runs and both texts stay as they were.
        if ((dirtyFlags & 0xaL) != 0) {

            DataBindingUtilsKt.setProductTextColor(this.nameText, productType);
        }
    }
}
