/*
 * Defines the five onboarding pages, each with a drawable, a title, an optional description, a
 * position index and a meal key. resolveUtm looks up a per-page string from the feature-toggle
 * config.
 */
package com.velvovex.mealpal.onboarding

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.boldMarkdown

enum class OnboardingPages(
    val icon: Int,
    val title: String,
    val description: CharSequence?,
    private val index: Int,
    val mealName: String,
) {
    /**
     * Page1 has a null description, and Page2's description goes through boldMarkdown; the rest
     * are plain strings.
     */
    Page1(
        R.drawable.tutorial_page_1,
        "Get lunch for less than\n$6 from top restaurants",
        null,
        0,
        "cobb_salad"
    ),
    Page2(
        R.drawable.tutorial_page_2,
        "Save money",
        boldMarkdown("Lunchly exclusive: **40% off**\nrestaurant prices."),
        1,
        "hamburger"
    ),
    Page3(
        R.drawable.tutorial_page_3,
        "Save time",
        "Skip the line when you pick up your meal.",
        2,
        "poke_bowl"
    ),
    Page4(
        R.drawable.tutorial_page_4,
        "Discover what\u2019s near you",
        "Choose from hundreds of meals\nin your neighborhood.",
        3,
        "mexican_bowl"
    ),
    Page5(
        R.drawable.tutorial_page_5,
        "Support local",
        "Lunchly enables restaurants to optimize\noperations and increase profit.",
        4,
        "margherita_pizza"
    );

    /**
     * Reads config.value on each call, so the result follows the latest config. The index picks
     * the tile: Page3 (index 2) returns utms.tile3. A null utms or a null tile gives an empty
     * string.
     */
    fun resolveUtm(): String {
        val component = MPApp.getOrBuildAppComponent()
        val utm = component.getFeatureToggleManager().config.value
        return when(this.index) {
            0 -> utm.utms?.tile1
            1 -> utm.utms?.tile2
            2 -> utm.utms?.tile3
            3 -> utm.utms?.tile4
            4 -> utm.utms?.tile5
            else -> null
        } ?: ""
    }
}
