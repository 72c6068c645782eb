/*
 * Lets the user pick a reason for putting a meal plan on hold and sends it through
 * HoldReasonViewModel. onCreate fills six option rows from a list of display-text and key pairs.
 * It also sets up an "other" row that opens a bottom sheet. Tapping a row marks it with a check
 * drawable and stores its key in selectedReasonKey. The Done button reads that key: with no "hold"
 * extra it submits a new hold, otherwise it patches the existing hold by id, and both view-model
 * states drive a progress overlay, error display or a return to PlanActivity.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.HoldReasonActivityBinding
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.model.states.PatchHoldState
import com.velvovex.mealpal.model.states.SubmitHoldState
import com.velvovex.mealpal.viewmodel.HoldReasonViewModel

class HoldReasonActivity : AppCompatActivity() {
    private lateinit var binding: HoldReasonActivityBinding
    private val viewModel by viewModels<HoldReasonViewModel>()

    /**
     * Holds the seven tappable rows in on-screen order; clearOptionDrawables casts each one to
     * TextView, so every entry must be one.
     */
    private lateinit var optionViews: List<View>
    /**
     * Each option pairs the shown text with the key sent on submit; a tapped row's key is found
     * later by matching its text against this list.
     */
    private lateinit var reasons: List<ReasonOption>
    /**
     * Null means no reason is chosen yet, and Done refuses to proceed while it stays null.
     */
    private var selectedReasonKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.hold_reason_activity)

        val hold = intent.getParcelableExtra<Hold>("hold")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        reasons = listOf(
            ReasonOption(getString(R.string.i_m_travelling), "traveling"),
            ReasonOption(getString(R.string.i_m_going_on_a_leave), "going_on_leave"),
            ReasonOption(getString(R.string.i_want_to_save_money), "save_money"),
            ReasonOption(getString(R.string.i_m_observing_a_holiday), "holiday"),
            ReasonOption(getString(R.string.there_aren_t_enough_food_options_near_me), "not_enough_food_options"),
            ReasonOption(getString(R.string.working_from_home_option), "working_from_home")
        )

        optionViews = listOf(
            binding.reason1,
            binding.reason2,
            binding.reason3,
            binding.reason4,
            binding.reason5,
            binding.reason6,
            binding.reasonOther
        )

        // Removes any check mark the layout may carry, so that no row looks chosen before the
        // default click further down.
        clearOptionDrawables()

        // Row texts come from reasons by index, so the list order decides which key each row
        // reports; for example, reason3 shows reasons[2] and yields "save_money".
        binding.reason1.text = reasons[DEFAULT_INDEX].text
        binding.reason2.text = reasons[DEFAULT_INDEX + 1].text
        binding.reason3.text = reasons[DEFAULT_INDEX + 2].text
        binding.reason4.text = reasons[DEFAULT_INDEX + 3].text
        binding.reason5.text = reasons[DEFAULT_INDEX + 4].text
        binding.reason6.text = reasons[DEFAULT_INDEX + 5].text

        // Falls back to lunch when the extra is absent or is not a ProductType.
        val type = intent.getSerializableExtra("productType") as? ProductType
            ?: ProductType.lunch

        optionViews.forEach { view ->
            view.setOnClickListener {
                clearOptionDrawables()
                if (view is TextView) {
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0)
                    // The key is looked up by the row's text, so it resolves to the first option
                    // whose text matches. The "other" row stays unset until its dialog is
                    // confirmed.
                    selectedReasonKey = if (view.id == R.id.reason_other) null
                    else reasons.firstOrNull { it.text == view.text?.toString() }?.type
                }
                if (view.id == R.id.reason_other) {
                    BottomSheetDialog(this).apply {
                        val container = layoutInflater.inflate(R.layout.dialog_reason_other, null)
                        val editText = container.findViewById<EditText>(R.id.editText)
                        val positive = container.findViewById<Button>(R.id.positive)
                        val negative = container.findViewById<Button>(R.id.negative)
                        setCancelable(true)
                        setContentView(container)
                        // Records whether the positive button was pressed, so the dismiss
                        // listener, which also runs after a cancel, knows whether to clear the
                        // key.
                        var confirmed = false
                        positive.setOnClickListener {
                            selectedReasonKey = "other"
                            confirmed = true
                            Toast.makeText(this@HoldReasonActivity, "DONE ${editText.text.toString().trim()}", Toast.LENGTH_SHORT).show()
                            // Once confirmed, the dismiss listener keeps the "other" key just set.
                            dismiss()
                        }
                        negative.setOnClickListener {
                            cancel()
                        }
                        // Runs for the negative button, back press or an outside touch; it removes
                        // the check from every row, so "other" no longer looks selected.
                        setOnCancelListener {
                            view.apply {
                                clearOptionDrawables()
                                selectedReasonKey = null
                            }
                            hide()
                        }
                        setOnDismissListener {
                            if (!confirmed) selectedReasonKey = null
                        }
                    }.show()
                }
            }
        }

        // Simulates a tap on the first row, so the screen opens with "traveling" already selected
        // and checked.
        binding.reason1.performClick()

        binding.tvDone.setOnClickListener {
            // The branch is chosen by the "hold" extra: a new hold gets type, resume date and
            // reason, while a patch sends only the hold id and the last day.
            when (selectedReasonKey) {
                null -> Toast.makeText(this@HoldReasonActivity, "Please describe reason", Toast.LENGTH_LONG).show()
                else -> if (hold == null) {
                    viewModel.submitHold(type = type, resumeDate = intent.getStringExtra("lastDay"), reason = selectedReasonKey ?: "")
                } else {
                    viewModel.patchHold(
                        holdId = hold.id,
                        lastDay = intent.getStringExtra("lastDay")
                    )
                }
            }
        }

        // Observing with the activity as owner delivers state changes only while it is at least
        // started.
        viewModel.submitHoldState.observe(this, ::handleState)
        viewModel.patchHoldState.observe(this, ::observePatchHoldState)

        LogTag.HoldReason.View(type).log()
    }

    private fun handleState(state: SubmitHoldState) {
        when (state) {
            is SubmitHoldState.Error -> {
                binding.progressLayout.visibility = View.GONE
                MPApp.appComponent.getErrorHandler().showError(this, state.error) { _, _ -> }
            }
            is SubmitHoldState.InProgress -> binding.progressLayout.visibility = View.VISIBLE
            is SubmitHoldState.Success -> {
                binding.progressLayout.visibility = View.GONE
                // SINGLE_TOP with CLEAR_TOP brings an existing PlanActivity forward and finishes
                // the activities above it, this one included, instead of stacking a new copy.
                Intent(this, PlanActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.also {
                    startActivity(it)
                }
            }
        }
    }

    private fun observePatchHoldState(state: PatchHoldState) {
        when (state) {
            is PatchHoldState.Error -> {
                binding.progressLayout.visibility = View.GONE
                MPApp.appComponent.getErrorHandler().showError(this, state.error) { _, _ -> }
            }
            is PatchHoldState.InProgress -> binding.progressLayout.visibility = View.VISIBLE
            is PatchHoldState.Success -> {
                binding.progressLayout.visibility = View.GONE
                // Same navigation as a successful submit, so either path lands on one PlanActivity
                // instance.
                Intent(this, PlanActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.also {
                    startActivity(it)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow simply closes the screen; the superclass result is still returned rather
        // than true.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Passing null for all four positions clears start, top, end and bottom drawables alike.
     */
    private fun clearOptionDrawables() {
        optionViews.forEach { view ->
            (view as TextView).setCompoundDrawables(null, null, null, null)
        }
    }

    companion object {
        /**
         * Base offset used to map the six rows onto reasons in order.
         */
        private const val DEFAULT_INDEX = 0
    }
}
