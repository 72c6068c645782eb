/*
 * Shows a dialog whose disclaimer ends with a bold, red, tappable phrase that opens the
 * card-editing screen with wallet and auto-refill extras, tracks a "closed" event and dismisses.
 * The turn-on button is handed to OnAutoRefillClickListener, while the view model's state flow is
 * observed for the view's lifetime: loading swaps the button for a progress bar, an error restores
 * the button and shows the error, and a non-null auto-refill configuration tracks "submitted" and
 * dismisses. Injection in onCreate must run before onCreateView touches analyticsManager or
 * errorHandler. A "displayed" event is tracked every time the view is built.
 */
package com.velvovex.mealpal.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.EditCreditCardActivity
import com.velvovex.mealpal.manager.AnalyticsManager
import com.velvovex.mealpal.model.analytics.AnalyticsEvent
import com.velvovex.mealpal.utils.collectSafety
import app.focus.FragmentDismissListener
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach

class AutoRefillNoBonusDialog : DialogFragment() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    val viewModel: PaymentDetailsViewModel by viewModels()
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit fields; if this did not run first, the analytics call at the end of
        // onCreateView would throw UninitializedPropertyAccessException.
        MPApp.getOrBuildAppComponent().injectAutoRefillNoBonusDialog(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.dialog_auto_refill_no_bonus, container, false)

        // The link is appended after a space, so the final text reads "<disclaimer> <change
        // amount>".
        val builder = SpannableStringBuilder(getString(R.string.no_bonus_disclaimer))
        val changeAmountText = getString(R.string.change_amount)
        val textView: Spannable = SpannableString(changeAmountText)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val context = requireContext()
                val intent = Intent(context, EditCreditCardActivity::class.java).apply {
                    putExtra("show_wallet", true)
                    putExtra("enable_auto_refill", true)
                }
                context.startActivity(intent)
                val properties = Bundle().apply {
                    putString("action", "closed")
                    putString("label", "default_notification")
                }
                analyticsManager.tracker.track(AnalyticsEvent(properties))
                dismiss()
            }
        }
        // Each span runs from index 0 to the full length, so the whole phrase is clickable, bold
        // and red; INCLUSIVE_INCLUSIVE lets a span grow over text inserted at either edge.
        textView.setSpan(
            clickableSpan, DEFAULT_VALUE, textView.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        textView.setSpan(
            StyleSpan(Typeface.BOLD), DEFAULT_VALUE, textView.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        textView.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.butterfly_red)),
            DEFAULT_VALUE,
            textView.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        builder.append(" ")
        // Appending a Spannable to the builder carries its spans along.
        builder.append(textView)

        val disclaimer = view.findViewById<TextView>(R.id.tv_disclaimer)
        // Without LinkMovementMethod the TextView never sends taps to the ClickableSpan.
        disclaimer.movementMethod = LinkMovementMethod.getInstance()
        disclaimer.text = builder

        // The view model is injected here, before its state is collected below.
        MPApp.getOrBuildAppComponent().injectPaymentDetailsViewModel(viewModel)
        view.findViewById<TextView>(R.id.tv_turn_on_auto_refill)
            .setOnClickListener(OnAutoRefillClickListener(this@AutoRefillNoBonusDialog))

        // The checks are separate ifs, not else branches: a state that is both loading and failed
        // shows the progress bar, then hides it again and shows the error.
        viewModel.state.onEach { state ->
            if (state.loading) {
                requireView().findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.tv_turn_on_auto_refill).visibility = View.INVISIBLE
            }
            if (state.error != null) {
                requireView().findViewById<View>(R.id.progress_bar).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.tv_turn_on_auto_refill).visibility = View.VISIBLE
                errorHandler.showError(requireActivity(), state.error, FragmentDismissListener(2))
            }

            // A non-null configuration is treated as success, whatever the other fields hold.
            if (state.autoRefillConfiguration != null) {
                val properties = Bundle().apply {
                    putString("action", "submitted")
                    putString("label", "default_notification")
                }
                analyticsManager.tracker.track(AnalyticsEvent(properties))
                dismiss()
            }
        }.collectSafety(viewLifecycleOwner)

        val properties = Bundle().apply {
            putString("action", "displayed")
            putString("label", "default_notification")
        }
        analyticsManager.tracker.track(AnalyticsEvent(properties))

        return view
    }
}
