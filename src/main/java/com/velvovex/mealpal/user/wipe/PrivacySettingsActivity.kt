/*
 * Shows the privacy settings screen with a layout bound to the activity itself, so the layout
 * reads footerContent and isOnSmartReferralProgram directly.
 */
package com.velvovex.mealpal.user.wipe

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityPrivacySettingsBinding
import com.velvovex.mealpal.invite.InviteManager
import com.velvovex.mealpal.utils.applyActivityTheme

class PrivacySettingsActivity : AppCompatActivity() {

    /**
     * Both properties are read once, when the activity is constructed and before onCreate, from
     * the campaign's current value. footerContent is null when that value is null, and later
     * campaign changes are not reflected.
     */
    val footerContent = InviteManager.instance.campaign.value?.footerContent
    /**
     * A null invite_from_contacts_allowed counts as not being on the smart referral program.
     */
    val isOnSmartReferralProgram = InviteManager.instance.campaign.value?.invite_from_contacts_allowed == true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyActivityTheme()

        val binding = DataBindingUtil.setContentView<ActivityPrivacySettingsBinding>(
            this,  R.layout.activity_privacy_settings
        )

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.Privacy_settings)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.activity = this
        binding.lifecycleOwner = this
    }
}
