/*
 * Shows the lunch product's hold and lets the user reactivate early. On create it converts the
 * hold's last day from yyyy-MM-dd to dd MMM yyyy, fills the header and plan texts, and gives the
 * reactivate button a ClickRouter carrying the hold. The ReactivateEarlyViewModel's
 * reactivateState then drives the loading overlay: Success returns result 1 and finishes, and
 * Error shows an oops dialog. Back press never closes the screen; it records an exception and asks
 * the view model to log out.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityReactivateOrMembershipBinding
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.ReactivateEarlyState
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.viewmodel.ReactivateEarlyViewModel
import app.listeners.DialogErrorHandler
import app.ui.clicks.ClickRouter
import java.text.SimpleDateFormat
import java.util.Locale

class ReactivateOrMembershipActivity : AppCompatActivity() {
    companion object {
        val requestCode = 0
    }

    lateinit var binding: ActivityReactivateOrMembershipBinding
    private val viewModelLazy: ReactivateEarlyViewModel by viewModels()

    /**
     * super is not called, so back never pops this screen; logout is the only way back out.
     */
    override fun onBackPressed() {
        CrashlyticsWrapper.recordException(Exception("Logout: Reactivate or membership on backpressed"))
        viewModelLazy.onLogoutClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reactivate_or_membership)
        // With no lunch product or no hold, the header, plan and reactivate button keep their
        // layout defaults, while contact and close are still wired below.
        val hold = MPApp.app.identityManager.getProduct(ProductType.lunch)?.hold
        if (hold != null) {
            val beforeSdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val afterSdf = SimpleDateFormat("dd MMM yyyy", Locale.US)
            // Requires lastDay to be present and in yyyy-MM-dd form, since parse throws on text it
            // cannot read.
            val endDate = beforeSdf.parse(hold.lastDay!!)
            val lastDay = afterSdf.format(endDate!!)

            binding.headerText.text = getString(R.string.your_account_is_on_hold_until, lastDay)
            val plan = hold.plan
            binding.currentPlanName.text = "${plan?.planBoxTitle} ${getString(R.string.plan)}"
            binding.currentPlanDetails.text = hold.plan?.planBoxPrice?.lowercase(Locale.US)
            binding.reactivateButton.setOnClickListener(ClickRouter(4, this, hold))
        }

        binding.contactUsLabel.setOnClickListener(
            ClickRouter(6, this, com.velvovex.mealpal.utils.Localization.getSupportEmail(MPApp.app.userCountry))
        )
        // Both leave this screen for the main one (its marketplace stays open while on hold).
        binding.checkItOutButton.setOnClickListener { finish() }
        binding.closeButton.setOnClickListener { finish() }


        // The observer is bound to this activity's lifecycle, so state changes are delivered only
        // while it is active.
        viewModelLazy.reactivateState.observe(this) {
            when (it) {
                is ReactivateEarlyState.InProgress -> {
                    binding.loadingContainer.applyVisibility(
                        true,
                        false,
                    )

                }
                is ReactivateEarlyState.Success -> {
                    binding.loadingContainer.applyVisibility(
                        false,
                        false,
                    )
                    // Result code 1 with an empty Intent tells the caller that reactivation
                    // succeeded. It is set before finish so it is delivered.
                    setResult(1, Intent())
                    finish()
                }
                is ReactivateEarlyState.Error -> {
                    binding.loadingContainer.applyVisibility(
                        false,
                        false,
                    )

                    // The error dialog is tagged "MealPalDialog" in the support fragment manager.
                    Dialogs.showOops(this, DialogErrorHandler(DialogErrorHandler.handleReactivate))
                        .show(supportFragmentManager, "MealPalDialog")
                }
            }
        }
    }
}
