/*
 * Routes an incoming deep link to a ButterflyMainActivity screen chosen by the link path. The path
 * comes from the intent's data URI or, when the extras carry type "deeplink", from the "link"
 * extra. Links under /lunch or /dinner also read query parameters to preselect a date and product
 * type before showing a specific schedule.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.utils.Localization

class DeeplinkActivity : MealPalActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink)

        val path = when {
            intent.data?.path != null -> intent.data?.path
            intent.extras?.getString("type") == "deeplink" -> intent.extras?.getString("link")
            else -> null
        }

        if (path != null) {
            // Order matters: the preferences prefix is checked before the broader
            // /my-account/mobile prefix, which would also match it. A path matching no prefix does
            // nothing.
            when {
                path.startsWith("/my-account/mobile/preferences") -> ButterflyMainActivity.showPreferences(
                    this
                )
                path.startsWith("/my-account/mobile") -> ButterflyMainActivity.showAccount(
                    this
                )
                path.startsWith("/lunch") || path.startsWith("/dinner") -> {
                    checkQueryParameters()
                }
                path.startsWith("/invite") -> ButterflyMainActivity.showWithInvite(this)
                path.startsWith("/savings") -> ButterflyMainActivity.showSavings(this)
                path.startsWith("/gift-a-meal") -> ButterflyMainActivity.showGiftAMeal(this)
                path.startsWith("/workaddress") -> ButterflyMainActivity.showWorkAddress(this)
            }
        }
    }

    private fun checkQueryParameters() {
        // Query parameters come only from the intent data, so when that data is absent nothing
        // happens.
        val uri = this.intent.data
        uri?.let {
            if (uri.getQueryParameter("action") == "show_meal_tile") {
                // Schedule Id
                val sId = uri.getQueryParameter("schedule_id") ?: return

                // Product type
                val offering = uri.getQueryParameter("product_offering") ?: return
                // A missing parameter or a product offering that ProductType.of cannot map ends
                // the method silently through return.
                val pOffering = ProductType.of(offering) ?: return

                // Schedule date
                val schDate = uri.getQueryParameter("schedule_date") ?: return
                // This compares strings lexicographically. A schedule date that orders before
                // today's string is ignored and no screen opens.
                if (schDate >= Localization.getTodayDate()) {
                    MPApp.instance.filterManager.setDate(schDate)
                    MPApp.instance.filterManager.setProductType(pOffering)
                    ButterflyMainActivity.showSchedule(this, sId)
                }
            }

        }
    }
}
