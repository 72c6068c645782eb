/*
 * Shows the wallet screen by placing a UserWalletFragment into an empty container layout, but only
 * when the current user has an active payment card; otherwise the screen stays empty.
 */
package com.velvovex.mealpal.payments

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.getProductTheme

class UserWalletActivity: FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so the inflated views use it.
        setTheme(MPApp.instance.filterManager.getProductTheme())
        setContentView(R.layout.activity_empty)
        if (MPApp.instance.identityManager.currentUser?.activePaymentCard != null) {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().replace(
                R.id.container,
                UserWalletFragment(),
                UserWalletFragment::class.simpleName
            ).commit()
        }
    }
}
