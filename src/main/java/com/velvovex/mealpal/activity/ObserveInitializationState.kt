/*
 * Reacts to each initialization state of the main activity by opening the matching screen or
 * dialog. Reactivation and workspace signup start activities for a result. The terms-of-service
 * state builds a MealPalDialog that cannot be cancelled and whose message holds two tappable
 * links. The auto-refill and on-hold states switch to the first tab before showing their screen.
 * In-progress, error, post-acceptance and null states change nothing.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import callbacks.LinkClickListener
import com.velvovex.mealpal.R
import com.velvovex.mealpal.barcode.mlkit.LiveReusablePreviewActivity
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.dialog.OnHoldReactivableDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.AutoRefillNoBonusDialog
import com.velvovex.mealpal.model.states.MainInitializationState
import com.velvovex.mealpal.utils.StringUtils

internal fun ButterflyMainActivity.observeInitializationState(state: MainInitializationState?) {
    if (state is MainInitializationState.ReactivationNeeded) {
        val cityCode = identityManager.currentUser?.city?.cityCode
        // London users go to ReactivateOrMembershipActivity; every other city, and a missing user
        // or city, goes to ReactivateToMembershipActivity, both with request code 5.
        if (cityCode == "LON") {
            startActivityForResult(
                Intent(this, ReactivateOrMembershipActivity::class.java),
                5
            )
        } else {
            startActivityForResult(
                Intent(this, ReactivateToMembershipActivity::class.java),
                5
            )
        }
    } else if (state is MainInitializationState.Proceed) {
        // Only moves away from the menu tab; any other selected tab stays as it is.
        if (binding.bottomNavView.selectedItemId == R.id.navigation_menu) {
            selectFirstTab()
        }
    } else if (state is MainInitializationState.RequiresTos) {
        // Accepting dismisses the dialog first, then asks the view model to record acceptance of
        // the terms.
        val clickCallback = MealPalDialog.OnButtonClickListener { dialog, _ ->
            dialog.dismiss()
            butterflyMainViewModel.acceptTermsOfService()
        }
        val termsOfUse = getString(R.string.terms_of_use_nounderline)
        val privacyPolicy = getString(R.string.privacy_policy_nounderline)
        // The link labels are inserted into the message text, and the same strings are passed
        // below as the parts to make tappable.
        val link = getString(R.string.tos_dialog_message, termsOfUse, privacyPolicy)
        val spannable = StringUtils.withClickableSpan(
            link,
            termsOfUse,
            ContextCompat.getColor(this, R.color.butterfly_red),
            View.OnClickListener {
                ToolbarWebViewActivity.openTermsAndConditions(this, false)
            }
        )
        // The privacy-policy link is added to the spannable that already holds the terms link; the
        // return value is not kept.
        StringUtils.addLinkSpan(
            spannable,
            privacyPolicy,
            ContextCompat.getColor(this, R.color.butterfly_red),
            LinkClickListener {
                ToolbarWebViewActivity.openPrivacyPolicy(this)
            }
        )

        val title = getString(R.string.tos_dialog_title)
        val primaryButton =
            MealPalDialog.Button(
                MealPalDialog.ButtonType.TEXT,
                getString(R.string.tos_dialog_cta),
                clickCallback
            )
        val dialog = MealPalDialog()
        dialog.iconRes = R.drawable.ic_document
        dialog.title = title
        dialog.message = spannable
        dialog.primaryButton = primaryButton
        dialog.secondaryButton = null
        dialog.dismissListener = null
        dialog.fullScreen = false
        // The only action left is the primary button, which accepts the terms.
        dialog.cancelable = false
        dialog.productType = ProductType.lunch
        // This tag matches the one checkForShowingDialog looks up, so no session event is sent
        // while this dialog is attached.
        dialog.show(supportFragmentManager, "MealPalDialog")
    } else if (state is MainInitializationState.IncompleteWorkspaceSignup) {
        WorkspaceSignupActivity.start(this, 4)
    } else if (state is MainInitializationState.InProgress) {
        // Nothing to do while initialization runs
    } else if (state is MainInitializationState.ShowAutoRefillDialogNoBonus) {
        // Each auto-refill and on-hold branch selects the first tab before showing its dialog or
        // screen; the two bonus screens receive the state's bonus under the autoRefillBonus extra.
        selectFirstTab()
        val auto = AutoRefillNoBonusDialog()
        auto.show(supportFragmentManager, "AutoRefillNoBonusDialog")
    } else if (state is MainInitializationState.ShowAutoRefillDialogCustom) {
        selectFirstTab()
        val bonus = state.bonus
        val i = Intent(this, AutoRefillCustomBonusActivity::class.java)
        i.putExtra("autoRefillBonus", bonus)
        startActivity(i)
    } else if (state is MainInitializationState.ShowAutoRefillDialogDefault) {
        selectFirstTab()
        val bonus = state.bonus
        val i = Intent(this, AutoRefillDefaultBonusActivity::class.java)
        i.putExtra("autoRefillBonus", bonus)
        startActivity(i)
    } else if (state == MainInitializationState.OnHoldWithMarketplaceReactivation) {
        selectFirstTab()
        OnHoldReactivableDialog().show(
            supportFragmentManager,
            "OnHoldReactivableDialog"
        )
    } else if (state is MainInitializationState.ShowMissingContainerScanner) {
        // Opens the container scanner with the state's reservation and leaves the selected tab
        // unchanged.
        val scanIntent = Intent(this, LiveReusablePreviewActivity::class.java)
        scanIntent.putExtra("reservation", state.reservation)
        startActivity(scanIntent)
    } else if (state is MainInitializationState.Error) {
        // Nothing to do for these states
    } else if (state == MainInitializationState.TosSuccess) {
    }
}
