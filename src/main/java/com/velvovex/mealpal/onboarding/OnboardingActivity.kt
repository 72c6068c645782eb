/*
 * Routes the launch intent. When the extras carry type "deeplink" and a non-null link, both values
 * are copied onto a new intent for DeeplinkActivity and no layout is set here. In any other case,
 * including missing extras, the onboarding layout is shown.
 */
package com.velvovex.mealpal.onboarding

import android.content.Intent
import android.os.Bundle
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.DeeplinkActivity
import com.velvovex.mealpal.activity.MealPalActivity

class OnboardingActivity : MealPalActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val link = intent.extras?.getString("link")
        val type = intent.extras?.getString("type")

        if (type == "deeplink" && link != null) {
            val intent = Intent(this, DeeplinkActivity::class.java)
            intent.putExtra("type", "deeplink")
            intent.putExtra("link", link)
            startActivity(intent)
        } else {
            setContentView(R.layout.activity_onboarding)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
