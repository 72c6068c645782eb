/*
 * Presents an on-hold reactivation dialog backed by OnHoldViewModel. onCreate injects the factory
 * and error handler. onCreateView builds the view model, requests the hold, maps each
 * ReactivateEarlyState to progress and text visibility, and wires the taps; onResume requests the
 * hold again. Success closes the dialog, while Error shows an error and leaves it open.
 */
package com.velvovex.mealpal.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialogs.OnHoldClickListener
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.databinding.DialogMarketReactivationHoldBinding
import com.velvovex.mealpal.model.states.ReactivateEarlyState
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.onboarding.onhold.OnHoldViewModel
import javax.inject.Inject
import timber.log.Timber

class OnHoldReactivableDialog : DialogFragment() {
    companion object {
        const val initialValue = 0
    }

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    @Inject
    lateinit var errorHandler: ErrorHandler

    lateinit var viewModel: OnHoldViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before onCreateView, which reads viewModelFactory and
        // errorHandler. Both are lateinit and would throw if read earlier.
        MPApp.getOrBuildAppComponent().injectOnHoldReactivableDialog(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            DialogMarketReactivationHoldBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, so a configuration change returns the same
        // instance and its state.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OnHoldViewModel::class.java)
        binding.setViewModel(viewModel)

        viewModel.loadHold(null, null)

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again on the next onCreateView.
        viewModel.reactivateEarlyStateData.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ReactivateEarlyState.Success -> {
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.secondTextView.visibility = View.VISIBLE
                    dismiss()
                }
                is ReactivateEarlyState.Error -> {
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.secondTextView.visibility = View.VISIBLE
                    // The error callback only logs the tap, so the dialog stays open after an
                    // error.
                    errorHandler.showError(requireActivity(), Throwable()) { _, _ ->
                        Timber.w(
                            "User tapped 'Dismiss'"
                        )
                    }
                }
                is ReactivateEarlyState.InProgress -> {
                    // INVISIBLE rather than GONE keeps the space of both views, so swapping them
                    // does not resize the layout.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.secondTextView.visibility = View.INVISIBLE
                }
            }
        })

        // Tapping the dismiss text or the footer closes the dialog without reactivating.
        binding.firstTextView.setOnClickListener {
            dismiss()
        }

        binding.fifthTextView.setOnClickListener {
            dismiss()
        }
        binding.thirdTextView.setOnClickListener(OnHoldClickListener(this, 1))
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs each time the dialog returns to the foreground. On first display it follows the
        // call in onCreateView, so the hold is requested twice.
        viewModel.loadHold(null, null)
    }

}
