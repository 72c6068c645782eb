/*
 * Shows when the lunch hold ends, with the date in bold, and lets the user reactivate from it. The
 * observer on the ReactivateEarlyViewModel's reactivateState is registered before the hold is
 * read. It toggles the loading views through showLoading, returns result 1 and finishes on
 * Success, and shows an oops dialog on Error. Unlike the neighbouring hold screen, a missing last
 * day yields an empty date instead of failing. Back press logs an exception and triggers logout
 * instead of closing.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityReactivateToMembershipBinding
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.ReactivateEarlyState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.viewmodel.ReactivateEarlyViewModel
import app.listeners.DialogErrorHandler
import app.ui.clicks.ClickRouter
import java.text.SimpleDateFormat
import java.util.Locale

class ReactivateToMembershipActivity : MealPalActivity() {
    companion object {
        val requestCode = 0
    }

    lateinit var binding: ActivityReactivateToMembershipBinding
    private val viewModelLazy: ReactivateEarlyViewModel by viewModels()
    /**
     * Read once from the app singleton when the activity is constructed.
     */
    val identityManager: IdentityManager = MPApp.app.identityManager

    /**
     * Shows or hides the container and the progress view together, using GONE so the hidden
     * overlay takes no layout space.
     */
    fun showLoading(yes: Boolean) {
        val visibility = if (yes) View.VISIBLE else View.GONE
        binding.loadingContainer.visibility = visibility
        binding.loadingProgress.visibility = visibility
    }

    override fun onBackPressed() {
        CrashlyticsWrapper.recordException(Exception("Logout: Reactivate to membership on backpressed"))
        viewModelLazy.onLogoutClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_reactivate_to_membership
        )

        viewModelLazy.reactivateState.observe(this) {
            when (it) {
                is ReactivateEarlyState.InProgress -> {
                    showLoading(true)
                }
                is ReactivateEarlyState.Success -> {
                    showLoading(false)
                    setResult(1, Intent())
                    finish()
                }
                is ReactivateEarlyState.Error -> {
                    showLoading(false)
                    // The error dialog uses the pause-membership-payment handler, not a reactivate
                    // one.
                    Dialogs.showOops(
                        this,
                        DialogErrorHandler(DialogErrorHandler.handlePauseMembershipPayment)
                    )
                        .show(supportFragmentManager, "MealPalDialog")
                }
            }
        }
        // Without a hold, the date text and the reactivate button stay as the layout defines them.
        val hold = identityManager.getHold(ProductType.lunch)

        if (hold != null) {
            val beforeSdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val afterSdf = SimpleDateFormat("dd MMM yyyy", Locale.US)
            // A null lastDay leaves endDate null, and lastDay below becomes "", so the template
            // shows with an empty date.
            val endDate = hold.lastDay?.let { beforeSdf.parse(it) }
            val lastDay = endDate?.let { afterSdf.format(it) } ?: ""
            val spannable = SpannableString(getString(R.string.on_hold_until, lastDay))
            // indexOf finds the first occurrence of the formatted date in the final text, whatever
            // the template's word order.
            val boldStartIndex = spannable.indexOf(lastDay)
            // Skips the span when the date is empty or is not found (index -1), so setSpan never
            // gets an invalid range.
            if (lastDay.isNotEmpty() && boldStartIndex >= 0) {
                // For a date of 11 characters found at index 14, characters 14 to 25 are bolded.
                // INCLUSIVE_INCLUSIVE extends the span to text inserted at either edge.
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldStartIndex,
                    boldStartIndex + lastDay.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            binding.onHoldUntilText.text = spannable
            binding.reactivateButton.setOnClickListener(
                ClickRouter(5, this, hold)
            )
        }
    }
}
