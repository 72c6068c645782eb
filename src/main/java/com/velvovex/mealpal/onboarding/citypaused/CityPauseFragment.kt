/*
 * Inflates the fragment_city_pause layout with no further view logic and applies the light status
 * bar each time the fragment resumes, not only on first display.
 */
package com.velvovex.mealpal.onboarding.citypaused

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.utils.applyLightStatusBar

class CityPauseFragment : MealPalFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_city_pause, container, false)
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }
}
