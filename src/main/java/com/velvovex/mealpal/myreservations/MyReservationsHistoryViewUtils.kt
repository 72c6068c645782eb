/*
 * Helpers for the reservation history view. They offer a rating threshold check and a pickup
 * status whose message, background and text color are built when it is constructed. Each of the
 * three depends on whether the reservation's user id matches the current user id.
 */
package com.velvovex.mealpal.myreservations

import android.content.Context
import androidx.core.content.ContextCompat
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.DeliveryReservation

object MyReservationsHistoryViewUtils {

    /**
     * A missing reservation or rating counts as -1, so it fails any threshold of 0 or more; a
     * rating of 4 against a threshold of 3 passes.
     */
    fun hasRatingAtLeast(reservation: DeliveryReservation?, rating: Int) =
        (reservation?.rating ?: -1) >= rating

    sealed class PickupStatus(reservation: DeliveryReservation?, properties: MyReservationsViewModel.Properties?, context: Context) {

        /**
         * When both ids are null, for example when the reservation and properties are both null,
         * they compare equal and the text for the user's own pickup is chosen.
         */
        val message = MyReservationsUtils.toSpanned(
                if (reservation?.user?.id == properties?.userId)
                    context.getString(R.string.pickup_history_workpal_you,
                            reservation?.quantity?.toString(),
                            MyReservationsUtils.underline(properties?.workspaceAddress))
                else
                    context.getString(R.string.pickup_history_workpal_other,
                            reservation?.user?.full_name,
                            MyReservationsUtils.underline(properties?.workspaceAddress))
                )

        /**
         * Uses the same test as the message: the user's own pickup gets red_selected, and another
         * workpal's pickup gets light_mint.
         */
        val background = if (reservation?.user?.id != properties?.userId)
            ContextCompat.getColorStateList(context, R.color.light_mint)
        else
            ContextCompat.getColorStateList(context, R.color.red_selected)

        val textColor = if (reservation?.user?.id != properties?.userId)
            ContextCompat.getColor(context, R.color.greyish_brown)
        else
            ContextCompat.getColor(context, R.color.white)

        /**
         * Both subclasses pass their arguments straight through, so they differ only by type.
         */
        class LookingForPickup(
                reservation: DeliveryReservation?,
                properties: MyReservationsViewModel.Properties?,
                context: Context
        ) : PickupStatus(reservation, properties, context)

        class PickupForOthers(
                reservation: DeliveryReservation?,
                properties: MyReservationsViewModel.Properties?,
                context: Context
        ) : PickupStatus(reservation, properties, context)

    }

}
