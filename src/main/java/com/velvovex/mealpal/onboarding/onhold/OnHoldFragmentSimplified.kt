/*
 * Shows a frameless full-screen dialog with markdown text about a hold, backed by an
 * OnHoldViewModel whose factory is injected from the app component. onViewCreated loads the hold
 * for the inverse of the selected product tab and renders it. onResume then reloads with defaults
 * and renders again. Rendering reads viewModel.hold, so it only has text to show after a loadHold
 * call. Reactivation results arrive through reactivateEarlyStateData: success restarts the main
 * activity and an error shows a snackbar.
 */
package com.velvovex.mealpal.onboarding.onhold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import app.listeners2.HoldClickListener

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.databinding.FragmentOnHoldSimplifiedBinding
import com.velvovex.mealpal.model.states.ReactivateEarlyState
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory

import io.noties.markwon.Markwon

import javax.inject.Inject

/**
 * A simplified hold fragment
 */
class OnHoldFragmentSimplified : DialogFragment() {
    companion object {
        /**
         * Index given to the contact-support click listener; the close button passes 1 instead.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then.
     */
    internal val viewModel: OnHoldViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    private lateinit var binding: FragmentOnHoldSimplifiedBinding

    /**
     * Builds a fresh Markwon instance on each call. tvNote gets the title markdown, and is cleared
     * when that is null. tvTitle gets the subtitle and reactivation details joined by one space,
     * the same text as OnHoldViewModel.subtitle. Nothing changes when no hold is loaded.
     */
    private fun renderHoldText() {
        val markwon = Markwon.create(requireContext())

        viewModel.hold?.let {
            binding.tvNote.text = it.titleMarkdown?.let { title -> markwon.toMarkdown(title) }
            binding.tvTitle.text = markwon.toMarkdown("${it.subtitleMarkdown} ${it.reactivationDetailsMarkdown}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before the observe call below, because that is the first access of viewModel
        // and its lazy delegate reads viewModelFactory.
        MPApp.getOrBuildAppComponent().injectOnHoldFragmentSimplified(this)

        viewModel.reactivateEarlyStateData.observe(viewLifecycleOwner) {
            observeReactivationStatus(it)
        }

        binding = FragmentOnHoldSimplifiedBinding.inflate(inflater, container, false).apply {
            tvContactSupport.setOnClickListener(HoldClickListener(this@OnHoldFragmentSimplified, DEFAULT_INDEX))
            setViewModel(this@OnHoldFragmentSimplified.viewModel)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // With no arguments, loadHold picks the hold via getActiveProductType and uses country
        // "us". Since onResume runs after onViewCreated, this replaces what onViewCreated loaded.
        viewModel.loadHold()
        renderHoldText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hold shown belongs to the inverse of the product selected in the filter state,
        // paired with the user's country.
        val currentTab = MPApp.app.filterManager.filterState.value.selectedProduct
        viewModel.loadHold(
            hold = MPApp.app.identityManager.getHold(currentTab.getInverse()),
            countryCode = MPApp.app.userCountry,
        )

        renderHoldText()

        // The close view is looked up by id on the root and made visible; the !! throws if the
        // layout lacks it.
        binding.root.findViewById<View>(R.id.action_close)!!.apply {
            isVisible = true
            setOnClickListener(HoldClickListener(this@OnHoldFragmentSimplified, 1))
        }
    }

    private fun observeReactivationStatus(reactivateState: ReactivateEarlyState?) {
        // InProgress and null change nothing in this fragment.
        when (reactivateState) {
            is ReactivateEarlyState.InProgress -> {
            }
            is ReactivateEarlyState.Success -> {
                ButterflyMainActivity.restart(requireActivity())
            }
            is ReactivateEarlyState.Error -> {
                // The snackbar is anchored to tv_reactivate and shows the wrapped error's cause;
                // the !! assumes every Error state carries an error.
                MPApp.getOrBuildAppComponent().getErrorHandler()
                    .showThrowableSnackbar(
                        requireView().findViewById(R.id.tv_reactivate),
                        reactivateState.error!!.cause
                    )
            }
            null -> {}
        }
    }
}
