/*
 * Abstract base for the time-picker dialog binding. It holds fifteen final view references, among
 * them the title, a WheelPicker, the portion-size views, the reserve-meal button with its price
 * and tax texts, a progress bar and payment-details views. A concrete subclass supplies these
 * views after mapping them from the inflated layout. The static inflate helpers create the binding
 * from the dialog_time_picker layout through ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTimePickerBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    /**
     * This is the LinearLayout that the implementation takes from the
     * button_reserve_meal_with_price slot, not the text view reserveMealText.
     */
    public final android.widget.LinearLayout reserveMealButton;
    public final androidx.appcompat.widget.AppCompatImageView cardIcon;
    public final android.widget.LinearLayout reserveMealLayout;
    public final android.widget.LinearLayout paymentDetailsLayout;
    public final android.widget.ProgressBar loadingProgress;
    public final TextView portionSizeHeader;
    /**
     * Despite the label-like name, this is an image view, taken from the portion_size_label slot.
     */
    public final androidx.appcompat.widget.AppCompatImageView portionSizeLabel;
    public final android.widget.LinearLayout portionSizeLayout;
    public final TextView descriptionText;
    public final TextView paymentDetailsText;
    public final TextView priceText;
    public final TextView reserveMealText;
    public final TextView taxInfoText;
    public final TextView titleText;
    public final com.velvovex.mealpal.view.WheelPicker wheelPicker;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Each view argument is stored unchanged in its matching final field. The subclass passes them
     * positionally in this order, so reordering these parameters means reordering the subclass's
     * casts as well.
     */
    public DialogTimePickerBinding(Object bindingComponent, View root, android.widget.LinearLayout reserveMealButton, androidx.appcompat.widget.AppCompatImageView cardIcon, android.widget.LinearLayout reserveMealLayout, android.widget.LinearLayout paymentDetailsLayout, android.widget.ProgressBar loadingProgress, TextView portionSizeHeader, androidx.appcompat.widget.AppCompatImageView portionSizeLabel, android.widget.LinearLayout portionSizeLayout, TextView descriptionText, TextView paymentDetailsText, TextView priceText, TextView reserveMealText, TextView taxInfoText, TextView titleText, com.velvovex.mealpal.view.WheelPicker wheelPicker) {
        super(0, root, bindingComponent);
        this.reserveMealButton = reserveMealButton;
        this.cardIcon = cardIcon;
        this.reserveMealLayout = reserveMealLayout;
        this.paymentDetailsLayout = paymentDetailsLayout;
        this.loadingProgress = loadingProgress;
        this.portionSizeHeader = portionSizeHeader;
        this.portionSizeLabel = portionSizeLabel;
        this.portionSizeLayout = portionSizeLayout;
        this.descriptionText = descriptionText;
        this.paymentDetailsText = paymentDetailsText;
        this.priceText = priceText;
        this.reserveMealText = reserveMealText;
        this.taxInfoText = taxInfoText;
        this.titleText = titleText;
        this.wheelPicker = wheelPicker;
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the returned root is not
        // attached to any parent.
        return inflate(inflater, null, false);
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component to inflateInternal.
        return ViewDataBinding.<DialogTimePickerBinding>inflateInternal(inflater, R.layout.dialog_time_picker, root, attachToRoot, null);
    }
}
