/*
 * Connects the rate-meal layout's views to the fields of FragmentRateMealBinding and binds nothing
 * else: there are no expressions, no observed fields and no click callbacks. The public
 * constructor has mapBindings collect 33 views into an array, with the root at slot 0 and each id
 * in sViewsWithIds at its listed slot. The private constructor casts those slots into the
 * superclass fields, registers the binding on the root and asks for one pass. That pass,
 * executeBindings, only clears the dirty flag.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.view.ButterflyRoundButton;

public class FragmentRateMealBindingImpl extends FragmentRateMealBinding  {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root and
     * slots 1 to 32 hold these views, so the size 33 passed to mapBindings and the indices cast in
     * the private constructor must stay in step with this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_rate_meal, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.nsv_rate_meal_form, 3);
        sViewsWithIds.put(R.id.tv_meal_restaurant_name, 4);
        sViewsWithIds.put(R.id.tv_how_would_you, 5);
        sViewsWithIds.put(R.id.rb_star_rating, 6);
        sViewsWithIds.put(R.id.cl_was_your_meal_ready, 7);
        sViewsWithIds.put(R.id.tv_was_meal_ready, 8);
        sViewsWithIds.put(R.id.mealReadyYes, 9);
        sViewsWithIds.put(R.id.mealReadyNo, 10);
        sViewsWithIds.put(R.id.howLongWasYourWait, 11);
        sViewsWithIds.put(R.id.titleHowLongWasYourWakk, 12);
        sViewsWithIds.put(R.id.lessTwoMins, 13);
        sViewsWithIds.put(R.id.moreTwoMins, 14);
        sViewsWithIds.put(R.id.cl_meal_size, 15);
        sViewsWithIds.put(R.id.tv_meal_is_best_when, 16);
        sViewsWithIds.put(R.id.brb_light, 17);
        sViewsWithIds.put(R.id.brb_standard, 18);
        sViewsWithIds.put(R.id.brb_big, 19);
        sViewsWithIds.put(R.id.ll_remainder, 20);
        sViewsWithIds.put(R.id.bestDescribes, 21);
        sViewsWithIds.put(R.id.healthy, 22);
        sViewsWithIds.put(R.id.comfortFood, 23);
        sViewsWithIds.put(R.id.treatYourSelf, 24);
        sViewsWithIds.put(R.id.superFresh, 25);
        sViewsWithIds.put(R.id.ll_favorite, 26);
        sViewsWithIds.put(R.id.pb_favorite, 27);
        sViewsWithIds.put(R.id.iv_favorite, 28);
        sViewsWithIds.put(R.id.et_comments, 29);
        sViewsWithIds.put(R.id.ll_bottom_buttons, 30);
        sViewsWithIds.put(R.id.tv_i_did_not_have_this, 31);
        sViewsWithIds.put(R.id.tv_submit, 32);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to the single bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentRateMealBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    /**
     * Each bindings entry is cast to the type of the matching superclass parameter, in that
     * constructor's order, so a view of another class at a slot throws ClassCastException during
     * construction.
     */
    private FragmentRateMealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (ButterflyRoundButton) bindings[19]
            , (ButterflyRoundButton) bindings[17]
            , (ButterflyRoundButton) bindings[18]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[7]
            , (ButterflyRoundButton) bindings[23]
            , (AppCompatEditText) bindings[29]
            , (ButterflyRoundButton) bindings[22]
            , (ConstraintLayout) bindings[11]
            , (AppCompatImageView) bindings[28]
            , (ShapeableImageView) bindings[2]
            , (ButterflyRoundButton) bindings[13]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[20]
            , (ButterflyRoundButton) bindings[10]
            , (ButterflyRoundButton) bindings[9]
            , (ButterflyRoundButton) bindings[14]
            , (NestedScrollView) bindings[3]
            , (ProgressBar) bindings[27]
            , (RatingBar) bindings[6]
            , (ButterflyRoundButton) bindings[25]
            , (ButterflyRoundButton) bindings[24]
            , (TextView) bindings[5]
            , (TextView) bindings[31]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[32]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag used here; it just records that a pass is owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed, so no change notification ever schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view values are written; clearing the flag is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
