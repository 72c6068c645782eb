/*
 * Shows a full-size bottom sheet that pages through unrated reservations so each can be rated,
 * then offers a tip dialog after the last one and hands an outcome back to a suspended caller.
 * `start` suspends until `onDismiss` invokes the result callback. Events from the activity-scoped
 * rating view model drive `onRated`, which removes the rated page or, on the final reservation,
 * asks the tips view model for tip options. The tip state then either opens a `TipDialog` or
 * records a result and dismisses. An `AtomicBoolean` mirrors the rating view model's in-progress
 * state, so navigation and close taps are ignored while a rating runs.
 */
package com.velvovex.mealpal.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.RateViewPager2Adapter
import com.velvovex.mealpal.animation.DepthPageTransformer
import com.velvovex.mealpal.api.response.UnratedReservationResponse
import com.velvovex.mealpal.databinding.DialogRateMealBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.dialog.TipDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.ReservationTipState
import com.velvovex.mealpal.prompts.PromptsManager
import com.velvovex.mealpal.utils.FullSizeBottomSheetDialog
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.launchSafety
import com.velvovex.mealpal.viewmodel.RateReservationViewModel
import com.velvovex.mealpal.viewmodel.TipsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RateMealDialog : FullSizeBottomSheetDialog(), TipDialog.OnTipDialogInteractionListener {

    companion object {

        data class RatingResult(val rated: Boolean, val rating: Int?)

        /**
         * The gap is measured from the end of the last accepted action, because `lastClickTime` is
         * set after `action()` returns. Each listener captures its own `lastClickTime`. Example:
         * an action finishes at 1000 ms, a tap at 1400 ms is dropped and a tap at 1600 ms runs.
         */
        private fun setDebouncedClickListener(imageView: AppCompatImageView, action: () -> Unit) {
            var lastClickTime: Long = 0

            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTime = SystemClock.elapsedRealtime()
                    if (currentTime - lastClickTime < 500) {
                        return
                    }
                    action()
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }

        /**
         * Suspends until the dialog is dismissed. A null result, meaning nothing was recorded, is
         * turned into `RatingResult(false, null)`.
         */
        suspend fun start(activity: FragmentActivity, eligibleForRatings: List<UnratedReservationResponse>): RatingResult =
            suspendCoroutine { continuation ->

                with(RateMealDialog()) {
                    // Copied into a new mutable list, so the removals in `onRated` never change
                    // the caller's list.
                    reservations = eligibleForRatings.toMutableList()
                    onResultCallback = { result ->
                        continuation.resume(result ?: RatingResult(false, null))
                    }
                    show(activity.supportFragmentManager, null)
                }
            }
    }

    /**
     * Invoked from `onDismiss` with whatever `ratingResult` holds at that moment.
     */
    var onResultCallback: ((RatingResult?) -> Unit)? = null
    /**
     * Set only by the tip error branch and by `onTipDismissed`. A dismissal from an error or from
     * the close confirmation leaves it null.
     */
    private var ratingResult: RatingResult? = null
    private lateinit var binding: DialogRateMealBinding

    /**
     * Scoped to the host activity, while `tipsViewModel` is scoped to this dialog alone.
     */
    private val ratingViewModel: RateReservationViewModel by viewModels(ownerProducer = { requireActivity() })
    private val tipsViewModel: TipsViewModel by viewModels()
    /**
     * True while the rating state is `InProgress`. The next, previous and close handlers read it
     * before acting.
     */
    private val isRatingInProgress = AtomicBoolean(false)

    private var reservations: MutableList<UnratedReservationResponse> = mutableListOf()

    /**
     * A rating of -1 comes from the "did not have this meal" event. When several pages remain, the
     * current page is dropped. When only one reservation is left, tip options are fetched for it
     * instead.
     */
    private fun onRated(rating: Int) {
        val adapter = binding.viewPager.adapter
        if (adapter == null) {
            return
        } else {
            adapter as RateViewPager2Adapter
        }
        if (adapter.itemCount > 1) {
            val index = binding.viewPager.currentItem
            // The same index is removed from both lists so they stay aligned. The tip observer
            // reads reservations[binding.viewPager.currentItem] and depends on that match.
            adapter.responses.removeAt(index)
            runCatching { adapter.notifyDataSetChanged() }
            runCatching { reservations.removeAt(index) }
            // Waits 50 ms before refreshing the buttons, because the pager's current item may
            // still shift after the removal.
            lifecycleScope.launch {
                // Let the pager settle before updating the buttons.
                delay(50)
                updateNavigationButtons()
            }
        } else if (reservations.size == 1) {
            // An unrecognised product offering falls back to lunch, which selects the red check
            // icon.
            val productType = ProductType.of(reservations[0].productOffering) ?: ProductType.lunch
            // A -1 rating skips the thank-you dialog and fetches tips at once.
            if (rating >= 0) {
                lifecycleScope.launch {
                    CommonDialogV2.show(
                        activity = requireActivity(),
                        icon = ContextCompat.getDrawable(
                            requireContext(),
                            when (productType) {
                                ProductType.lunch -> R.drawable.ic_check_circle_bg_red
                                ProductType.dinner -> R.drawable.ic_check_circle_bg_purple
                            }
                        ),
                        title = getString(R.string.thanks_for_your_feedback),
                        subtitle = getString(R.string.our_team_uses_this_feedback),
                        topButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, R.string.ok)
                    )
                    // Runs only after the suspending `show` call returns, so the tip request
                    // follows the thank-you dialog.
                    tipsViewModel.fetchReservationTips(rating, reservations[0].id)
                }
            } else {
                tipsViewModel.fetchReservationTips(rating, reservations[0].id)
            }
        }
    }

    /**
     * Example: with 3 items and current item 2, `isLastItem` is true and next is hidden. With no
     * adapter the count counts as 1, so at item 0 both buttons are hidden.
     */
    private fun updateNavigationButtons() {
        val isFirstItem = binding.viewPager.currentItem == 0
        val isLastItem = ((binding.viewPager.adapter?.itemCount ?: 1) - 1) == binding.viewPager.currentItem
        binding.previousBtn.visibility = if (isFirstItem) View.GONE else View.VISIBLE
        binding.nextBtn.visibility = if (isLastItem) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRateMealBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The callback fires on every dismissal path, whether rated, cancelled, errored or dismissed
     * after a tip.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResultCallback?.invoke(ratingResult)
        PromptsManager.get().notifyToUpdatePrompts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ratingViewModel.events.collectSafety(viewLifecycleOwner) {
            when (it) {
                is RateReservationViewModel.Event.MarkRated -> onRated(it.rating)
                is RateReservationViewModel.Event.DisplayError -> {
                    // `ratingResult` is still null here, so the caller receives
                    // `RatingResult(false, null)`.
                    MPApp.instance.errorHandler.showError(requireActivity(), it.error, null)
                    dismiss()
                }

                RateReservationViewModel.Event.MarkAsNotHaveThisMeal -> onRated(-1)
            }
        }

        ratingViewModel.state.collectSafety(viewLifecycleOwner) {
            when (it) {
                RateReservationViewModel.State.Normal -> isRatingInProgress.set(false)
                is RateReservationViewModel.State.InProgress -> isRatingInProgress.set(true)
            }
        }

        // Tip results arrive only after the last reservation is rated. At that point one
        // reservation remains and the current item is 0.
        tipsViewModel.reservationTipsView.observe(viewLifecycleOwner) { tipState ->
            when (tipState) {
                is ReservationTipState.Available -> {
                    val reservation = reservations[binding.viewPager.currentItem]
                    TipDialog().apply {
                        arguments = Bundle().apply {
                            putString("reservation.id", reservation.id)
                            putString("restaurant.name", reservation.restaurant.name ?: "")
                            putString("location", "post_rating")
                            putBoolean("kudos.available", tipState.kudosAvailable)
                            putBoolean("tip.available", tipState.tipAvailable)
                            // A missing tip amount is passed as 0 cents.
                            putInt("tip.amount", tipState.tipAmountCents ?: 0)
                            putString("tip.currency", tipState.tipCurrency)
                        }
                    }.show(parentFragmentManager, "")

                    // Closes any dialog tagged "thanksforyourfeedback" once the tip dialog is
                    // shown. Any failure during the lookup or dismissal is swallowed.
                    runCatching {
                        val fragment = parentFragmentManager.findFragmentByTag("thanksforyourfeedback")
                        if (fragment != null) {
                            (fragment as? DialogFragment)?.dismiss()
                        }
                    }
                }
                is ReservationTipState.Error -> {
                    // Marks the meal as rated with the rating carried by the error state, then
                    // closes the sheet.
                    ratingResult = RatingResult(true, tipState.ratting)
                    dismiss()
                }
                else -> { }
            }
        }

        // With no reservations, no adapter is attached, and `onRated` returns early on its null
        // check.
        if (reservations.isNotEmpty()) {

            // Pages change only through the navigation buttons.
            binding.viewPager.isUserInputEnabled = false

            // Keep all pages "warm".
            binding.viewPager.offscreenPageLimit = reservations.size

            binding.viewPager.setPageTransformer(DepthPageTransformer())

            // Assumes the dialog's context is a `FragmentActivity`. The cast throws otherwise.
            val adapter = RateViewPager2Adapter(requireContext() as FragmentActivity, reservations)

            binding.viewPager.adapter = adapter
        }

        setDebouncedClickListener(binding.nextBtn) {
            if (!isRatingInProgress.get()) {
                // Navigation is blocked while a rating is in progress. The pager receives the new
                // index, and the button visibility is then recomputed.
                binding.viewPager.currentItem += 1
                updateNavigationButtons()
            }
        }

        setDebouncedClickListener(binding.previousBtn) {
            if (!isRatingInProgress.get()) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                updateNavigationButtons()
            }
        }

        setDebouncedClickListener(binding.closeImage) {
            if (!isRatingInProgress.get()) {
                // Asks for confirmation first and dismisses only on the bottom "yes" button.
                // `ratingResult` is left unchanged, so the caller receives an unrated result.
                launchSafety {
                    runCatching {
                        val result = CommonDialogV2.show(
                            activity = requireActivity(),
                            title = getString(R.string.cancel_rating),
                            subtitle = getString(R.string.are_you_sure_cancel_rating),
                            cancelable = true,
                            topButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Transparent, R.string.no),
                            bottomButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, R.string.yes)
                        )
                        if (result == CommonDialogV2.Tap.ButtonBottom) {
                            dismiss()
                        }
                    }
                }
            }
        }

        // Sets the initial button visibility for the first page.
        updateNavigationButtons()
    }

    /**
     * Closing the tip dialog reports `rated = false` with a rating of 0, then dismisses this
     * sheet.
     */
    override fun onTipDismissed() {
        ratingResult = RatingResult(false, 0)
        dismiss()
    }
}
