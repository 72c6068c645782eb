/*
 * Shows the custom variant of the auto-refill bonus screen with its own layout, and fills its
 * title, promo, footer, button and amount texts from autoRefillBonus after the parent's onCreate.
 * Its track overrides send analytics events labelled custom_bonus.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.widget.TextView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.model.analytics.AnalyticsEvent

class AutoRefillCustomBonusActivity : AutoRefillDefaultBonusActivity() {
    override val layoutId = R.layout.activity_autorefill_custom_bonus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bonus = autoRefillBonus
        findViewById<TextView>(R.id.tv_title_message).text = bonus.titleMessage
        findViewById<TextView>(R.id.tv_promo_message).text = bonus.promoMessage
        findViewById<TextView>(R.id.tv_footer_message).text = bonus.footerMessage
        findViewById<TextView>(R.id.tv_positive_button).text = bonus.submitMessage
        findViewById<TextView>(R.id.tv_negative_button).text = bonus.cancelMessage
        val amountView = findViewById<TextView>(R.id.tv_amount)
        // A null currency symbol or amount throws NullPointerException here, and the cents are
        // divided by 100 before the symbol is prepended.
        amountView.text = getString(R.string.credit, bonus.currencySymbol!! + bonus.amountCents!! / 100)
    }

    /**
     * Each track hook sends a Bundle with an action of displayed, submitted or closed and the
     * label custom_bonus.
     */
    override fun trackDisplayed() {
        analyticsManager.tracker.track(AnalyticsEvent(Bundle().apply {
            putString("action", "displayed")
            putString("label", "custom_bonus")
        }))
    }

    override fun trackSubmitted() {
        analyticsManager.tracker.track(AnalyticsEvent(Bundle().apply {
            putString("action", "submitted")
            putString("label", "custom_bonus")
        }))
    }

    override fun trackClosed() {
        analyticsManager.tracker.track(AnalyticsEvent(Bundle().apply {
            putString("action", "closed")
            putString("label", "custom_bonus")
        }))
    }
}
