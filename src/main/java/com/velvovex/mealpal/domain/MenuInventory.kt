/*
 * Holds a dated inventory record with two counts, read from JSON where the date is a yyyyMMdd
 * string.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class MenuInventory(@JsonProperty("id") val id: String?,
                    @JsonProperty("date")
                    @JsonFormat(pattern = "yyyyMMdd", shape = JsonFormat.Shape.STRING) val date: Date,
                    @JsonProperty("amount") val amount: Int,
                    @JsonProperty("mpn_amount") val mpnAmount: Int) {

    /**
     * Picks the count by flag: with amount=5 and mpnAmount=2, true gives 2 and false gives 5.
     */
    fun amount(mealPalNow: Boolean): Int {
        return if (mealPalNow) {
            mpnAmount
        } else {
            amount
        }
    }
}
