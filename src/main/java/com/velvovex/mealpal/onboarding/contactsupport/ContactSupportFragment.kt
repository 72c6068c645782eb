/*
 * Shows the contact-support screen, whose button opens an email to the support address picked for
 * the user's country. The injected factory builds the view model lazily, so injection in onCreate
 * has to run before anything reads viewModel. Nothing in this fragment reads it yet.
 */
package com.velvovex.mealpal.onboarding.contactsupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.applyLightStatusBar
import javax.inject.Inject

class ContactSupportFragment : MealPalFragment() {

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    /**
     * Built on first access through the factory, so it must not be read before onCreate has
     * injected viewModelFactory.
     */
    val viewModel: ContactSupportViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is created, so the factory is set by the time any view code could
        // touch viewModel.
        appComponent.injectContactSupportFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_contact_support, container, false)
        v.findViewById<TextView>(R.id.tv_contact_support_btn).setOnClickListener {
            // The country is read on each tap, so a country change after the view was built still
            // picks the matching support address.
            val contactEmail = Localization.getSupportEmail(MPApp.instance.userCountry)
            EmailManager.sendFeedbackForLanguage(context, contactEmail)
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, because another screen may have changed the status bar style
        // while this one was hidden.
        applyLightStatusBar()
    }

    companion object {

    }

}
