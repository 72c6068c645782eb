/*
 * Hosts PaymentMethodFragment and passes it the "show_wallet" and "enable_auto_refill" flags from
 * the launching intent as arguments. Both flags default to false when absent. Back stack changes
 * and fragment attachments are reported to listener objects registered on supportFragmentManager.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.view.MenuItem
import app.fragment.attach.FragmentAttachHandler
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.PaymentMethodFragment
import app.listeners.BackStackDispatcher

class EditCreditCardActivity : MealPalActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_credit_card)

        setSupportActionBar(findViewById(R.id.acc_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val enableAutoRefill = intent.getBooleanExtra("enable_auto_refill", false)
        val showWallet = intent.getBooleanExtra("show_wallet", false)

        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it with its arguments, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            val fragment = PaymentMethodFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("show_wallet", showWallet)
                bundle.putBoolean("enable_auto_refill", enableAutoRefill)
                arguments = bundle
            }
            showFragment(fragment, false, false)

        }

        // These listeners are registered on every onCreate, including after recreation, because
        // each new activity instance gets a fresh FragmentManager.
        supportFragmentManager.addOnBackStackChangedListener(
            BackStackDispatcher(this, 0)
        )
        supportFragmentManager.addFragmentOnAttachListener(
            FragmentAttachHandler(
                this,
                1
            )
        )
    }

    /**
     * Any menu item, not only home, acts as back. It pops the top back-stack entry if there is
     * one, otherwise it falls through to the activity's back handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
