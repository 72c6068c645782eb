/*
 * Fills a screen of up to seven answer rows from the shared ReusablePackageUtils.answers list,
 * reading it once in onCreate and hiding each row whose position is past the list's end. Every
 * row, plus the back and submit buttons, gets its own AnswerListClickListener built with this
 * activity and an integer code, which is how that listener tells the taps apart. The list is
 * filled by a background request that SelectPackageTypeActivity starts, so rows show only what has
 * arrived by the time this screen is created.
 */
package com.velvovex.mealpal.barcode.mlkit.reusable

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.reusable.click.AnswerListClickListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.ReusablePackageUtils
import com.velvovex.mealpal.utils.setViewVisible

class AnswerListActivity : AppCompatActivity() {
	/**
	 * Bound in onCreate after setContentView; reading any of these earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var submitButton: AppCompatButton
	lateinit var answer1: AppCompatTextView
	lateinit var answer2: AppCompatTextView
	lateinit var answer3: AppCompatTextView
	lateinit var answer4: AppCompatTextView
	lateinit var answer5: AppCompatTextView
	lateinit var answer6: AppCompatTextView
	lateinit var answer7: AppCompatTextView
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		timber.log.Timber.d("AnswerListActivity onCreate")
		MPApp.ensureInitialized()
		setContentView(R.layout.activity_answer_list)
		
		// Codes run 0 for back, 1 for submit and 2 to 8 for answer1 to answer7, so row n uses code
		// n + 1.
		findViewById<ImageButton>(R.id.backButton).setOnClickListener(
			AnswerListClickListener(
				this,
				0
			)
		)
		submitButton = findViewById(R.id.submitButton)
		answer1 = findViewById(R.id.answer1)
		answer2 = findViewById(R.id.answer2)
		answer3 = findViewById(R.id.answer3)
		answer4 = findViewById(R.id.answer4)
		answer5 = findViewById(R.id.answer5)
		answer6 = findViewById(R.id.answer6)
		answer7 = findViewById(R.id.answer7)
		
		// Show one row per loaded answer and hide the rest
		if (ReusablePackageUtils.answers.isNotEmpty()) {
			answer1.text = ReusablePackageUtils.answers[0].statement
		} else {
			answer1.setViewVisible(false)
		}
		// Each check compares the list size to the row's position: with three answers, rows 1 to 3
		// show statements 0 to 2 and rows 4 to 7 are hidden.
		if (ReusablePackageUtils.answers.size >= 2) {
			answer2.text = ReusablePackageUtils.answers[1].statement
		} else {
			answer2.setViewVisible(false)
		}
		if (ReusablePackageUtils.answers.size >= 3) {
			answer3.text = ReusablePackageUtils.answers[2].statement
		} else {
			answer3.setViewVisible(false)
		}
		if (ReusablePackageUtils.answers.size >= 4) {
			answer4.text = ReusablePackageUtils.answers[3].statement
		} else {
			answer4.setViewVisible(false)
		}
		if (ReusablePackageUtils.answers.size >= 5) {
			answer5.text = ReusablePackageUtils.answers[4].statement
		} else {
			answer5.setViewVisible(false)
		}
		if (ReusablePackageUtils.answers.size >= 6) {
			answer6.text = ReusablePackageUtils.answers[5].statement
		} else {
			answer6.setViewVisible(false)
		}
		if (ReusablePackageUtils.answers.size >= 7) {
			answer7.text = ReusablePackageUtils.answers[6].statement
		} else {
			answer7.setViewVisible(false)
		}
		
		submitButton.setOnClickListener(
			AnswerListClickListener(
				this,
				1
			)
		)
		answer1.setOnClickListener(
			AnswerListClickListener(
				this,
				2
			)
		)
		answer2.setOnClickListener(
			AnswerListClickListener(
				this,
				3
			)
		)
		answer3.setOnClickListener(
			AnswerListClickListener(
				this,
				4
			)
		)
		answer4.setOnClickListener(
			AnswerListClickListener(
				this,
				5
			)
		)
		answer5.setOnClickListener(
			AnswerListClickListener(
				this,
				6
			)
		)
		answer6.setOnClickListener(
			AnswerListClickListener(
				this,
				7
			)
		)
		answer7.setOnClickListener(
			AnswerListClickListener(
				this,
				8
			)
		)
		
		// Logged once per creation, after every view and listener is set.
		LogTag.GreenScreen.ViewWhyCantYouScan().log()
	}
	
}
