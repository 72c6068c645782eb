/*
 * Collects a new card's number, expiry date and CVC and hands them to AddNewCreditCardViewModel
 * when Save is tapped. The outcome comes back only through editCardState. Each emission first
 * clears the loading state. InProgress then locks the form again, CardError marks the bad fields,
 * Success pops the back stack and Error shows a dialog. Text watchers on the number and date
 * fields shape the input as it is typed.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.viewModels

import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.FragmentAddNewCcBinding
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.model.states.CreditCardError
import com.velvovex.mealpal.model.states.EditCCState
import com.velvovex.mealpal.utils.CCDateTextWatcher
import com.velvovex.mealpal.utils.CCNumberTextWatcher
import com.velvovex.mealpal.viewmodel.AddNewCreditCardViewModel

class AddNewCreditCardFragment : MealPalFragment() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Scoped to this fragment by viewModels(), so it lives across configuration changes but ends
     * when the fragment is finally removed.
     */
    val viewModel: AddNewCreditCardViewModel by viewModels()
    private lateinit var binding: FragmentAddNewCcBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectAddNewCreditCardFragmentInputCard(this)
        // Reading viewModel here creates the instance lazily, so it is injected before
        // onCreateView starts observing it.
        appComponent.injectAddNewCreditCardViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and replaced on every view creation; setLoading and save read
        // it, so they need a live view.
        binding = FragmentAddNewCcBinding.inflate(inflater)

        viewModel.editCardState.observe(viewLifecycleOwner) {
            // Because loading is reset first, every state other than InProgress re-enables the
            // inputs and brings back the Save button.
            setLoading(false)
            when (it) {
                is EditCCState.InProgress -> setLoading(true)
                is EditCCState.CardError -> {
                    // Each flag is checked on its own, so several fields can show errors at once:
                    // BAD_NUMBER plus BAD_CVC marks the number and CVC fields and leaves the date
                    // untouched.
                    it.errors.apply {
                        if (contains(CreditCardError.BAD_NUMBER)) {
                            binding.cardNumberInput.error = getString(R.string.cc_number_invalid)
                        }
                        if (contains(CreditCardError.BAD_DATE)) {
                            binding.expDateInput.error = getString(R.string.exp_date_invalid)
                        }
                        if (contains(CreditCardError.BAD_CVC)) {
                            // The CVC field is found by id on the root rather than through a
                            // binding property.
                            binding.root.findViewById<EditText>(R.id.et_cvc_value).error = getString(R.string.cvc_invalid)
                        }
                    }
                }
                is EditCCState.Success -> fragmentManager?.popBackStack()
                is EditCCState.Error -> {
                    // The dialog's click handler does nothing, so closing it just leaves the form,
                    // already re-enabled by the reset above.
                    Dialogs.showOops(context) { _, _ ->
                    }.show(requireFragmentManager(), "MealPalDialog")
                }
                // The validated card is required to be present
                is EditCCState.LocalValidationSuccess -> it.card!!
            }
        }

        binding.apply {
            // Listeners are attached to the freshly inflated views each time the view is created.
            expDateInput.addTextChangedListener(CCDateTextWatcher(expDateInput))
            cardNumberInput.addTextChangedListener(CCNumberTextWatcher(cardNumberInput))
            saveButton.setOnClickListener { save() }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title comes back whenever this screen returns to the foreground.
        activity?.setTitle(R.string.add_new_cc)
    }

    private fun setLoading(isVisible: Boolean) {
        binding.apply {
            loadingProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Inputs are disabled while a save is in flight so their values cannot change under
            // the request, and the Save button is hidden so it cannot be tapped twice.
            binding.cardNumberInput.isEnabled = !isVisible
            binding.expDateInput.isEnabled= !isVisible
            binding.root.findViewById<EditText>(R.id.et_cvc_value).isEnabled = !isVisible
            binding.saveButton.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
    }

    /** The view model checks the card, has it turned into a token and sends it. */
    private fun save() {
        // Passes the raw text, including whatever the watchers inserted while typing.
        viewModel.save(
            binding.cardNumberInput.text.toString(),
            binding.expDateInput.text.toString(),
            binding.root.findViewById<EditText>(R.id.et_cvc_value).text.toString()
        )
    }

}
