/*
 * Collects a phone number with a country dial code and submits it through a PhoneNumberViewModel
 * scoped to the host activity. createBinding supplies the form binding that all other methods use,
 * so subclasses can swap the layout by overriding it while the lifecycle overrides stay final.
 * onViewCreated wires up the submit button, the country list and a formatting watcher, then picks
 * a default country from the current user's city. View model states drive the loading state and
 * the error text, and once a number is created the fragment immediately requests a verification
 * code.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.activity.VerifyPhoneNumberActivity
import com.velvovex.mealpal.adapter.CountryPhoneCodesAdapter
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.databinding.FragmentCollectPhoneNumberBinding
import com.velvovex.mealpal.databinding.LayoutPhoneNumberCollectionBinding
import com.velvovex.mealpal.model.CountryPhoneCode
import com.velvovex.mealpal.model.states.PhoneNumberState
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.utils.showKeyboard
import com.velvovex.mealpal.viewmodel.PhoneNumberViewModel
import kotlinx.coroutines.flow.onEach
import java.util.Locale

open class CollectPhoneNumberFragment : Fragment() {

    companion object {
        /**
         * List position used when no country code matches the user's city country.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Activity-scoped, so fragments of the same activity share this instance.
     */
    val phoneNumberViewModel: PhoneNumberViewModel by viewModels(ownerProducer = ::requireActivity)

    lateinit var phoneNumberBinding: LayoutPhoneNumberCollectionBinding

    var selectedCountryCode : CountryPhoneCode? = null

    /**
     * Starts as the no-argument watcher, which formats for the device's default locale, and is
     * replaced each time a country is applied.
     */
    private var phoneNumberTextWatcher : PhoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher()

    /**
     * Inflates the fragment's layout and sets up the phone number form binding.
     */
    protected open fun createBinding(inflater: LayoutInflater): View {
        val binding = FragmentCollectPhoneNumberBinding.inflate(inflater)
        phoneNumberBinding = binding.phoneNumberCollection
        return binding.root
    }

    /**
     * Final so that subclasses change only the layout, through createBinding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater)
    }

    final override fun onResume() {
        super.onResume()
        // Re-applies the chosen country on each resume, and does nothing while no code has been
        // picked.
        updateCountryCode(selectedCountryCode)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null states are skipped, and each other state updates the form through
        // observePhoneNumberState.
        phoneNumberViewModel.state
            .onEach { if (it != null) observePhoneNumberState(it) }
            .collectSafety(viewLifecycleOwner)

        phoneNumberBinding.submitText.setOnClickListener {
            // Dial code and typed text are sent as shown, including any separators the formatter
            // inserted; with no code selected the dial code is empty.
            phoneNumberViewModel.checkPhoneNumber(
                selectedCountryCode?.dialCode ?: "", phoneNumberBinding.phoneNumberInput.text.toString()
            )
        }

        // Opening the country list hides the submit button and the keyboard, and
        // onCountryCodeSelected reverses both.
        phoneNumberBinding.countryCodeLayout.setOnClickListener {
            phoneNumberBinding.submitText.visibility = View.GONE
            phoneNumberBinding.phoneNumberInput.hideKeyboard()
            phoneNumberBinding.countryCodesList.visibility = View.VISIBLE
        }

        phoneNumberBinding.phoneNumberInput.addTextChangedListener(phoneNumberTextWatcher)

        VerifyPhoneNumberActivity.setupTroubleText(phoneNumberBinding.emailUsText)

        context?.let {
            val adapter = CountryPhoneCodesAdapter(it, ::onCountryCodeSelected)

            phoneNumberBinding.countryCodesList.apply {
                setHasFixedSize(true)
                this.adapter = adapter

                layoutManager = LinearLayoutManager(it)
            }

            //get the code matching the country of the user's city
            val defaultCode = adapter.codes.firstOrNull {
                // Matches by three-letter ISO country: a code of "US" gives "USA", lowercased to
                // "usa", which must equal the user's city countryCode. A missing user or city
                // gives null and never matches.
                Locale(
                    "",
                    it.code
                ).isO3Country.lowercase(Locale.US) == MPApp.app.identityManager.currentUser?.city?.countryCode
            }

            // indexOf of a null default returns -1, so the code at DEFAULT_POSITION is used.
            selectedCountryCode = adapter.codes[adapter.codes.indexOf(defaultCode).takeIf { it != -1 } ?: DEFAULT_POSITION]

            // Deferred with post, so the form is updated after the current setup completes.
            phoneNumberBinding.countryCodesList.post {
                updateCountryCode(selectedCountryCode)
            }
        }

        //clear error on focus change
        phoneNumberBinding.phoneNumberInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                // Clears the error set by the Error state once the user returns to the field.
                phoneNumberBinding.phoneNumberInput.error = null
        }
    }

    private fun observePhoneNumberState(phoneNumberState: PhoneNumberState) {
        // InProgress disables the form, PhoneNumberCreated and Error re-enable it, and the
        // verification-related states are ignored here.
        when (phoneNumberState) {
            is PhoneNumberState.PhoneNumberCreated -> {
                setLoading(false)
                phoneNumberViewModel.requestVerificationCode(false)
            }
            is PhoneNumberState.InProgress -> {
                setLoading(true)
            }
            is PhoneNumberState.VerificationRequestRepeated,
            is PhoneNumberState.VerificationRequested,
            is PhoneNumberState.InvalidVerificationDigit,
            is PhoneNumberState.VerificationSuccess,
            is PhoneNumberState.TryDifferentNumber ->  Unit
            is PhoneNumberState.Error -> {
                setLoading(false)
                phoneNumberBinding.phoneNumberInput.error = ApiError.fromThrowable(phoneNumberState.error).errorPayload
            }
        }
    }

    protected fun onCountryCodeSelected(code: CountryPhoneCode?) {
        phoneNumberBinding.countryCodesList.visibility = View.GONE
        phoneNumberBinding.submitText.visibility = View.VISIBLE
        phoneNumberBinding.phoneNumberInput.showKeyboard()
        selectedCountryCode = code
        updateCountryCode(selectedCountryCode)
    }

    protected fun updateCountryCode(countryCode: CountryPhoneCode?) {
        if(countryCode==null) return

        phoneNumberBinding.flagText.text = countryCode.emoji
        phoneNumberBinding.phoneNumberInput.hint = countryCode.placeholderNumber ?: ""

        // The old watcher is removed first so that two formatters never act on the same text.
        // setText then feeds the current input back in so that the new country's rules reformat
        // it.
        phoneNumberBinding.phoneNumberInput.removeTextChangedListener(phoneNumberTextWatcher)
        phoneNumberTextWatcher = PhoneNumberFormattingTextWatcher(countryCode.code)
        phoneNumberBinding.phoneNumberInput.addTextChangedListener(phoneNumberTextWatcher)
        phoneNumberBinding.phoneNumberInput.setText(phoneNumberBinding.phoneNumberInput.text)
    }

    protected fun setLoading(isLoading: Boolean) {
        phoneNumberBinding.apply {
            // Every input is disabled while loading, so the number and country can't change
            // mid-request.
            submitText.isEnabled = !isLoading
            countryCodeLayout.isEnabled = !isLoading
            phoneNumberInput.isEnabled = !isLoading
            loadingBar.isVisible = isLoading
        }
    }
}
