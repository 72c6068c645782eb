package com.velvovex.mealpal.map

import androidx.annotation.DrawableRes
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType

/**
 * The marker images MapHelper adds to the map style, each under its imageId, which features name in
 * their "poi" property. MapHelper.chooseMarkerIcon takes the first entry whose people count, circle,
 * sold out, product type and reusable fields all match; the reserved entries are returned by name
 * only (no product type, so they never match), and a combination without an entry falls back to
 * Lunch. Markers with workpals carry the count (1 to 9) instead of a product type and are drawn with
 * the reserved ones, above the rest.
 */
enum class MapIcons(
    @DrawableRes val iconRes: Int,
    val imageId: String,
    val peopleCount: Int = 0,
    val circle: Boolean = false,
    val soldOut: Boolean = false,
    val productType: ProductType? = null,
    val reusable: Boolean = false,
    private val reserved: Boolean = false
) {
    Lunch(R.drawable.ic_marker_lunch, "marker-lunch", productType = ProductType.lunch),
    Dinner(R.drawable.ic_marker_dinner, "marker-dinner", productType = ProductType.dinner),
    LunchSoldOut(R.drawable.ic_marker_lunch_sold_out, "marker-lunch-sold-out", soldOut = true, productType = ProductType.lunch),
    DinnerSoldOut(R.drawable.ic_marker_dinner_sold_out, "marker-dinner-sold-out", soldOut = true, productType = ProductType.dinner),
    LunchReusable(R.drawable.ic_marker_lunch_reusable, "marker-lunch-reusable", productType = ProductType.lunch, reusable = true),
    DinnerReusable(R.drawable.ic_marker_dinner_reusable, "marker-dinner-reusable", productType = ProductType.dinner, reusable = true),
    LunchCircle(R.drawable.ic_marker_lunch_circle, "marker-lunch-circle", circle = true, productType = ProductType.lunch),
    DinnerCircle(R.drawable.ic_marker_dinner_circle, "marker-dinner-circle", circle = true, productType = ProductType.dinner),
    LunchCircleSoldOut(R.drawable.ic_marker_lunch_circle_sold_out, "marker-lunch-circle-sold-out", circle = true, soldOut = true, productType = ProductType.lunch),
    DinnerCircleSoldOut(R.drawable.ic_marker_dinner_circle_sold_out, "marker-dinner-circle-sold-out", circle = true, soldOut = true, productType = ProductType.dinner),
    LunchReserved(R.drawable.ic_marker_lunch_reserved, "marker-lunch-reserved", reserved = true),
    DinnerReserved(R.drawable.ic_marker_dinner_reserved, "marker-dinner-reserved", reserved = true),
    Workpals1(R.drawable.ic_marker_workpals_1, "marker-workpals-1", peopleCount = 1),
    Workpals2(R.drawable.ic_marker_workpals_2, "marker-workpals-2", peopleCount = 2),
    Workpals3(R.drawable.ic_marker_workpals_3, "marker-workpals-3", peopleCount = 3),
    Workpals4(R.drawable.ic_marker_workpals_4, "marker-workpals-4", peopleCount = 4),
    Workpals5(R.drawable.ic_marker_workpals_5, "marker-workpals-5", peopleCount = 5),
    Workpals6(R.drawable.ic_marker_workpals_6, "marker-workpals-6", peopleCount = 6),
    Workpals7(R.drawable.ic_marker_workpals_7, "marker-workpals-7", peopleCount = 7),
    Workpals8(R.drawable.ic_marker_workpals_8, "marker-workpals-8", peopleCount = 8),
    Workpals9(R.drawable.ic_marker_workpals_9, "marker-workpals-9", peopleCount = 9);

    fun iconId(): String = imageId

    fun isSoldOut(): Boolean = soldOut

    fun isReserved(): Boolean = reserved

    fun isPriority(): Boolean = peopleCount > 0
}
