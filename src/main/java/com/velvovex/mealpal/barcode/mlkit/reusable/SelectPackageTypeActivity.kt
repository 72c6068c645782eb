/*
 * Shows the restaurant for a reservation and lets the user choose reusable or single-use
 * packaging, forwarding back, option and submit taps to PackageTypeClickListener with codes 0 to
 * 3. Creation also starts a background fetch that stores answers in ReusablePackageUtils.answers
 * for AnswerListActivity to read. onResume can replace the intent's restaurant name with
 * ReusablePackageUtils.pendingTitle.
 */
package com.velvovex.mealpal.barcode.mlkit.reusable

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import app.reusable.click.PackageTypeClickListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.Answer
import com.velvovex.mealpal.api.response.MissingScansReservationResult
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.ReusablePackageUtils
import kotlinx.coroutines.launch

class SelectPackageTypeActivity : AppCompatActivity() {
	lateinit var reusablePackageButton: LinearLayoutCompat
	lateinit var singlePackageButton: LinearLayoutCompat
	lateinit var submitButton: AppCompatButton
	lateinit var reusablePackageLabel: AppCompatTextView
	lateinit var singlePackageLabel: AppCompatTextView
	lateinit var restaurantName: AppCompatTextView
	/**
	 * Starts as REUSABLE; no code in this class changes it.
	 */
	var selectedOption: ReusableOption = ReusableOption.REUSABLE
	
	// Returns an empty list when the request fails
	suspend fun getAnswers(): List<Answer> {
		// Any failure yields an empty list, which leaves AnswerListActivity with no rows to show.
		return try {
			MPApp.app.api.service
				.getAnswers()
		} catch (_: Throwable) {
			ArrayList()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		timber.log.Timber.d("LiveReusablePreviewActivity onCreate")
		MPApp.ensureInitialized()
		setContentView(R.layout.activity_select_package_type)

		findViewById<ImageButton>(R.id.backButton).setOnClickListener(
			PackageTypeClickListener(
				this,
				0
			)
		)

		// The shared list is replaced only when the request returns; lifecycleScope cancels the
		// request if this activity is destroyed first.
		lifecycleScope.launch {
			ReusablePackageUtils.answers = getAnswers()
		}

		reusablePackageButton = findViewById(R.id.reusable_package_button)
		singlePackageButton = findViewById(R.id.single_package_button)
		submitButton = findViewById(R.id.submitButton)
		reusablePackageLabel = findViewById(R.id.reusable_package_label)
		singlePackageLabel = findViewById(R.id.single_package_label)
		restaurantName = findViewById(R.id.restaurant_name)

		reusablePackageButton.setOnClickListener(
			PackageTypeClickListener(
				this,
				1
			)
		)
		singlePackageButton.setOnClickListener(
			PackageTypeClickListener(
				this,
				2
			)
		)
		submitButton.setOnClickListener(
			PackageTypeClickListener(
				this,
				3
			)
		)
		// Without the reservation extra, four empty strings are used, so the name shows blank.
		val result = intent.getParcelableExtra<MissingScansReservationResult>("reservation") ?: MissingScansReservationResult("", "", "", "")

		restaurantName.text = result.restaurantName
		
		LogTag.GreenScreen.ViewTypeOfPackaging("We’ll Waive the $5 Fee").log()
	}

	override fun onResume() {
		super.onResume()
		// onResume also runs right after onCreate, so a non-empty pendingTitle overrides the
		// intent's name even on first display.
		if (ReusablePackageUtils.pendingTitle.isNotEmpty()) {
			restaurantName.text = ReusablePackageUtils.pendingTitle
		}
	}
}
