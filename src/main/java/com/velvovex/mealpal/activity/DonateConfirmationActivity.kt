/*
 * Shows the donation confirmation with Facebook and Twitter share icons, each wired to a
 * DonateShareClickListener. The back action and the toolbar home button both restart
 * ButterflyMainActivity rather than running the default back behavior.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.facebook.internal.CallbackManagerImpl
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityDonateConfirmationBinding
import app.listeners.DonateShareClickListener

class DonateConfirmationActivity : AppCompatActivity() {

    /**
     * Created fresh in each onCreate and visible anywhere within the module.
     */
    internal lateinit var callbackManager: CallbackManagerImpl
    private lateinit var binding: ActivityDonateConfirmationBinding

    override fun onBackPressed() {
        ButterflyMainActivity.restart(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbackManager = CallbackManagerImpl()

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_donate_confirmation
        )

        with(binding) {
            // The second argument tells the listeners apart: 0 is passed for the Facebook icon and
            // 1 for the Twitter icon.
            shareFacebookIcon.setOnClickListener(DonateShareClickListener(this@DonateConfirmationActivity, 0))
            shareTwitterIcon.setOnClickListener(DonateShareClickListener(this@DonateConfirmationActivity, 1))
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // This does not finish the activity itself, and the item still passes through the
                // superclass handler afterwards.
                ButterflyMainActivity.restart(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
