/*
 * Pairs a city id, tax rate and currency symbol with MenuPurchasePrice entries read from
 * schedule_purchase_prices; only that list is declared non-nullable.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MenuPurchasePrices(
    @param:JsonProperty("city_id") val cityId: String?,

    @param:JsonProperty("tax_rate") val taxRate: Double?,

    @param:JsonProperty("currency_symbol") val currencySymbol: String?,

    @param:JsonProperty("schedule_purchase_prices") val schedulePurchasePrices: List<MenuPurchasePrice>,
)
