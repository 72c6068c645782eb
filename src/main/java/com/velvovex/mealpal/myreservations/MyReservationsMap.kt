/*
 * Turns a flat list of reservations into one MyReservationsModel per group of restaurant, date,
 * lunch flag and delivery flag. The fold buckets reservations into a map keyed by
 * ReservationGroup, which relies on its equals and hashCode. The groups are then sorted through
 * compareTo. Each bucket is reduced to a representative reservation, per-meal totals and a merged
 * recipient list. Every model starts in the Loading match state.
 */
package com.velvovex.mealpal.myreservations

import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation

object MyReservationsMap {

    fun mapWeekDayToReservation(schedules: List<Reservation>) =
        schedules
            .fold(mutableMapOf<ReservationGroup, MutableList<Reservation>>()) { acc, it ->
                acc[ReservationGroup(it.restaurant.id, it.date, it.product_offering == ProductType.lunch, it.for_delivery)].apply {
                    // The first reservation of a group finds no list and starts a new one.
                    val value = this ?: mutableListOf()
                    value.add(it)
                    acc[ReservationGroup(it.restaurant.id, it.date, it.product_offering == ProductType.lunch, it.for_delivery)] = value
                }
                acc
            }
            .toList()
            .sortedBy { it.first }
            .map { (_, schedules) ->
                val reservation = schedules.first()
                // Reservations that share a meal name merge into one Meal that takes the first
                // one's id; for example, quantities 1 and 2 give a count of 3.
                val meals = schedules
                    .groupBy { it.meal.name }
                    .map { (mealName, mealSchedules) ->
                        MyReservationsModel.Meal(
                            id = mealSchedules.first().id,
                            name = mealName,
                            count = mealSchedules.sumBy { it.totalQuantity }
                        )
                    }
                // Stays null when no reservation in the group has a recipient list; otherwise all
                // names are concatenated in order.
                val pickupRecipients = schedules
                    .mapNotNull {
                       it.reservationRecipients?.map { it.name }
                    }
                    .let { lists ->
                        if (lists.isEmpty())
                            null
                        else
                            lists.fold(listOf<String>(), { acc, pickupRecipients -> acc.plus(pickupRecipients) })
                    }

                MyReservationsModel(
                    reservation = reservation,
                    matches = MyReservationsModel.MatchState.Loading(),
                    meals = meals,
                    pickupRecipients = pickupRecipients
                )
            }

    class ReservationGroup(
            val restaurantId: String?,
            val date: String,
            val isLunch: Boolean,
            val isDelivery: Boolean
    ) : Comparable<ReservationGroup> {
        // Orders by date; on the same date, non-lunch and delivery groups go after the others
        override fun compareTo(other: ReservationGroup) = when {
            // Groups on the same date with equal lunch and delivery flags compare as 0 even when
            // their restaurants differ, so the stable sort keeps them in the order the fold first
            // saw them.
            this == other ->
                0
            this.date == other.date && this.isLunch == other.isLunch && this.isDelivery == other.isDelivery ->
                0
            // Dates are compared as strings, lexicographically.
            this.date != other.date && this.date > other.date ->
                1
            this.date == other.date && !this.isLunch && other.isLunch ->
                1
            // Past this case only equal dates remain: lunch goes before non-lunch, and when the
            // lunch flags match, a delivery group goes after a non-delivery one.
            this.date != other.date && this.date <= other.date ->
                -1
            else ->
                if (this.isLunch == other.isLunch && this.isDelivery) 1 else -1
        }

        override fun equals(other: Any?) = when {
            this === other -> true
            other !is ReservationGroup -> false

            restaurantId != other.restaurantId -> false
            date != other.date -> false
            isLunch != other.isLunch -> false
            else -> isDelivery == other.isDelivery
        }

        override fun hashCode(): Int {
            // A null restaurantId hashes to 0 through Kotlin's nullable hashCode extension. The
            // hash uses the same fields as equals, which keeps map lookups in
            // mapWeekDayToReservation consistent.
            var _hashCode: Int = restaurantId.hashCode()
            _hashCode = 31 * _hashCode + date.hashCode()
            _hashCode = 31 * _hashCode + (if (isLunch) 1 else 0)
            return 31 * _hashCode + (if (isDelivery) 1 else 0)
        }

        override fun toString() =
            "ReservationGroup(restaurantId=$restaurantId, date=$date, isLunch=$isLunch, isDelivery=$isDelivery)"
    }

}
