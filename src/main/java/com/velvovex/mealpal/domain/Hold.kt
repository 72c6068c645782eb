/*
 * Maps one JSON hold record onto an immutable data class with Jackson, and lets Android pass it
 * between components as a Parcelable. Each property is bound to a snake_case key, unknown keys are
 * ignored, and every field except id may be null. Its only logic turns the firstDay string into
 * epoch milliseconds.
 */
package com.velvovex.mealpal.domain

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so plan must also be
 * parcelable for this to compile.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Hold(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("first_day")
    val firstDay: String?,
    @JsonProperty("last_day")
    val lastDay: String?,
    @JsonProperty("succeeding_cycle_start_date")
    val succeedingCycleStartDate: String?,
    @JsonProperty("upcoming")
    val upcoming: Boolean?,
    @JsonProperty("active")
    val active: Boolean?,
    @JsonProperty("expired")
    val expired: Boolean?,
    @JsonProperty("deletable")
    val deletable: Boolean?,
    @JsonProperty("updatable")
    val updatable: Boolean?,
    @JsonProperty("early_reactivatable")
    val earlyReactivable: Boolean?,
    @JsonProperty("plan")
    val plan: Plan?,
    @JsonProperty("reason")
    val reason: String?,
    @JsonProperty("title_markdown")
    val titleMarkdown: String?,
    @JsonProperty("subtitle_markdown")
    val subtitleMarkdown: String?,
    @JsonProperty("reactivation_details_markdown")
    val reactivationDetailsMarkdown: String?,
    @JsonProperty("next_cycle_start_details")
    val nextCycleStartDetails: String?,
    @JsonProperty("upcoming_cycle_spending_strategy")
    val upcoming_cycle_spending_strategy: String?
) : Parcelable {

    /**
     * Returns null when firstDay is null, since the inner return exits this function, or when the
     * text fails to parse, since runCatching turns the exception into null.
     */
    fun firstDayInMills(): Long? =
        runCatching {
            // A new formatter is built on each call because SimpleDateFormat keeps mutable state,
            // and UTC makes a day string map to its midnight regardless of the device zone.
            SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            )
                .also { it.timeZone = TimeZone.getTimeZone("UTC") }
                .parse(firstDay ?: return null)
                .time
        }.getOrNull()
}
