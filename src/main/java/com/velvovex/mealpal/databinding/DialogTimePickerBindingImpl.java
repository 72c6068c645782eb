/*
 * Concrete time-picker binding. mapBindings walks the inflated layout into an 18-slot array using
 * the id table. The private constructor then casts fifteen of those slots into the superclass
 * fields, clears the root's tag and registers itself on the root. No data variables are bound, so
 * executeBindings() just zeroes the single dirty-flag word and hasPendingBindings() reports
 * whether that word is non-zero.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class DialogTimePickerBindingImpl extends DialogTimePickerBinding {

    /**
     * Slot numbers run from 1 to 17. Slot 0 is left for the root LinearLayout, which the
     * constructor reads separately.
     */
    public static final SparseIntArray timePickerViewIndexes;

    /**
     * Starts all-ones; the constructor's invalidateAll() call replaces it with 1.
     */
    public long timePickerDirtyFlags = -1L;

    static {
        timePickerViewIndexes = new SparseIntArray();
        timePickerViewIndexes.put(R.id.tv_title, 1);
        timePickerViewIndexes.put(R.id.wheel_picker, 2);
        timePickerViewIndexes.put(R.id.portion_size_layout, 3);
        timePickerViewIndexes.put(R.id.portion_size_header, 4);
        timePickerViewIndexes.put(R.id.portion_size_label, 5);
        timePickerViewIndexes.put(R.id.tv_reserve_meal, 6);
        timePickerViewIndexes.put(R.id.layout_reserve_meal_with_price, 7);
        timePickerViewIndexes.put(R.id.button_reserve_meal_with_price, 8);
        // tv_button_title (slot 9) and tv_price_vertical_line (slot 10) are found by mapBindings
        // but never passed to the superclass, so the binding exposes no field for them.
        timePickerViewIndexes.put(R.id.tv_button_title, 9);
        timePickerViewIndexes.put(R.id.tv_price_vertical_line, 10);
        timePickerViewIndexes.put(R.id.tv_price, 11);
        timePickerViewIndexes.put(R.id.tv_tax_info, 12);
        timePickerViewIndexes.put(R.id.pb_loading, 13);
        timePickerViewIndexes.put(R.id.tv_payment_details, 14);
        timePickerViewIndexes.put(R.id.ll_payment_details, 15);
        timePickerViewIndexes.put(R.id.iv_card_icon, 16);
        timePickerViewIndexes.put(R.id.tv_description, 17);
    }

    public DialogTimePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 18 must be one more than the highest slot in the table; a smaller count would
        // leave no room for slot 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, timePickerViewIndexes));
    }

    private DialogTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field order: 8 reserveMealButton, 16 cardIcon, 7 reserveMealLayout, 15
        // paymentDetailsLayout, 13 loadingProgress, 4 portionSizeHeader, 5 portionSizeLabel, 3
        // portionSizeLayout, 17 descriptionText, 14 paymentDetailsText, 11 priceText, 6
        // reserveMealText, 12 taxInfoText, 1 titleText, 2 wheelPicker.
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.ProgressBar) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (com.velvovex.mealpal.view.WheelPicker) bindings[2]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registering the binding on the root lets ViewDataBinding.getBinding(root) return it
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing else to apply; zeroing the word marks the binding up to date.
            this.timePickerDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.timePickerDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 1 where the sold-out and scan bindings set 2; here hasPendingBindings() and executeBindings() only test for
            // non-zero.
            this.timePickerDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
