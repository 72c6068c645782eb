/*
 * Collects the user's first and last name for the sign-up flow. onCreate injects this fragment and
 * the activity-scoped CollectNameViewModel. onCreateView then builds the view: it focuses the
 * first-name field, gives the next button a ClickDispatcher with code 0, and watches both fields.
 * The next button is enabled only while both fields hold text. Until the first edit, the button
 * keeps whatever enabled state the layout gives it.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.focus.ClickDispatcher
import com.velvovex.mealpal.databinding.FragmentCollectNameBinding
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.CollectNameViewModel

class CollectNameFragment : MealPalFragment() {
    internal lateinit var binding: FragmentCollectNameBinding
    // Scoped to the host activity so the sign-up flow shares one instance
    internal val nameViewModel by viewModels<CollectNameViewModel>(ownerProducer = this::requireActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is attached by onCreate, so requireActivity succeeds here. Reading
        // nameViewModel on the next line creates or fetches the shared instance before it is
        // injected.
        appComponent.injectMealPalFragment(this)
        appComponent.injectCollectNameViewModel(nameViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCollectNameBinding.inflate(inflater)
        // Focus goes to the first-name field so typing can start right away.
        binding.firstNameInput.requestFocus()

        binding.nextButton.setOnClickListener(ClickDispatcher(this, ZERO))
        binding.firstNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only afterTextChanged acts, so the button state is recomputed after each edit to the
            // first-name field.
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
            }

        })

        binding.lastNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Edits to the last-name field also recompute the button state, so clearing either
            // field disables the button again.
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
            }

        })

        return binding.root
    }

    private fun updateSubmitButtonState() {

        // The text is not trimmed, so a single space counts as filled. For example, first "Ann"
        // with last "" gives isEmpty true, so the button is disabled. First "Ann" with last "Lee"
        // enables it.
        binding.nextButton.isEnabled = !(TextUtils.isEmpty(
            binding.firstNameInput.text.toString()
        ) || TextUtils.isEmpty(binding.lastNameInput.text.toString()))
    }

    companion object {
        const val ZERO = 0
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }
}
