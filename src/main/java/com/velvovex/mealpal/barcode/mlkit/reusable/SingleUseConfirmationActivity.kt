/*
 * Shows a thank-you screen after a reusable package is scanned, and sends a single-use redemption
 * for the pending package id in the background. Leaving the screen does not depend on the request:
 * the button closes it at once, and a failed request is only logged.
 */
package com.velvovex.mealpal.barcode.mlkit.reusable

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.RedeemsContainerRequest
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.ReusablePackageUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class SingleUseConfirmationActivity : AppCompatActivity() {

    private lateinit var submitButton: AppCompatButton

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("SingleUseConfirmationActivity onCreate")
        MPApp.appComponent
        setContentView(R.layout.activity_single_use_confirmation)
        submitButton = findViewById(R.id.submitButton)

        // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first. The returned string is ignored here.
        lifecycleScope.launch {
            val pendingNote = ReusablePackageUtils.pendingNote
            redeemContainer(pendingNote)
        }

        // Closing the screen does not wait for the redemption request to finish.
        submitButton.setOnClickListener {
            finish()
        }

        LogTag.GreenScreen.ViewThanksForTheUpdate().log()
    }

    // Returns the server response, or an empty string if the request failed.
    private suspend fun redeemContainer(packageId: String): String {
        // Posts the package id with the type "single-use" and null as the third field. Any thrown
        // exception is logged, and the fallback also covers a null value from getOrNull.
        return runCatching {
            MPApp.app.api.service.redeemsContainer(RedeemsContainerRequest(packageId, "single-use", null))
        }.onFailure { Timber.e(it, "Single-use redemption request failed") }.getOrNull() ?: ""
    }
}
