/*
 * Shows an account hold with a contact button and a reactivate action whose outcome arrives
 * through reactivateEarlyStateData. onCreateView injects dependencies, creates the view model,
 * starts observing before inflating the binding and binds the view model. onViewCreated loads the
 * hold from the navigation arguments and renders its markdown texts with Markwon. On success the
 * main activity restarts, and on error a snackbar is shown anchored on the tv_reactivate view.
 */
package com.velvovex.mealpal.onboarding.onhold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.focus.ClickDispatcher
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.databinding.FragmentOnHoldBinding
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.model.states.ReactivateEarlyState
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.utils.applyLightStatusBar
import io.noties.markwon.Markwon
import javax.inject.Inject

class OnHoldFragment : MealPalFragment() {

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    lateinit var viewModel: OnHoldViewModel
    private lateinit var binding: FragmentOnHoldBinding
    private val args by lazy { OnHoldFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        appComponent.injectOnHoldFragment(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[OnHoldViewModel::class.java]
        // InProgress is ignored, so nothing changes on screen while a request runs.
        viewModel.reactivateEarlyStateData.observe(viewLifecycleOwner) {
            when (it) {
                is ReactivateEarlyState.Success -> {
                    ButterflyMainActivity.restart(requireActivity())
                }
                is ReactivateEarlyState.Error -> {
                    // requireView only works once the view exists, which is the case for states
                    // delivered while viewLifecycleOwner is active.
                    MPApp.getOrBuildAppComponent().getErrorHandler()
                        .showThrowableSnackbar(requireView().findViewById<View>(R.id.tv_reactivate), it.error!!.cause)
                }
                is ReactivateEarlyState.InProgress -> {
                }
            }
        }
        binding = FragmentOnHoldBinding.inflate(inflater, container, false)
        binding.contactButton.setOnClickListener(ClickDispatcher(this, 20))
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * Needs viewModel.hold to be non-null, or the !! throws NullPointerException; a null
     * titleMarkdown shows no title.
     */
    private fun renderHoldText() {
        val markwon = Markwon.create(requireContext())
        binding.retryButton.text = markwon.toMarkdown(viewModel.hold!!.titleMarkdown ?: "")

        // The subtitle and the reactivation details are joined with one space and rendered
        // together as the title view's text.
        val description = "${viewModel.hold!!.subtitleMarkdown} ${viewModel.hold!!.reactivationDetailsMarkdown}"
        binding.titleView.text = markwon.toMarkdown(description)
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
        // Calls loadHold without arguments and then renders again on each resume, so the texts
        // follow whatever hold the view model has afterwards.
        viewModel.loadHold(null, null)
        renderHoldText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadHold(args.hold, args.countryCode)
        renderHoldText()
    }
}
