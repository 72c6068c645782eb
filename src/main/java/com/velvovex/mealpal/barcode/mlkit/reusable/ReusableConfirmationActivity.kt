package com.velvovex.mealpal.barcode.mlkit.reusable

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import listeners.ConfirmationClickListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.RedeemsContainerRequest
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.ReusablePackageUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Thanks screen that sends the redeem request for the pending note and the chosen answer.
 */
class ReusableConfirmationActivity : AppCompatActivity() {
	lateinit var submitButton: AppCompatButton

	// Returns an empty string when the request fails
	suspend fun redeemContainer(notes: String, answerId: String): String {
		// Every Throwable except coroutine cancellation is logged and caught here, so callers only ever
		// see the empty result.
		return try {
			MPApp.app.api.service
				.redeemsContainer(
					RedeemsContainerRequest(
						notes,
						"reusable",
						answerId
					)
				) ?: ""
		} catch (e: Throwable) {
			if (e is CancellationException) throw e
			timber.log.Timber.e(e, "Redeem request failed")
			""
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		timber.log.Timber.d("SingleUseConfirmationActivity onCreate")
		MPApp.ensureInitialized()
		setContentView(R.layout.activity_reusable_confirmation)
		
		submitButton = findViewById(R.id.submitButton)

		// The request starts on creation, before any tap, and an empty result is logged;
		// lifecycleScope cancels it if the activity is destroyed first.
		lifecycleScope.launch {
			// Without a last answer, the id is sent as an empty string.
			val result = redeemContainer(ReusablePackageUtils.pendingNote, ReusablePackageUtils.lastAnswer?.id ?: "")
			if (result.isEmpty()) timber.log.Timber.w("Container was not redeemed")
		}
		
		submitButton.setOnClickListener(
			ConfirmationClickListener(
				this,
				15
			)
		)
		
		LogTag.GreenScreen.ViewThanksAskNextTime().log()
	}
}
