/*
 * Identifies one meal either by a live schedule id (Actual) or by a stored reservation JSON string
 * (Past), and each kind also carries the Location it was opened from. Equality and hashing compare
 * the raw fields, so two Past keys holding the same reservation in differently formatted JSON are
 * not equal. Past parses its JSON only when reservation or id is first read, through one
 * ObjectMapper shared by the companion.
 */
package com.velvovex.mealpal.meal

import com.fasterxml.jackson.databind.ObjectMapper
import com.velvovex.mealpal.api.request.SourceAttributes.Location
import com.velvovex.mealpal.domain.DeliveryReservation

abstract class MealKey(open val location: Location) {
    abstract val id: String

    class Actual(
        val scheduleId: String,
        override val location: Location
    ) : MealKey(location) {
        override val id get() = scheduleId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Actual) return false

            if (scheduleId != other.scheduleId) return false
            if (location != other.location) return false

            return true
        }

        override fun hashCode(): Int {
            var result = scheduleId.hashCode()
            result = 31 * result + location.hashCode()
            return result
        }

        override fun toString(): String {
            return "Actual(scheduleId=$scheduleId, location=$location)"
        }
    }

    class Past(
        val reservationStr: String,
        override val location: Location
    ) : MealKey(location) {
        /**
         * Parsed on first access, so malformed JSON throws from reservation or id rather than from
         * the constructor.
         */
        val reservation: DeliveryReservation by lazy {
            mapper.readValue(reservationStr, DeliveryReservation::class.java)
        }
        override val id get() = reservation.id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Past) return false

            // Compares the JSON text, not the parsed reservation, so equality checks never trigger
            // parsing.
            if (reservationStr != other.reservationStr) return false
            if (location != other.location) return false

            return true
        }

        override fun hashCode(): Int {
            var result = reservationStr.hashCode()
            result = 31 * result + location.hashCode()
            return result
        }

        override fun toString(): String {
            return "Past(reservationStr=$reservationStr, location=$location)"
        }
    }

    companion object {
        val mapper by lazy { ObjectMapper() }
        /**
         * One Actual built on first use with an empty schedule id and Location.LIST, then reused
         * by every caller.
         */
        val invalid by lazy { Actual("", Location.LIST) }
    }
}
