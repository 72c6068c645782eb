/*
 * Shows the kitchen-closed screen by binding its layout to a KitchenClosedViewModel and turning
 * that view model's navigation events into UI actions. Those actions are switching to the first
 * tab, showing an invite-sent dialog, or passing an error to the app's error handler. Events are
 * collected with the view lifecycle owner, so handling is tied to the fragment's view rather than
 * to the fragment itself. The static firstLine turns view model state into formatted text, and
 * @JvmStatic lets Java callers reach it without the companion.
 */
package com.velvovex.mealpal.fragment.delivery.main

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.databinding.FragmentKitchenClosedBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.boldMarkdown
import com.velvovex.mealpal.viewmodel.KitchenClosedViewModel
import kotlinx.coroutines.flow.onEach

class KitchenClosedFragment : Fragment() {

    private val viewModel: KitchenClosedViewModel by viewModels()
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentKitchenClosedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentKitchenClosedBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Without a lifecycle owner, observable values bound in the layout would not refresh;
        // using the view's owner stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // Each event is handled in arrival order through processNavigation.
        viewModel
            .navigationEvents
            .onEach { navigation ->
                processNavigation(navigation)
            }.collectSafety(viewLifecycleOwner)
    }

    suspend fun processNavigation(navigation: KitchenClosedViewModel.Navigation) {
        when (navigation) {
            // Only acts when hosted by ButterflyMainActivity; any other host ignores Close. The
            // view model has already moved the filter to the next open day, so this returns to the
            // first tab.
            KitchenClosedViewModel.Navigation.Close -> {
                (activity as? ButterflyMainActivity)?.selectFirstTab()
            }
            KitchenClosedViewModel.Navigation.ShowInviteSuccess -> {
                // Confirmation dialog with a single red OK button.
                CommonDialogV2.show(
                    activity = requireActivity(),
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_circle_bg_red),
                    title = getString(R.string.your_invite_is_sent),
                    subtitle = getString(R.string.your_friend_has_been_invited_to_mealpal),
                    topButton = object : CommonDialogV2.Button(CommonDialogV2.ButtonType.Red) {
                        override fun getLabel(context: Context) = context.getString(R.string.ok)
                    }
                )
            }
            is KitchenClosedViewModel.Navigation.ShowError -> {
                // Errors go to the app-wide handler obtained from the app component.
                MPApp.getOrBuildAppComponent().getErrorHandler().showError(requireActivity(), navigation.error, null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun firstLine(state: KitchenClosedViewModel.State?): CharSequence? =
            when (state) {
                // Loading, Default and a missing state all produce no first line.
                KitchenClosedViewModel.State.Loading,
                null,
                KitchenClosedViewModel.State.Default -> null
                is KitchenClosedViewModel.State.KitchenResponse -> state.promoText?.let(::boldMarkdown)
                is KitchenClosedViewModel.State.PromoResponse -> {
                    // A null part becomes an empty string but still keeps its line, so subtitle
                    // "A" with a null bodyFirstLine gives "A" followed by a trailing newline.
                    listOf(state.subtitle, state.bodyFirstLine).joinTo(SpannableStringBuilder(), "\n", transform = { boldMarkdown(it.orEmpty()) })
                }
            }
    }
}
