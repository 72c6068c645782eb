/*
 * Shows pickup instructions for a reservation. The selected product from FilterManager picks an
 * accent color. The arguments' pickup strategy, emoji and number decide between a QR or device
 * panel and a meal ticket, and a sentence is built with one bold, colored phrase. onCreate gets
 * filterManager and onCreateView binds the views, and onViewCreated needs both. The confirm button
 * or the content area dismisses.
 */
package com.velvovex.mealpal.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvovex.mealpal.MPApp;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.api.PickupStrategy;
import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.inject.component.DaggerAppComponent;
import com.velvovex.mealpal.manager.FilterManager;
import com.velvovex.mealpal.view.MealTicketView;

public class OrderNumberAlertDialog extends DialogFragment {

    @BindView(R.id.tv_show_order)
    public TextView mTvShowOrder;
    @BindView(R.id.meal_ticket)
    public MealTicketView mealTicket;
    @BindView(R.id.bt_sounds_good)
    public Button btnSoundsGood;
    @BindView(R.id.lay_bubble_message)
    public FrameLayout flBubbleMessage;
    @BindView(R.id.qr_pickup_layout_sounds_good)
    public LinearLayout llQrPickup;
    @BindView(R.id.tv_qr_header)
    public TextView tvQrHeader;
    @BindView(R.id.tv_qr_message)
    public TextView tvQrMessage;

    /**
     * Set in onCreate from the app component, so it is null before onCreate runs.
     */
    public FilterManager filterManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast to DaggerAppComponent reaches its filterManagerProvider field directly.
        filterManager = ((DaggerAppComponent) MPApp.Companion.getAppComponent()).filterManagerProvider.get();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_order_number, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null product type makes the switch below throw NullPointerException.
        ProductType type = filterManager.getFilterFlow().getValue().getSelectedProduct();
        // Stays 0, a fully transparent color, for types other than lunch and dinner, and that 0
        // then colors the button, QR header and highlighted text.
        int mealColor = 0;
        switch (type) {
            case lunch:
                mealColor = ContextCompat.getColor(getContext(), R.color.product_red);
                break;
            case dinner:
                mealColor = ContextCompat.getColor(getContext(), R.color.product_violet);
                break;
        }

        if (getArguments() != null) {
            // Missing keys give empty strings, so a missing emoji hides the emoji view further
            // down.
            String emoji = getArguments().getString("reservation_emoji", "");
            String number = getArguments().getString("reservation_number", "");
            // A missing strategy is null and matches neither branch, so it falls through to the
            // ticket case.
            PickupStrategy pickupStrategy = (PickupStrategy) getArguments().getSerializable("reservation_pickup_strategy");
            // The QR and device branches hide the bubble and ticket the same way and differ only
            // in the message text.
            if (pickupStrategy == PickupStrategy.QR_CODE) {
                flBubbleMessage.setVisibility(View.GONE);
                mealTicket.setVisibility(View.GONE);
                tvQrHeader.setTextColor(mealColor);
                llQrPickup.setVisibility(View.VISIBLE);
                tvQrMessage.setText(R.string.scan_qr_code_to_pickup);
            } else if (pickupStrategy == PickupStrategy.PUT_ON_ANYWAYS) {
                flBubbleMessage.setVisibility(View.GONE);
                mealTicket.setVisibility(View.GONE);
                tvQrHeader.setTextColor(mealColor);
                llQrPickup.setVisibility(View.VISIBLE);
                tvQrMessage.setText(R.string.use_device_to_pickup);
            } else {
                // The ticket path hides the QR panel and uses MealTicketView's own lunch and
                // dinner colors instead of mealColor.
                llQrPickup.setVisibility(View.GONE);
                switch (type) {
                    case lunch:
                        mealTicket.valueView.setTextColor(mealTicket.lunchColor);
                        break;
                    case dinner:
                        mealTicket.valueView.setTextColor(mealTicket.dinnerColor);
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(emoji)) {
                    // Glide loads the emoji string into the ticket's emoji view asynchronously.
                    Glide.with(mealTicket.getContext()).load(emoji).into(mealTicket.emojiView);
                } else {
                    mealTicket.emojiView.setVisibility(View.GONE);
                }
                mealTicket.valueView.setText(number);
            }
        }
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The button takes mealColor in every strategy.
        btnSoundsGood.setBackgroundColor(mealColor);
        StringBuilder info = new StringBuilder();
        String highlighted;
        // An empty emoji selects the ticket-name wording with a space after it; otherwise the
        // number wording is used with no space added.
        if (TextUtils.isEmpty(getArguments().getString("reservation_emoji", ""))) {
            info.append(getString(R.string.show_the_restaurant_ticket_name));
            info.append(" ");
            highlighted = getString(R.string.show_the_restaurant_name);
        } else {
            info.append(getString(R.string.show_the_restaurant_number));
            highlighted = getString(R.string.show_the_restaurant_order_number);
        }
        // The text is the prefix, then highlighted, then a space and the at-pickup text.
        String text = info.append(highlighted).append(" ").append(getString(R.string.at_pickup)).toString();
        SpannableString spannable = new SpannableString(text);
        // indexOf finds the first match, so if highlighted also appeared inside the prefix the
        // spans would land there. Example: a 9-character prefix and a 12-character phrase give
        // index 9 and spans over 9 to 21.
        int index = text.indexOf(highlighted);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the bold style or the
        // color.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + highlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(mealColor), index, index + highlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvShowOrder.setText(spannable);
    }

    @OnClick(R.id.bt_sounds_good)
    public void ibSubmit() {
        dismiss();
    }

    @OnClick(R.id.layContent)
    public void layContent() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
