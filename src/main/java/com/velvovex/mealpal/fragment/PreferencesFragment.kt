/*
 * Shows seven preference toggles whose checked state is always read from PreferencesRepository,
 * and whose loading and enabled state follows two view-model LiveData streams. Each item reports
 * toggles to the view model, which sets it up as the item's listener. A full fetch starts in
 * onStart; per-item updates then report progress for one named preference. Observers are
 * registered in onCreateView only after the binding is inflated, because every handler reaches
 * items through it.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.velvovex.mealpal.databinding.FragmentPreferencesBinding
import com.velvovex.mealpal.model.states.FetchPreferencesState
import com.velvovex.mealpal.model.states.UpdatePreferencesState
import com.velvovex.mealpal.repository.PreferencesRepository
import com.velvovex.mealpal.view.PreferencesItem
import com.velvovex.mealpal.viewmodel.PreferencesViewModel

class PreferencesFragment : MealPalFragment() {
    /**
     * Any access before onCreateView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPreferencesBinding
    private val viewModel: PreferencesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPreferencesBinding.inflate(inflater, container, false)

        viewModel.fetchState.observe(viewLifecycleOwner) {
            when (it) {
                is FetchPreferencesState.InProgress -> {
                    setAllLoadingProgressVisibility(true)
                }
                is FetchPreferencesState.Success -> {
                    setAllLoadingProgressVisibility(false)
                    // The Success state carries no values, so each checked flag is re-read from
                    // the repository by item name.
                    getPreferenceItems().forEach { preference ->
                        preference.isEnabled = true
                        preference.getName()?.let { preference.setChecked(PreferencesRepository.isPreferenceEnabled(it)) }
                    }
                }
                is FetchPreferencesState.Error -> {
                    setAllLoadingProgressVisibility(false)
                    // Preferences could not be loaded, so they cannot be edited either
                    getPreferenceItems().forEach { preference ->
                        preference.isEnabled = false
                    }
                    // Only the wrapped cause is passed on, and the dismiss callback does nothing.
                    errorHandler.showError(
                        requireActivity(),
                        it.error?.cause
                    ) { _, _ -> }
                }
            }
        }

        viewModel.updateState.observe(viewLifecycleOwner) {
            when (it) {
                is UpdatePreferencesState.InProgress -> {
                    setPreferenceLoading(it.preference, true)
                }
                is UpdatePreferencesState.Success -> {
                    setPreferenceLoading(it.preference, false)
                    // Every item is refreshed from the repository, not only the one named in the
                    // state.
                    getPreferenceItems().forEach { preference ->
                        preference.getName()?.let { name -> preference.setChecked(PreferencesRepository.isPreferenceEnabled(name)) }
                    }
                }
                is UpdatePreferencesState.Error -> {
                    setPreferenceLoading(it.preference, false)
                    errorHandler.showError(
                        requireActivity(),
                        it.error
                    ) { _, _ -> }
                }
            }
        }

        // Checked flags are set from what the repository already holds, so items show values
        // before the fetch in onStart finishes.
        getPreferenceItems().forEach { preferenceItem ->
            preferenceItem.listener = viewModel
            preferenceItem.getName()?.let { preferenceItem.setChecked(PreferencesRepository.isPreferenceEnabled(it)) }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list is fetched again whenever the fragment returns to view.
        viewModel.fetchPreferences()
    }

    /**
     * Builds a new list from the binding on each call, in this fixed order.
     */
    private fun getPreferenceItems(): List<PreferencesItem> {
        return listOf(
            binding.socialSharingItem,
            binding.kitchenOpensItem,
            binding.notOrderedItem,
            binding.coworkerPushItem,
            binding.pushKitchenOpensItem,
            binding.pushNotOrderedItem,
            binding.receiptEmailsItem
        )
    }

    private fun setPreferenceLoading(name: PreferencesItem.PreferenceName, isLoading: Boolean) {
        // Items whose name is null never match, and an unknown name leaves every item unchanged.
        getPreferenceItems().find { it.getName() == name }?.setLoadingProgressVisibility(isLoading)
    }

    private fun setAllLoadingProgressVisibility(visibility: Boolean) {
        getPreferenceItems().forEach { it.setLoadingProgressVisibility(visibility) }
    }

    companion object {
        const val INIT_VALUE = 0
    }
}
