/*
 * Carries the server's reply to a pickup attempt: status, confirmation screen key, restaurant
 * details, an optional single-meal name or quantity, and an optional meal list. It is filled from
 * JSON and can also travel between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order and presence flags. Companion helpers
 * turn the pickedUpAt text into a Date or a readable day string.
 */
package com.velvovex.mealpal.api.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.domain.SuburbsPickupMeal
import com.velvovex.mealpal.utils.Localization
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class PickupAttemptResponse(
    @JsonProperty("confirmation_screen_name") val confirmationScreenName: String,
    @JsonProperty("pickup_instructions") val pickupInstructions: String,
    @JsonProperty("status") val status: String,
    @JsonProperty("quantity") val quantity: Int? = null,
    @JsonProperty("meal_name") val mealName: String? = null,
    @JsonProperty("meals") val meals: List<SuburbsPickupMeal>? = null,
    @JsonProperty("restaurant_name") val restaurantName: String,
    @JsonProperty("restaurant_address") val restaurantAddress: String,
    @JsonProperty("expires_at") val expiresAt: String? = null,
    @JsonProperty("picked_up_at") val pickedUpAt: String? = null
) : Parcelable {

    /**
     * Gives empty strings for the required text fields and null for every optional field.
     */
    constructor() : this("", "", "", restaurantName = "", restaurantAddress = "")

    /**
     * Builds a status-only response, leaving the other text fields empty and the optional ones
     * null.
     */
    constructor(status: String) : this(
        confirmationScreenName = "",
        pickupInstructions = "",
        status = status,
        quantity = null,
        mealName = null,
        restaurantName = "",
        restaurantAddress = "",
        expiresAt = null,
        pickedUpAt = null
    )

    /**
     * An explicit quantity wins over the meal list. Quantity 2 with three meals gives 2, null
     * quantity with three meals gives 3, and both null gives 0.
     */
    fun getDifferentDishesQuantityTotal(): Int = this.quantity ?: this.meals?.size ?: 0

    /**
     * Sums each meal's own quantity, so meals of quantity 2 and 3 give 5. A null list gives 0.
     */
    fun getTotalMealAccumulatedQuantity(): Int {
        return this.meals?.map { it.quantity }?.sum() ?: 0
    }

    /**
     * The write order here is the exact read order in Creator.createFromParcel. Reordering, adding
     * or removing a field on only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(confirmationScreenName)
            writeString(pickupInstructions)
            writeString(status)
            // Writes a 1/0 presence flag before the value, since writeInt cannot store null. The
            // reader checks this flag first.
            if (quantity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(quantity)
            }
            writeString(mealName)

            // Writes a presence flag, then the size, then each meal. A null list and an empty list
            // stay distinct after the round trip.
            if(meals == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(meals.size)
                meals.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            writeString(restaurantName)
            writeString(restaurantAddress)
            writeString(expiresAt)
            writeString(pickedUpAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val DEFAULT_LUNCH_PICKUP_CONFIRMATION = "default_lunch_pickup_confirmation"
        const val DEFAULT_DINNER_PICKUP_CONFIRMATION = "default_dinner_pickup_confirmation"
        const val SCOOTER_PICKUP_CONFIRMATION = "scooter_pickup_confirmation"
        const val GOLF_CART_CONFIRMATION = "golf_cart_confirmation"
        const val SURFING_BOARD_CONFIRMATION = "surfing_board_confirmation"

        /**
         * A static CREATOR field, which Android uses to rebuild Parcelable instances from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PickupAttemptResponse> = Creator()

        /**
         * The pattern takes a literal trailing Z. Any string that does not match, or fails to
         * parse, yields null instead of throwing.
         */
        fun getPickupDate(pickedUpAt: String): Date? {
            return runCatching {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    .parse(pickedUpAt)
            }.getOrNull()
        }

        /**
         * Gives "weekday, month" plus the day text from Localization.formatDayWithOrdinal. An
         * unparseable input gives an empty string. Null comes back only if the formatting itself
         * throws.
         */
        fun formatPickupDate(pickedUpAt: String): String? {
            return runCatching {
                getPickupDate(pickedUpAt)?.let { pickUpDate ->
                    val dayOfWeekAndMonth = SimpleDateFormat("EEEE, MMMM", Locale.US)
                        .format(pickUpDate)
                    "$dayOfWeekAndMonth ${Localization.formatDayWithOrdinal(pickUpDate)}"
                } ?: ""
            }.getOrNull()
        }
    }

    class Creator : Parcelable.Creator<PickupAttemptResponse> {
        override fun createFromParcel(parcel: Parcel): PickupAttemptResponse {
            // The required strings are read with !! because writeToParcel always stores them as
            // non-null.
            return PickupAttemptResponse(
                confirmationScreenName = parcel.readString()!!,
                pickupInstructions = parcel.readString()!!,
                status = parcel.readString()!!,
                quantity = if (parcel.readInt() != 0) parcel.readInt() else null,
                mealName = parcel.readString(),
                meals = if(parcel.readInt() != 0) {
                    // Runs only when the presence flag is nonzero. The size comes next, followed
                    // by that many meal records.
                    val size = parcel.readInt()
                    val mealsList = ArrayList<SuburbsPickupMeal>(size)

                    // Each meal is rebuilt with SuburbsPickupMeal's own parcel creator, so its
                    // read format must match its writeToParcel.
                    for(position in 0 until size) mealsList.add(parcelableCreator<SuburbsPickupMeal>().createFromParcel(parcel))

                    mealsList
                } else null,
                restaurantName = parcel.readString()!!,
                restaurantAddress = parcel.readString()!!,
                expiresAt = parcel.readString(),
                pickedUpAt = parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<PickupAttemptResponse?> {
            return arrayOfNulls(size)
        }
    }
}
