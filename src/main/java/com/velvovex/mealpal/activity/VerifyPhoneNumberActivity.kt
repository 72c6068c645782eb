/*
 * Runs a two-step phone verification flow: first the user enters a number, then a code, with
 * signup or coupon fragments picked by the mode read from the launch intent. onCreate reads the
 * mode and dismissable extras, subscribes to the view model's state and event flows, and then
 * shows the collect step. State changes swap the fragment or finish with RESULT_FIRST_USER on
 * success, and a Close event finishes with RESULT_CANCELED. The companion's contract builds the
 * launch intent from Params and turns the result code into a Boolean that is true only on success.
 */
package com.velvovex.mealpal.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.CollectPhoneNumberFragment
import com.velvovex.mealpal.fragment.CouponCollectPhoneNumberFragment
import com.velvovex.mealpal.fragment.CouponPhoneVerificationCodeFragment
import com.velvovex.mealpal.fragment.PhoneNumberVerificationCodeFragment
import com.velvovex.mealpal.model.states.PhoneNumberState
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.applyActivityTheme
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.viewmodel.PhoneNumberViewModel
import kotlinx.coroutines.flow.onEach

class VerifyPhoneNumberActivity : AppCompatActivity() {

	private val viewModel: PhoneNumberViewModel by viewModels()
	/**
	 * Reassigned on every fragment swap and read by onBackPressed, so it must be set before any
	 * back press; onCreate does this through showCollectPhoneNumberFragment.
	 */
	private lateinit var currentFragment: Fragment
	lateinit var mode: Mode
	/**
	 * Stays true when the caller omits the extra, and is handed to the view model on back presses
	 * from the collect step.
	 */
	private var dismissable = true


	override fun onBackPressed() {
		// Back on the collect step lets the view model decide, and it may emit Close. Back on the
		// code step returns to the collect step instead of leaving. Any other fragment gets
		// default handling.
		when (currentFragment) {
			is CollectPhoneNumberFragment -> viewModel.onBackClick(dismissable)
			is PhoneNumberVerificationCodeFragment -> showCollectPhoneNumberFragment()
			else -> super.onBackPressed()
		}
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_verify_phone_number)

		// A missing or unknown name falls back to SIGNUP, so "COUPON" gives Mode.COUPON and "foo"
		// gives Mode.SIGNUP.
		mode = intent.getStringExtra("mode")?.let { name -> Mode.values().find { it.name == name } } ?: Mode.SIGNUP
		dismissable = intent.getBooleanExtra("dismissable", dismissable)
		// Null states are skipped.
		viewModel.state.onEach { it?.let(::observePhoneNumberState) }.collectSafety(this)
		viewModel.events.onEach(::processEvent).collectSafety(this)
		applyActivityTheme()
		// Called unconditionally, also when savedInstanceState is non-null.
		showCollectPhoneNumberFragment()
	}

	private fun showCollectPhoneNumberFragment() {
		currentFragment = when (mode) {
			Mode.SIGNUP -> CollectPhoneNumberFragment()
			Mode.COUPON -> CouponCollectPhoneNumberFragment()
		}
		replaceFragment(currentFragment, "CollectPhone")
	}

	private fun observePhoneNumberState(phoneNumberState: PhoneNumberState) {
		when (phoneNumberState) {
			is PhoneNumberState.PhoneNumberCreated -> {}
			is PhoneNumberState.VerificationRequested -> {
				// Uses the same mode-to-fragment choice as the collect step.
				currentFragment = when (mode) {
					Mode.SIGNUP -> PhoneNumberVerificationCodeFragment()
					Mode.COUPON -> CouponPhoneVerificationCodeFragment()
				}
				replaceFragment(currentFragment, "VerificationCode")
			}

			is PhoneNumberState.TryDifferentNumber -> showCollectPhoneNumberFragment()
			is PhoneNumberState.VerificationSuccess -> {
				// This is the code that contracts.parseResult maps to true.
				setResult(RESULT_FIRST_USER, Intent())
				finish()
			}

			is PhoneNumberState.InvalidVerificationDigit -> {}
			is PhoneNumberState.VerificationRequestRepeated -> {}
			is PhoneNumberState.InProgress -> {}
			is PhoneNumberState.Error -> {}
		}
	}

	private fun processEvent(event: PhoneNumberViewModel.Event) {
		when (event) {
			PhoneNumberViewModel.Event.Close -> {
				// Any code other than RESULT_FIRST_USER parses to false, so the caller sees a
				// cancel here.
				setResult(RESULT_CANCELED, Intent())
				finish()
				overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
			}
		}
	}

	/**
	 * Launch input for contracts; each field becomes an extra that onCreate reads back.
	 */
	data class Params(
		val mode: Mode,
		val dismissable: Boolean,
	)

	companion object {
		val contracts = object : ActivityResultContract<Params, Boolean>() {
			override fun createIntent(context: Context, input: Params) = Intent(
				context,
				VerifyPhoneNumberActivity::class.java,
			).apply {
				putExtra("mode", input.mode.name)
				putExtra("dismissable", input.dismissable)
			}

			// True only for RESULT_FIRST_USER, so back navigation or a Close event yields false.
			override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_FIRST_USER
		}

		/**
		 * Makes the whole message bold, colours the support email for the user's country red, and
		 * opens a mail composer addressed to that email on tap.
		 */
		fun setupTroubleText(textView: AppCompatTextView) {
			val contextTmp = textView.context
			val emailTmp = Localization.getSupportEmail(MPApp.app.userCountry)
			val troubleEmailText = contextTmp.getString(R.string.Having_troube, emailTmp)
			val mmp = SpannableString(troubleEmailText)
			mmp.setSpan(StyleSpan(Typeface.BOLD), 0, troubleEmailText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			val red = ForegroundColorSpan(ContextCompat.getColor(contextTmp, R.color.red_selected))
			// Both start and end find the first occurrence, so the red span runs from start to
			// start plus the email length; an email at index 20 with 15 characters gives the span
			// 20..35.
			val start = mmp.indexOf(emailTmp, 0, false)
			val end = mmp.indexOf(emailTmp, 0, false)
			mmp.setSpan(red, start, end + emailTmp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			textView.text = mmp
			textView.setOnClickListener {
				contextTmp.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailTmp")))
			}
		}

		/**
		 * Any AppCompatActivity can use this extension to swap what sits in
		 * R.id.fragment_container. The tag lets later findFragmentByTag calls locate the fragment,
		 * and commit schedules the change rather than running it at once.
		 */
		fun AppCompatActivity.replaceFragment(fragment: Fragment, tag: String) {
			val transaction = supportFragmentManager.beginTransaction()
			transaction.replace(R.id.fragment_container, fragment, tag)
			supportFragmentManager.findFragmentByTag(tag)
			transaction.commit()
		}
	}

	enum class Mode { COUPON, SIGNUP }
}
