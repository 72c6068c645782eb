/*
 * Builds the checkout binding from an inflated view tree. A static table maps view ids to slots in
 * a 37-entry array, the base class fills that array by walking the tree, and the private
 * constructor casts chosen slots to the types the parent class expects. It then attaches itself to
 * the root view and schedules a first bind. The layout binds no variables, so executeBindings only
 * clears the dirty flag; the flag handling exists to meet the ViewDataBinding contract of
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvovex.mealpal.R;

public class ActivityCheckoutBindingImpl extends ActivityCheckoutBinding  {

    /**
     * Keys are view ids and values are slot indexes into the bindings array. Slot 0 holds the
     * root, so the indexes run from 1 to 36 and the array passed to mapBindings needs 37 entries.
     * Adding a view means adding an entry here, raising that size and casting the new slot in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ac_toolbar, 1);
        sViewsWithIds.put(R.id.layout_coupon, 2);
        sViewsWithIds.put(R.id.tv_claimable_banner_message, 3);
        sViewsWithIds.put(R.id.tv_claim_coupon, 4);
        sViewsWithIds.put(R.id.cv_checkout_card, 5);
        sViewsWithIds.put(R.id.tv_meal_name_and_quantity, 6);
        sViewsWithIds.put(R.id.tv_meals_price, 7);
        sViewsWithIds.put(R.id.tv_piece_price, 8);
        sViewsWithIds.put(R.id.tv_tax_label, 9);
        sViewsWithIds.put(R.id.tv_tax_value, 10);
        sViewsWithIds.put(R.id.tv_coupon_label, 11);
        sViewsWithIds.put(R.id.tv_coupon_value, 12);
        sViewsWithIds.put(R.id.tv_meal_pal_membership_label, 13);
        sViewsWithIds.put(R.id.tv_meal_pal_membership_value, 14);
        sViewsWithIds.put(R.id.rv_meal_pal_membership_discounted, 15);
        sViewsWithIds.put(R.id.tv_total_label, 16);
        sViewsWithIds.put(R.id.tv_total_value, 17);
        sViewsWithIds.put(R.id.tv_first_month_is_free, 18);
        sViewsWithIds.put(R.id.layout_card_data, 19);
        sViewsWithIds.put(R.id.cardView, 20);
        sViewsWithIds.put(R.id.tv_cc_number_label, 21);
        sViewsWithIds.put(R.id.et_cc_number, 22);
        sViewsWithIds.put(R.id.guideline_middle, 23);
        sViewsWithIds.put(R.id.tv_exp_date_label, 24);
        sViewsWithIds.put(R.id.et_exp_date, 25);
        sViewsWithIds.put(R.id.tv_cvc_label, 26);
        sViewsWithIds.put(R.id.et_cvc_value, 27);
        sViewsWithIds.put(R.id.layout_active_card, 28);
        sViewsWithIds.put(R.id.payment_method_label, 29);
        sViewsWithIds.put(R.id.iv_card_icon, 30);
        sViewsWithIds.put(R.id.tv_card_last_4, 31);
        sViewsWithIds.put(R.id.tv_change_cc, 32);
        sViewsWithIds.put(R.id.tv_place_order, 33);
        sViewsWithIds.put(R.id.pb_loading_place_order, 34);
        sViewsWithIds.put(R.id.fl_loading_container, 35);
        sViewsWithIds.put(R.id.tv_credit_applied, 36);
    }

    public ActivityCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree is mapped before the private constructor runs because the parent constructor
        // must receive the views, and Java allows no statements before a this or super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }
    private ActivityCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot by the index given in sViewsWithIds. For example, the toolbar
        // id maps to 1, so bindings[1] is cast to Toolbar. An index that points at a view of
        // another type fails here with a ClassCastException.
        super(bindingComponent, root, (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[27]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (android.widget.FrameLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag id, so
        // DataBindingUtil.getBinding on the root view can return it later.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps this flag write from racing with executeBindings, which clears the same
        // field under the same lock.
        synchronized(this) {
                // 0x1 is the only bit this binding sets; any nonzero value means a bind is
                // pending.
                mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so a bind only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
