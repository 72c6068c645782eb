/*
 * Maps a JSON object keyed by three-letter country codes to one PricePerMeal each, and picks one
 * of them by code.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
class PricePerMealDefaults(
  @JsonProperty("aus")
  val aus: PricePerMeal,
  @JsonProperty("gbr")
  val gbr: PricePerMeal,
  @JsonProperty("can")
  val can: PricePerMeal,
  @JsonProperty("fra")
  val fra: PricePerMeal,
  @JsonProperty("sgp") val sgp: PricePerMeal,
  @JsonProperty("nzl") val nzl: PricePerMeal,
  @JsonProperty("usa") val usa: PricePerMeal
) {
  fun getPricePerMealByIso3(iso3Code: String) : PricePerMeal {
    // Lowercasing with Locale.US makes "GBR" match "gbr" under any device locale; any unlisted
    // code, such as "deu" or "", falls back to usa.
    return when (iso3Code.lowercase(Locale.US)) {
      "gbr" -> gbr
      "aus" -> aus
      "can" -> can
      "fra" -> fra
      "nzl" -> nzl
      "sgp" -> sgp
      else -> usa
    }
  }
}
