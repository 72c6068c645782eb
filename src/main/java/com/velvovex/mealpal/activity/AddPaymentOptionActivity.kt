package com.velvovex.mealpal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvovex.mealpal.fragment.AddNewCreditCardFragment

/**
 * Hosts the new-card form on its own, for users who have no payment option yet. The form pops
 * itself off the back stack once the card is saved, and the screen closes with it.
 */
class AddPaymentOptionActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
        // After recreation the fragment manager restores the form itself.
        if (savedInstanceState == null) {
            showFragment(AddNewCreditCardFragment(), false, true)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddPaymentOptionActivity::class.java))
        }
    }
}
