/*
 * Shows a donation hold screen built from the hold and country code passed in the navigation
 * arguments. onCreateView injects dependencies, creates an OnHoldViewModel from the injected
 * factory and binds it to the layout. onViewCreated then asks the view model to load the hold and
 * fills the title, body and contact line from the view model's fields. The contact line highlights
 * an email address and opens a mail app addressed to it when tapped.
 */
package com.velvovex.mealpal.onboarding.onhold

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.FragmentDonationHoldBinding
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.utils.StringUtils
import com.velvovex.mealpal.utils.applyLightStatusBar
import javax.inject.Inject

class DonationHoldFragment : MealPalFragment() {

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    private val args by lazy { OnHoldFragmentArgs.fromBundle(requireArguments()) }
    lateinit var viewModel: OnHoldViewModel
    private lateinit var binding: FragmentDonationHoldBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the factory is used on the next line, because viewModelFactory is
        // lateinit and reading it while unset throws.
        appComponent.injectDonationHoldActivity(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[OnHoldViewModel::class.java]
        binding = FragmentDonationHoldBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the texts below read nextCycleStartDate, planTitle, formattedPrice and
        // changeNoticeEmail from the view model.
        viewModel.loadHold(args.hold, args.countryCode)

        // When the fragment has no context, this whole block is skipped and none of these texts or
        // the click listener are set.
        context?.let { context ->
            binding.titleText.text = context.getString(R.string.donation_hold_title)
            // The message is formatted with the date, plan and price, and then only the plan and
            // price parts are colored black.
            binding.bodyText.text = StringUtils.highlightSubstrings(
                context.getString(
                    R.string.donation_hold_message,
                    viewModel.nextCycleStartDate,
                    viewModel.planTitle,
                    viewModel.formattedPrice
                ),
                Color.BLACK,
                viewModel.planTitle,
                viewModel.formattedPrice
            )
            val changeNotice = context.getString(R.string.donation_hold_change_notice, viewModel.changeNoticeEmail)
            binding.buttonText.text = StringUtils.highlightSubstrings(
                changeNotice,
                ContextCompat.getColor(context, R.color.butterfly_red),
                viewModel.changeNoticeEmail
            )
            binding.buttonText.setOnClickListener {
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + viewModel.changeNoticeEmail)))
            }
        }
    }
}
