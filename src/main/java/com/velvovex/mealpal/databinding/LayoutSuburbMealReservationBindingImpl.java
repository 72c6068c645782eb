/*
 * Shows a reservation row's meal name and subtitle and tints the subtitle by product type. Each
 * setter stores into the superclass field and ORs its bit (weekday meal 0x1, subtitle 0x2, product
 * type 0x4); invalidateAll sets 0x8. executeBindings copies and clears the bits, then updates each
 * output only when one of its inputs or 0x8 is set.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.domain.WeekdayScheduleMeal;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

public class LayoutSuburbMealReservationBindingImpl extends LayoutSuburbMealReservationBinding  {

    // variables
    public long mDirtyFlags = -1L;

    public LayoutSuburbMealReservationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, because all three slots come from binding tags: slot 0 is the
        // ConstraintLayout and slots 1 and 2 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutSuburbMealReservationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mealNameText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 matches all three masks in executeBindings, so every output is written on
                // the next pass.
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
    public final void setWeekdayMeal(WeekdayScheduleMeal WeekdayMeal) {
        super.weekdayMeal = WeekdayMeal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public final void setProductType(ProductType ProductType) {
        super.productType = ProductType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public final void setMealSubtitle(String MealSubtitle) {
        super.mealSubtitle = MealSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and zeroes the bits under the lock so a setter called during the pass marks the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        WeekdayScheduleMeal weekdayMeal = super.weekdayMeal;
        String mealSubtitle = super.mealSubtitle;
        ProductType productType = super.productType;
        String weekdayMealName = null;

        // A null weekday meal leaves the name null, and mealNameText receives that null text.
        if ((dirtyFlags & 0x9L) != 0) {

                if (weekdayMeal != null) {
                    // read com.velvovex.mealpal.domain.WeekdayScheduleMeal.getName()
                    weekdayMealName = weekdayMeal.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mealNameText, weekdayMealName);
        }
        // Example: calling setMealSubtitle gives 0x2, which matches 0xa only, so the subtitle text
        // changes but its colour is reapplied only after a product type change or a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, mealSubtitle);
        }
        // Mask 0xc follows product type changes and full refreshes.
        if ((dirtyFlags & 0xcL) != 0) {

            DataBindingUtilsKt.setProductTextColor(this.subtitleText, productType);
        }
    }
}
