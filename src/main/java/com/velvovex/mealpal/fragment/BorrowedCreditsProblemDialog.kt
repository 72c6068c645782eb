/*
 * Shows a payment-problem dialog whose icon, header and body come from a Mode passed as an
 * argument, with an optional title that replaces the header. The footer carries a clickable
 * support email picked from the stored user's country code. Callers go through the companion show,
 * which writes mode and title into the arguments bundle that onCreateView reads back. Both the
 * email link and the update button go to BorrowedCreditsClickListener, with different numbers.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogBorrowedCreditsProblemBinding
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.StringUtils
import app.focus.BorrowedCreditsClickListener

class BorrowedCreditsProblemDialog : DialogFragment() {
    companion object {
        const val DEFAULT_VALUE: Int = 0

        fun show(
            mode: Mode,
            manager: FragmentManager,
            title: String?
        ) {
            val arguments = Bundle()
            arguments.putString("mode", mode.name)
            // A null title leaves the key out, so the header falls back to the mode's own string.
            title?.let {
                arguments.putString("title", it)
            }
            val fragment = BorrowedCreditsProblemDialog()
            fragment.arguments = arguments
            fragment.show(
                manager, BorrowedCreditsProblemDialog::class.java.name)
        }
    }

    /**
     * Each mode fixes three resources; PROBLEM_PROCESSING and CANCELLED share one body string.
     */
    enum class Mode(@DrawableRes val icon: Int, @StringRes val header: Int, @StringRes val body: Int) {
        PROBLEM_PROCESSING(R.drawable.credit_alert, R.string.we_had_a_problem_processing_your_card,
            R.string.be_a_pal_update_payment_info),
        CANCELLATION_WARNING(R.drawable.alarm_clock, R.string.update_your_payment_information,
            R.string.low_risk_meal_cancel),
        CANCELLED(R.drawable.meal_alert, R.string.your_meal_has_been_canceled, R.string.be_a_pal_update_payment_info)
    }

    private lateinit var binding: DialogBorrowedCreditsProblemBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogBorrowedCreditsProblemBinding.inflate(inflater)

        val prefs = MPApp.instance.sharedPrefsManager
        // If there is no recovered user or city, the country code passed is null.
        val email = Localization.getSupportEmail(prefs.recoverUser()?.city?.countryCode)
        val emailSpans = StringUtils.withClickableSpan(
            resources.getString(R.string.having_trouble_please_contact, email),
            email, ContextCompat.getColor(requireContext(), R.color.butterfly_red),
            BorrowedCreditsClickListener(this, 1)
        )
        with (binding.emailFooter) {
            text = emailSpans
            movementMethod = LinkMovementMethod.getInstance()
        }

        val modeName = requireArguments().getString("mode")
        // A missing or unknown name falls back to CANCELLED instead of throwing as valueOf would;
        // for example "CANCELLATION_WARNING" matches, "FOO" gives CANCELLED.
        val mode = Mode.values().find { it.name == modeName } ?: Mode.CANCELLED
        // The let block returns Unit, which is non-null, so the elvis branch runs only when the
        // title is absent.
        requireArguments().getString("title")?.let {
            binding.headerText.text = it
        } ?: binding.headerText.setText(mode.header)
        binding.headerIcon.setImageResource(mode.icon)
        binding.bodyText.setText(mode.body)

        binding.updatePaymentDetailsButton.setOnClickListener(BorrowedCreditsClickListener(this, 0))
        return binding.root
    }
}
