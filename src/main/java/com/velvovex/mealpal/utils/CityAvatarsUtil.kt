/*
 * Maps three-letter city codes to avatar drawable resources, with several codes sharing one
 * drawable; a get lookup on an unlisted code yields null.
 */
package com.velvovex.mealpal.utils

import com.velvovex.mealpal.R

object CityAvatarsUtil {
    /**
     * Keys match exactly and case-sensitively, so lookups must use these uppercase codes; for
     * example, NYC and BKL both give avatar_ny.
     */
    val cityAvatarResIds = mapOf(
        "NYC" to R.drawable.avatar_ny,
        "BKL" to R.drawable.avatar_ny,
        "BOS" to R.drawable.avatar_boston,
        "DCA" to R.drawable.avatar_washinton_dc,
        "LON" to R.drawable.avatar_london,
        "MAN" to R.drawable.avatar_london,
        "DEN" to R.drawable.avatar_denver,
        "ATX" to R.drawable.avatar_austin,
        "SFO" to R.drawable.avatar_portland_sf,
        "SEA" to R.drawable.avatar_seattle,
        "PAR" to R.drawable.avatar_paris,
        "CHI" to R.drawable.avatar_chicago,
        "AKL" to R.drawable.avatar_nz,
        "MEL" to R.drawable.avatar_au,
        "SYD" to R.drawable.avatar_au,
        "MIA" to R.drawable.avatar_miami_la_philly_toronto,
        "LAX" to R.drawable.avatar_miami_la_philly_toronto,
        "PHL" to R.drawable.avatar_miami_la_philly_toronto,
        "TOR" to R.drawable.avatar_miami_la_philly_toronto,
        "SGP" to R.drawable.avatar_singapore,
    )
}
