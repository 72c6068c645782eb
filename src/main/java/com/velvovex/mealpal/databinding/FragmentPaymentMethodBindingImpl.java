/*
 * Builds the payment method binding from an inflated view tree. A static table maps view ids to
 * slot numbers, mapBindings fills an array with those slots, and the private constructor casts
 * each slot into the matching superclass field. A single dirty bit drives the rebind cycle.
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any views, since the layout declares no variables or expressions.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

public class FragmentPaymentMethodBindingImpl extends FragmentPaymentMethodBinding  {

    /**
     * Maps each view resource id to its index in the bindings array; slot 0 is reserved for the
     * root. For example, l_wallet maps to 1, so mapBindings stores that view in bindings[1], which
     * is later cast to ConstraintLayout for lWallet.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.velvovex.mealpal.R.id.l_wallet, 1);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.iv_wallet_icon, 2);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_current_balance_label, 3);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_current_balance_value, 4);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_promo_credit_label, 5);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_promo_credit_value, 6);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.v_wallet_separator, 7);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_total_balance_label, 8);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_total_balance_value, 9);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_add_money, 10);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.cl_auto_refill, 11);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_auto_refill_label, 12);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.fl_enable_auto_fill_switch_container, 13);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.sw_enable_auto_fill, 14);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.iv_burst, 15);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.fl_auto_fill_container, 16);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.autorefill_amounts_container, 17);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.ll_refill_amount_container, 18);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_refill_amount, 19);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.ll_refill_amount_low_container, 20);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_refill_amount_low, 21);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.autorefill_edition_confirm_container, 22);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.confirmation_disclaimer, 23);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_confirm, 24);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_cancel_edition, 25);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.vf_bonuses, 26);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_header, 27);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.iv_bonus_value, 28);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_subheader, 29);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_body, 30);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.separator, 31);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.timer_prefix, 32);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_timer, 33);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.timer_suffix, 34);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_custom_header, 35);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_bonus_value, 36);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_custom_subheader, 37);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_footer, 38);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_disclaimer, 39);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.iv_card_icon, 40);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_last4, 41);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.v_divider, 42);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.layout_add_new_card, 43);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.l_progress, 44);
        sViewsWithIds.put(com.velvovex.mealpal.R.id.tv_auto_refill_prompt, 45);
    }
    /**
     * Starts with every bit set, so the binding counts as dirty even before invalidateAll narrows
     * it to 0x1 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public FragmentPaymentMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 46 slots cover the root at 0 plus the 45 ids at indices 1 to 45; the count must be one
        // more than the highest index in sViewsWithIds, or mapBindings would have nowhere to put
        // the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, null, sViewsWithIds));
    }
    private FragmentPaymentMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot whose id matches the constructor parameter at that position.
        // For example, bindings[17] is autorefill_amounts_container, the first FrameLayout
        // argument. Slots such as 2, 3, 7 and 42 are filled by mapBindings but not passed on, so
        // no field exposes them.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (android.widget.FrameLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ViewFlipper) bindings[26]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag, which is how the library
        // finds an existing binding for a view.
        root.setTag(com.velvovex.mealpal.R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flag is read and written under the binding's own lock because rebinds can be
        // requested from other threads.
        synchronized(this) {
                // 0x1 is the only flag this binding uses, since there are no variables or observed
                // fields to give separate bits.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame instead of running it right away.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a rebind has been requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so nothing is stored whatever id is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can require a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the dirty flags; with no expressions in the layout there is nothing to write
        // to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
