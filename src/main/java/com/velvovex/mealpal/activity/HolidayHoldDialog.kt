/*
 * Shows a full-size bottom sheet for holiday holds and lets a coroutine caller suspend until the
 * sheet closes, then hands back a Result. The companion's suspend show creates the dialog and
 * gives it a listener that resumes the coroutine. If a dialog is already shown under the same tag,
 * show removes it first. While the sheet is open, it collects view-model events. A success records
 * PlanChanged and dismisses the sheet, while an error goes to the app error handler and leaves the
 * sheet open. On dismissal, onDismiss passes the recorded result to the listener, which is
 * NoChange unless something set it.
 */
package com.velvovex.mealpal.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.databinding.DialogHolidayHoldBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.utils.FullSizeBottomSheetDialog
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.getSerializableCompat
import com.velvovex.mealpal.viewmodel.HolidayHoldViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HolidayHoldDialog : FullSizeBottomSheetDialog() {

    enum class Result {
        PlanChanged, NoChange, HoldOrCancel;
    }

    private lateinit var binding: DialogHolidayHoldBinding
    val viewModel: HolidayHoldViewModel by viewModels()

    /**
     * Set by the companion show before the dialog is displayed; onDismiss calls it on each
     * dismissal with whatever result holds at that moment.
     */
    internal var resultListener: ((Result) -> Unit)? = null
    /**
     * Starts as NoChange, so closing the sheet by swipe or back reports no change; handleState
     * overwrites it before dismissing on success.
     */
    var result: Result = Result.NoChange

    var productType: ProductType = ProductType.lunch

    override val heightPercent: Int
        get() {
            val metrics = resources.displayMetrics
            val height = metrics.heightPixels
            val width = metrics.widthPixels
            // The height-over-width ratio picks the sheet height: 1080x2400 gives 2.22 and 90
            // percent, 1080x1920 gives 1.78 and 95 percent, and a square or landscape screen gives
            // at most 1 and 100 percent.
            val ratio = height / width.toFloat()

            return when {
                ratio <= 1 -> 100
                ratio <= 2 -> 95
                else -> 90
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogHolidayHoldBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Reports after the base dismissal handling, using the last value assigned to result.
        resultListener?.invoke(result)
    }

    private fun handleState(event: HolidayHoldViewModel.Event) {
        when (event) {
            is HolidayHoldViewModel.Event.Success -> {
                // Recorded before dismiss so that onDismiss reports PlanChanged rather than the
                // default.
                result = Result.PlanChanged
                dismiss()
            }
            is HolidayHoldViewModel.Event.Error -> {
                // On error the dialog stays open and result is unchanged, so a later close still
                // reports NoChange.
                MPApp
                    .getOrBuildAppComponent()
                    .getErrorHandler()
                    .showError(requireActivity(), event.throwable, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes the dialog to the layout's binding expressions; the view lifecycle owner lets
        // bound observable data update while the view exists.
        binding.holidayHoldDialog = this
        binding.lifecycleOwner = viewLifecycleOwner

        // Arguments are read first and saved state is the fallback; a missing key or a value that
        // is not a ProductType yields lunch.
        productType = (arguments ?: savedInstanceState)?.getSerializableCompat("product_type") as? ProductType
            ?: ProductType.lunch

        viewModel.events.collectSafety(this) { handleState(it) }

        // Posted so the scroll runs after layout has measured the content; the isAdded check skips
        // it if the fragment was removed before the message ran.
        binding.scrollView.post {
            if (isAdded) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }

        // Forces the sheet fully open on creation while still allowing the user to drag it.
        val bottomSheetDialog = dialog
        if (bottomSheetDialog is BottomSheetDialog) {
            bottomSheetDialog.behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = true
            }
        }
    }

    internal companion object {
        /**
         * Suspends until the dialog is dismissed, then resumes with the Result passed to the
         * listener.
         */
        suspend fun show(childFragmentManager: FragmentManager,
                         prodType: ProductType): Result = suspendCoroutine {
            show(childFragmentManager, prodType, it::resume)
        }

        private fun show(
            manager: FragmentManager,
            productType: ProductType,
            listener: (Result) -> Unit
        ) {
            val dialogFragment = HolidayHoldDialog()
            dialogFragment.resultListener = listener
            val bundler = Bundle()
            bundler.putSerializable("product_type", productType)

            dialogFragment.arguments = bundler
            // A dialog already under this tag is removed synchronously, so only the new one
            // remains when show commits.
            val oldFragment = manager.findFragmentByTag(TAG)
            if (oldFragment is HolidayHoldDialog) {
                manager.commitNow {
                    remove(oldFragment)
                }
            }
            dialogFragment.show(manager, TAG)
        }
        private val TAG: String = HolidayHoldDialog::class.java.simpleName
    }
}
