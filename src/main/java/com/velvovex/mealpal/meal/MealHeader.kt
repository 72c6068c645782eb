/*
 * Holds the data shown in one meal header and derives three extra values from it when the object
 * is constructed: a delivery address, a solo-meal flag and the pickup user. The derivation reads
 * app-wide state (the current user, the identity manager and CoworkersManager), so the results
 * reflect that state only at construction time. Calling copy() builds a new instance and runs the
 * derivation again. The derived values are not constructor parameters, so equals and hashCode
 * ignore them.
 */
package com.velvovex.mealpal.meal

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.PortionSize
import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.workpals.CoworkersManager

data class MealHeader(
    val productType: ProductType,
    val workpalsEnabled: Boolean,
    val reservationDate: Long?,
    val isDelivery: Boolean,
    val mealImage: String?,
    val mealName: String,
    val mealDescription: String,
    val mealPrice: Int?,
    val extendedMealPrice: Int?,
    val classicMealPrice: Int?,
    val realPrice: String? = null,
    val discount: String?,
    val restaurantId: String,
    val restaurantName: String,
    val restaurantAddress: String?,
    val restaurantCoordinates: Pair<Double, Double>? = null,
    val portionSize: PortionSize?,
    val workpals: List<User>?,
    val pickupUserIsMe: Boolean = false,
    val directReservation: Boolean = false,
    val countSelectionEnabled: Boolean = false,
    val workspaceFloor: String?,
    val count: Int? = null,
    val type: Type,
    val rating: Int? = null,
    val rated: Boolean? = null,
    val reservationResult: String? = null,
    val packaging: String?,
    val scheduleId: String?,
    val containerStatus: String? = null,
    val healthy: Boolean,
) {

    val deliveryAddress: String?
    val isSoloMeal: Boolean
    val pickupUser: User?

    init {
        // Prefer the address of the user's workspace, otherwise fall back to the stored one
        deliveryAddress = MPApp.currentUser()?.workspace?.address?.address
            ?: MPApp.app.identityManager.deliveryAddress.value?.address

        // This is true only for Type.Meal with null or empty workpals. For example, Type.Upcoming
        // with no workpals gives false.
        isSoloMeal = (workpals == null || workpals.isEmpty()) && type == Type.Meal

        // The Type subclass selects the source of the pickup user. Meal always yields null,
        // Upcoming uses the reservation's pickup intent owner, and Past uses the delivery
        // reservation's user.
        pickupUser = when (type) {
            Type.Meal -> null
            is Type.Upcoming -> {
                val owner = type.reservation.pickupIntentOwner
                if (owner != null) {
                    // The lookup uses the owner id and the reservation date. A null result makes
                    // isDelivery false and intentOwner null.
                    val coworker = CoworkersManager.getInstance().findCoworkerGroup(owner.id, type.reservation.date)
                    // An upcoming pickup has a time window but no final time. The name falls back
                    // to the short name when fullName is null.
                    User(
                        id = owner.id,
                        image = owner.avatar,
                        name = owner.fullName ?: owner.name,
                        shortName = owner.name,
                        pickupTime = type.reservation.timePeriodInMills(),
                        finalTime = null,
                        floor = owner.floor,
                        status = null,
                        isDelivery = coworker?.reservation?.delivery==true,
                        intentOwner = coworker?.reservation?.owner?.name
                    )
                } else null
            }
            is Type.Past -> {
                // The current user is not shown as the pickup user
                val owner = type.deliveryReservation.user
                    ?.takeIf { it.id != MPApp.currentUser()?.id }
                if (owner != null) {
                    val coworker = CoworkersManager.getInstance().findCoworkerGroup(owner.id, type.deliveryReservation.date)
                    // A past pickup records only the final time, taken from pickedUpAt, and leaves
                    // pickupTime null.
                    User(
                        id = owner.id,
                        image = owner.avatar,
                        name = owner.full_name ?: owner.name,
                        shortName = owner.name,
                        pickupTime = null,
                        finalTime = type.deliveryReservation.pickedUpAt,
                        floor = owner.floor,
                        status = null,
                        isDelivery = coworker?.reservation?.delivery==true,
                        intentOwner = coworker?.reservation?.owner?.name
                    )
                } else null

            }
        }
    }

    /**
     * This is null for every Type except Upcoming.
     */
    val upcomingReservation: Reservation?
        get() = (type as? Type.Upcoming)?.reservation

    /**
     * The when in init must stay exhaustive over these subclasses, so adding a subclass requires a
     * new pickupUser branch.
     */
    sealed class Type {
        object Meal : Type()
        class Upcoming(val reservation: Reservation) : Type()
        class Past(val deliveryReservation: DeliveryReservation) : Type()
    }

    /**
     * The init block never sets status, so headers built there carry a null status.
     */
    data class User(
        val id: String?,
        val image: String?,
        val name: String,
        val shortName: String,
        val pickupTime: Pair<Long, Long>? = null,
        val finalTime: String? = null,
        val floor: String?,
        val status: Status? = null,
        val isDelivery: Boolean,
        val intentOwner: String?
    ) {
        enum class Status {
            ForPickUp,
            ForOthers,
            Yourself
        }
    }
}
