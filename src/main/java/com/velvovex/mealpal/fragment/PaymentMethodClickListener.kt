/*
 * Handles taps on the payment-method screen, each instance doing one thing chosen by the action
 * code it was built with. Edit and auto-refill actions either call the fragment's
 * paymentDetailsViewModel or push a new PaymentDetailsState into its state. The amount buttons
 * open the fragment's auto-refill dialog, adding a card shows a new fragment, and any other code
 * opens an add-money dialog.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvovex.mealpal.activity.MealPalActivity
import com.velvovex.mealpal.model.states.PaymentDetailsState
import java.util.UUID

class PaymentMethodClickListener(val fragment: PaymentMethodFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            CONFIRM_EDITION -> fragment.paymentDetailsViewModel.confirmEdition()
            CANCEL_EDITION -> {
                val viewModel = fragment.paymentDetailsViewModel
                // Pending refill amounts are dropped before the state is rebuilt, so the cancelled
                // edit leaves nothing behind.
                viewModel.refillAmounts = null
                // Republishes the saved wallet, auto-refill configuration and bonuses unchanged,
                // with the last two state fields null.
                viewModel.state.value = PaymentDetailsState(
                    false,
                    true,
                    viewModel.wallet,
                    viewModel.autoRefillConfiguration,
                    viewModel.redeemableBonuses,
                    viewModel.claimableBonuses,
                    null,
                    null
                )
            }
            ADD_CARD -> {
                val newCreditCardFragment = AddNewCreditCardFragment()
                val activity = fragment.activity
                // The card form is shown only while the fragment is attached and hosted by
                // MealPalActivity; otherwise a non-fatal exception is recorded instead.
                if (fragment.isAdded && activity is MealPalActivity) {
                    activity.showFragment(newCreditCardFragment, true, true)
                } else {
                    FirebaseCrashlytics.getInstance().recordException(IllegalStateException("cannot perform showFragment"))
                }
            }
            EDIT_AUTO_REFILL -> {
                // Starts auto refill when none exists, otherwise disables the saved one or drops the pending one
                val viewModel = fragment.paymentDetailsViewModel
                val autoRefillConfiguration = viewModel.autoRefillConfiguration
                // With nothing saved and nothing pending, publishState is called.
                if (autoRefillConfiguration == null && viewModel.refillAmounts == null) {
                    viewModel.publishState()
                } else {
                    viewModel.refillAmounts = null
                    if (autoRefillConfiguration != null) {
                        viewModel.disableAutoRefill()
                    } else {
                        // Reached only when amounts were pending without a saved configuration, so
                        // the configuration field is null.
                        viewModel.state.value = PaymentDetailsState(
                            false,
                            true,
                            viewModel.wallet,
                            null,
                            viewModel.redeemableBonuses,
                            viewModel.claimableBonuses,
                            null,
                            null
                        )
                    }
                }
            }
            MINUS_AMOUNT -> fragment.showAutoRefillDialog(false)
            ADD_AMOUNT -> fragment.showAutoRefillDialog(true)
            else -> {
                val wallet = fragment.paymentDetailsViewModel.wallet
                val currency = wallet?.currency!!
                val balance = wallet?.totalBalanceDetails?.unitAmount!!
                val dialog = AddMoneyDialog()
                val bundle = Bundle()
                bundle.putString("currency", currency)
                bundle.putFloat("balance", balance)
                dialog.arguments = bundle
                // A random tag gives each shown dialog a distinct tag.
                dialog.show(fragment.parentFragmentManager, UUID.randomUUID().toString())
            }
        }
    }

    companion object {

        /**
         * Each listener instance handles exactly one of these codes.
         */
        internal const val CONFIRM_EDITION = 0
        internal const val CANCEL_EDITION = 1
        internal const val ADD_CARD = 2
        internal const val EDIT_AUTO_REFILL = 3
        internal const val MINUS_AMOUNT = 4
        internal const val ADD_AMOUNT = 5
    }
}
