/*
 * Drives a workspace-address flow through four modes, each shown as one fragment, in answer to the
 * view model's LiveData state. onCreate injects dependencies, hides the toolbar, and observes
 * state to switch modes or to finish with RESULT_FIRST_USER. Any view-model event counts as a back
 * press. The mode is saved in the instance state and, on restore, is only recorded, without
 * showing a fragment again.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.R
import com.velvovex.mealpal.model.states.WorkspaceAddressState
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.viewmodel.WorkspaceAddressViewModel
import kotlinx.coroutines.flow.onEach

class WorkspaceAddressActivity : ToolbarActivity() {
	/**
	 * Null until onCreate assigns it; onBackPressed uses safe calls, so an earlier back press
	 * takes the else branch.
	 */
	private var viewModel: WorkspaceAddressViewModel? = null
	lateinit var mode: Mode

	/**
	 * With isRestoring true only the mode is recorded and no fragment transaction runs.
	 */
	fun navigateToMode(mode: Mode, isRestoring: Boolean) {
		this.mode = mode
		if (isRestoring) {
			return
		}
		when (mode) {
			// INTRO leaves the toolbar as it is, and onCreate hides it.
			Mode.INTRO -> showFragmentWithTag(com.velvovex.mealpal.fragment.WorkspaceAddressFragment(), true, false, "WorkspaceAddress")
			Mode.FIND_COMPANY -> {
				supportActionBar?.setTitle(R.string.my_company)
				toolbar.visibility = View.VISIBLE
				showFragmentWithTag(com.velvovex.mealpal.fragment.FindCompanyFragment(), false, true, "FindCompany")
			}
			Mode.ENTER_ADDRESS -> {
				supportActionBar?.setTitle(R.string.your_address)
				toolbar.visibility = View.VISIBLE
				showFragmentWithTag(com.velvovex.mealpal.fragment.FindAddressFragment(), false, true, "FindAddress")
			}
			Mode.REVIEW_ADDRESS -> {
				toolbar.visibility = View.GONE
				showFragmentWithTag(com.velvovex.mealpal.fragment.ProfileAddressFragment(), false, true, "ProfileAddress")
			}
		}
	}

	override fun onBackPressed() {
		if (mode == Mode.INTRO) {
			setResult(RESULT_CANCELED, Intent())
			finish()
			overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
		} else {
			// Before super handles the back press, the toolbar stays visible for
			// CompanyAddressSelected. Any other state, including null, hides the toolbar and
			// resets mode to INTRO, so the next back press finishes the activity.
			when (viewModel?.state?.value) {
				is WorkspaceAddressState.CompanyAddressSelected -> {
					toolbar.visibility = View.VISIBLE
				}
				else -> {
					toolbar.visibility = View.GONE
					mode = Mode.INTRO
				}
			}

			super.onBackPressed()
		}
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		appComponent.injectMealPalActivity(this)
		// The toolbar's navigation icon goes through the same logic as system back.
		toolbar.setNavigationOnClickListener { onBackPressed() }
		toolbar.visibility = View.GONE
		val viewModel = ViewModelProvider(this).get(WorkspaceAddressViewModel::class.java)
		viewModel.state.observe(
			this,
			{ state ->
				when (state) {
					is WorkspaceAddressState.FindCompany -> navigateToMode(Mode.FIND_COMPANY, false)
					is WorkspaceAddressState.EnterAddress -> navigateToMode(Mode.ENTER_ADDRESS, false)
					is WorkspaceAddressState.CompanyAddressSelected -> navigateToMode(Mode.REVIEW_ADDRESS, false)
					is WorkspaceAddressState.Finished -> {
						setResult(RESULT_FIRST_USER, Intent())
						finish()
						overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
					}
					else -> {}
				}
			},
		)
		// Every event, whatever its value, is handled as a back press.
		viewModel.events.onEach { onBackPressed() }.collectSafety(this)
		this.viewModel = viewModel
		// Runs only on first creation; after recreation, onRestoreInstanceState supplies the mode.
		if (savedInstanceState == null) {
			navigateToMode(Mode.INTRO, false)
		}
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		// A missing key gives null, which falls through to INTRO with its fragment shown again.
		val mode = savedInstanceState.getSerializable("current.mode") as Mode?
		if (mode != null) {
			navigateToMode(mode, true)
		} else {
			navigateToMode(Mode.INTRO, false)
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Read back under the same key in onRestoreInstanceState.
		outState.putSerializable("current.mode", mode)
	}

	enum class Mode { INTRO, FIND_COMPANY, ENTER_ADDRESS, REVIEW_ADDRESS }
}
