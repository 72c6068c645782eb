/*
 * Shows a screen whose message text embeds the support email address from Localization, and lets
 * the user tap a second text to open a mail app addressed to that same address. Dependencies are
 * injected in onCreate, and then the view model is taken from the onboarding factory. The view is
 * inflated and wired after that, and the light status bar is applied again on every resume.
 */
package com.velvovex.mealpal.onboarding.highriskcc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.applyLightStatusBar
import javax.inject.Inject

class HighRiskCCFragment : MealPalFragment() {
    @Inject
    internal lateinit var viewModelFactory: OnboardingViewModelFactory

    lateinit var viewModel: HighRiskCCViewModel

    // Life cycle methods
    //----------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, because the lateinit factory is read there and
        // would throw if it were still unset.
        appComponent.injectHighRiskCCFragment(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(HighRiskCCViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_high_risk_cc, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume rather than once, so the light status bar is applied again
        // whenever the fragment returns to the foreground.
        applyLightStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The support address fills the format argument of the message string resource.
        view.findViewById<TextView>(R.id.tv_message).text =
            getString(R.string.high_risk_cc_message, Localization.getAppSupportEmail())

        view.findViewById<TextView>(R.id.tv_email_mealpal).setOnClickListener {
            // Opens a mail client addressed to support
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Localization.getAppSupportEmail())))
        }
    }

    // Companion
    //----------------------------------------

    companion object {

        const val DEFAULT_STATE = 0
    }
}
