/*
 * Shows the fragment_low_risk_cc layout, whose only exits, tapping the update-card text or
 * pressing back, both restart the main activity through ButterflyMainActivity.restart. The status
 * bar is set to light on every resume.
 */
package com.velvovex.mealpal.onboarding.lowriskcc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.utils.applyLightStatusBar

class LowRiskCCFragment : MealPalFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_low_risk_cc, container, false)
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_update_card).setOnClickListener {
            ButterflyMainActivity.restart(requireActivity())
        }

        // Registered against viewLifecycleOwner and enabled from the start. It overrides the
        // default back action only while this view exists and is dropped when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) {
            ButterflyMainActivity.restart(requireActivity())
        }
    }

}
