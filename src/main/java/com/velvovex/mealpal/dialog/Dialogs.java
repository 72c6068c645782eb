/*
 * Builds the app's preset MealPalDialog variants. Each static method fills a
 * MealPalDialog.Builder, or in one case the older MealPalDialog.create, with an icon, title,
 * message and one button, and returns the dialog unshown for the caller to display.
 * showReservationConfirmation is the one that branches: it picks its icon, message and button
 * style from whether this is the first reservation and from the pickup strategy, and adds a link
 * when the strategy is QR code and the user is logged in.
 */
package com.velvovex.mealpal.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.View;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.api.PickupStrategy;

import app.focus.FragmentDismissListener;

/**
 * Grouping of the {@link MealPalDialog} builders.
 */
public class Dialogs {
    /**
     * Generic failure dialog with an OK text button on the right; a tap goes to okClickListener,
     * which decides whether to dismiss.
     */
    public static MealPalDialog showOops(Context context,
                                         MealPalDialog.OnButtonClickListener okClickListener) {
        MealPalDialog.Builder builder = new MealPalDialog.Builder(context);
        builder.iconRes = R.drawable.ic_icecream;
        builder.setTitleRes(R.string.oops);
        builder.setMessageRes(R.string.something_went_wrong_try_again);
        builder.primaryButton = new MealPalDialog.Button(
                MealPalDialog.ButtonType.TEXT,
                MealPalDialog.ButtonPosition.RIGHT,
                context.getString(R.string.ok),
                okClickListener);
        return builder.build();
    }

    public static MealPalDialog showOopsWithMessage(Context context,
                                                    MealPalDialog.OnButtonClickListener okClickListener,
                                                    String message) {
        MealPalDialog.Builder builder = new MealPalDialog.Builder(context);
        builder.iconRes = R.drawable.ic_icecream;
        builder.setTitleRes(R.string.oops);
        // The given message is wrapped as plain text with no spans.
        builder.message = new SpannableString(message);
        builder.primaryButton = new MealPalDialog.Button(
                MealPalDialog.ButtonType.TEXT,
                MealPalDialog.ButtonPosition.RIGHT,
                context.getString(R.string.ok),
                okClickListener);
        return builder.build();
    }

    /**
     * The dismiss listener is used as the OK button's click listener, so it must also be a
     * MealPalDialog.OnButtonClickListener; the button sits on the left.
     */
    public static MealPalDialog showAllSet(Context context,
                                           FragmentDismissListener dismissListener) {
        MealPalDialog.Builder builder = new MealPalDialog.Builder(context);
        builder.iconRes = R.drawable.ic_celebrate;
        builder.setTitleRes(R.string.all_set);
        builder.setMessageRes(R.string.you_can_now_reserve_a_meal);
        builder.primaryButton = new MealPalDialog.Button(
                MealPalDialog.ButtonType.TEXT,
                MealPalDialog.ButtonPosition.LEFT,
                context.getString(R.string.ok),
                dismissListener);
        return builder.build();
    }

    /**
     * Same shape as showOops, but with a card icon and a button labelled to update the card.
     */
    public static MealPalDialog showCardError(Context context,
                                              MealPalDialog.OnButtonClickListener buttonClickListener) {
        MealPalDialog.Builder builder = new MealPalDialog.Builder(context);
        builder.iconRes = R.drawable.ic_card_error;
        builder.setTitleRes(R.string.we_had_problem_processing_card);
        builder.setMessageRes(R.string.please_try_again_or_update_card);
        builder.primaryButton = new MealPalDialog.Button(
                MealPalDialog.ButtonType.TEXT,
                MealPalDialog.ButtonPosition.RIGHT,
                context.getString(R.string.update_your_card),
                buttonClickListener);
        return builder.build();
    }

    public static MealPalDialog showGeneralError(Context context,
                                                 MealPalDialog.OnButtonClickListener buttonClickListener,
                                                 String errorMessage) {
        // Goes through the deprecated create instead of the builder, which gives the same defaults
        // (not full screen, cancelable, lunch styling); the three-argument Button places OK on the
        // right.
        return MealPalDialog.create(R.drawable.ic_general_error,
                context.getString(R.string.something_went_wrong),
                errorMessage,
                new MealPalDialog.Button(MealPalDialog.ButtonType.TEXT,
                        context.getString(R.string.ok),
                        buttonClickListener),
                null);
    }

    public static MealPalDialog showReactivated(Context context,
                                                MealPalDialog.OnButtonClickListener buttonClickListener,
                                                String marketplaceName) {
        MealPalDialog.Builder builder = new MealPalDialog.Builder(context);
        builder.iconRes = R.drawable.ic_celebration;
        // marketplaceName fills the format argument of the title string.
        builder.title = context.getString(
                R.string.reactivate_from_hold_to_marketplace_dlg_title, marketplaceName);
        builder.setMessageRes(R.string.reactivate_from_hold_to_marketplace_dlg_msg);
        builder.primaryButton = new MealPalDialog.Button(MealPalDialog.ButtonType.TEXT,
                MealPalDialog.ButtonPosition.LEFT,
                context.getString(R.string.ok),
                buttonClickListener);
        return builder.build();
    }

    /**
     * Always cancelable and not full screen, so the close icon stays hidden; dismissListener runs
     * however the dialog goes away.
     */
    public static MealPalDialog showReservationConfirmation(Activity context,
                                                            PickupStrategy pickupStrategy,
                                                            MealPalDialog.OnButtonClickListener confirmListener,
                                                            boolean firstTimeReserving,
                                                            boolean isLoggedIn,
                                                            View.OnClickListener ctaClickListener,
                                                            DialogInterface.OnDismissListener dismissListener) {
        // Falls back to a listener that does nothing
        ctaClickListener = ctaClickListener == null ? v -> { } : ctaClickListener;
        MealPalDialog.Builder builder = new MealPalDialog.Builder(context);
        builder.setTitleRes(R.string.confirm_reservation_title);
        builder.cancelable = true;
        builder.dismissListener = dismissListener;
        builder.fullScreen = false;
        // On the first reservation, the message is a fixed pickup explanation and the button is
        // filled, whatever the strategy is.
        if (firstTimeReserving) {
            builder.iconRes = R.drawable.ic_pick_up;
            builder.setMessageRes(R.string.first_reservation_pickup_msg);
            builder.primaryButton = new MealPalDialog.Button(
                    MealPalDialog.ButtonType.FILLED,
                    MealPalDialog.ButtonPosition.LEFT,
                    context.getString(R.string.sounds_good),
                    confirmListener);
        } else {
            int msg = R.string.empty_string;
            // Switching on a null enum throws NullPointerException, so later reservations need a
            // strategy; a value outside these four cases leaves msg at R.string.empty_string.
            switch (pickupStrategy) {
                case QR_CODE:
                    msg = R.string.confirm_reservation_qr_code;
                    break;
                case ORDER_NAMES:
                    msg = R.string.confirm_reservation_order_name;
                    break;
                case ORDER_NUMBERS:
                    msg = R.string.confirm_reservation_order_number;
                    break;
                case PUT_ON_ANYWAYS:
                    msg = R.string.confirm_reservation_poa;
                    break;
            }
            builder.iconRes = R.drawable.ic_check_circle_bg_red;
            builder.setMessageRes(msg);
            builder.primaryButton = new MealPalDialog.Button(
                    MealPalDialog.ButtonType.TEXT,
                    MealPalDialog.ButtonPosition.LEFT,
                    context.getString(R.string.ok),
                    confirmListener);
        }
        // The == comparison is null-safe, so this check never throws; the link gets
        // ctaClickListener, which the fallback above keeps non-null.
        if (pickupStrategy == PickupStrategy.QR_CODE && isLoggedIn) {
            builder.linkText = context.getString(R.string.ask_friend_to_pickup_for_you);
            builder.linkListener = ctaClickListener;
        }
        // The builder leaves secondaryButton null, so only the primary button is shown.
        return builder.build();
    }
}
