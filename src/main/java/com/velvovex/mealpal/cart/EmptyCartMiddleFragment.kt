/*
 * Empty-cart state with one action that sends the user to find meals for the currently selected
 * filters. On click it snapshots the filter state, stores it in the home destination's saved state
 * under "FilterState", then navigates through the activity's active nav host. CartRoutingViewModel
 * supplies the destination for the FIND_MEALS result.
 */
package com.velvovex.mealpal.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.FragmentCartEmptyBinding
import com.velvovex.mealpal.utils.getActiveNavHostFragment
import kotlinx.coroutines.launch

class EmptyCartMiddleFragment : Fragment() {
    private lateinit var binding: FragmentCartEmptyBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCartEmptyBinding.inflate(inflater, container, false)
        binding.actionButton.setOnClickListener {
            // Read at click time so the handed-over state matches what the cart was showing, not a
            // later change.
            val filterState = MPApp.app.filterManager.filterState.value

            requireActivity().lifecycleScope.launch {
                // getBackStackEntry throws IllegalArgumentException if home is not on the parent's
                // back stack.
                val home = NavHostFragment.findNavController(requireParentFragment()).getBackStackEntry(R.id.home)
                home.savedStateHandle["FilterState"] = filterState
                // Navigation uses the activity's active host, not the parent's controller that
                // received the saved state.
                NavHostFragment.findNavController(requireActivity().getActiveNavHostFragment()).navigate(
                    CartRoutingViewModel.getActionId(requireContext(), filterState, CartRoutingViewModel.CartRoutingResult.FIND_MEALS)
                )
            }
        }
        return binding.root
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
