/*
 * Builds the help screen and gives the layout the fragment through data binding, so the layout can
 * read isSupportedCity. Each of the four tappable views gets its own HelpClickListener, told apart
 * only by the number passed in. The version text is fixed in code.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.focus.HelpClickListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.databinding.FragmentHelpBinding

class HelpFragment : MealPalFragment() {

    /**
     * Computed once, when the fragment instance is created, from the city current at that moment;
     * a null city gives false.
     */
    val isSupportedCity =
        MPApp.app.filterManager.currentCity.let { city ->
            city?.cityCode == "NYC" ||
            city?.cityCode == "SFO" ||
            city?.cityCode == "SEA"
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHelpBinding.inflate(inflater)
        // Exposes this fragment, and so isSupportedCity, to the binding expressions in the layout.
        binding.fragment = this

        binding.tvSeeFaqs.setOnClickListener(HelpClickListener(this, 0))
        binding.tvContactSupport.setOnClickListener(
            HelpClickListener(
                this,
                1
            )
        )
        binding.privacySettings.setOnClickListener(
            HelpClickListener(
                this,
                2
            )
        )
        binding.tvHeader.setOnClickListener(
            HelpClickListener(
                this,
                3
            )
        )

        // Hard-coded text, not read from the package info.
        binding.tvAppVersion.setText("App version: Android 2.9.20.22120")

        return binding.root
    }

}
