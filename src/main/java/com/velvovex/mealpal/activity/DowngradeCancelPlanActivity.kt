/*
 * Shows a special offer taken from the SpecialOfferResponse extra and tells the caller how the
 * user left through the result code. The code is 0 after the change-plan state reaches Success, 1
 * on back or up, and 2 from the hold-or-cancel text. The offer's call-to-action text hands its
 * click to ClickRouter with the offer. ChangePlanState from the view model toggles the progress
 * container and shows errors in a dialog.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.clicks.ClickRouter
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.databinding.ActivityDowngradeCancelPlanBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.ChangePlanState
import com.velvovex.mealpal.viewmodel.DowngradeCancelPlanViewModel
import app.listeners.DialogErrorHandler

class DowngradeCancelPlanActivity : AppCompatActivity() {

    /**
     * Back returns result 1 instead of the default cancel code, the same value the up button sets.
     */
    override fun onBackPressed() {
        setResult(1, Intent())
        finish()
    }

    /**
     * viewModels() creates the view model lazily on first access. It is scoped to this activity
     * and survives configuration changes.
     */
    val viewModel: DowngradeCancelPlanViewModel by viewModels()

    private lateinit var binding: ActivityDowngradeCancelPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated before the observer is registered, because the observer reads
        // binding.progressContainer.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_downgrade_cancel_plan)

        // Error and Success both hide the progress container. Only Success sets result 0 and
        // closes the screen, so after an error the user stays here.
        viewModel.getChangePlanState().observe(this) { changePlanState ->
            when (changePlanState) {
                is ChangePlanState.Error -> {
                    binding.progressContainer.visibility = View.GONE
                    MPApp.getOrBuildAppComponent().getErrorHandler().showError(
                        this,
                        changePlanState.throwable,
                        DialogErrorHandler(7)
                    )
                }
                is ChangePlanState.InProgress -> {
                    binding.progressContainer.visibility = View.VISIBLE
                }
                is ChangePlanState.Success -> {
                    binding.progressContainer.visibility = View.GONE
                    setResult(0, Intent())
                    finish()
                }
            }
        }

        // Setup ActionBar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both extras are required under these exact keys. A missing one is null, and casting it
        // to a non-null type throws.
        val productType = (intent.getSerializableExtra("productType")) as ProductType
        val specialOffer = (intent.getSerializableExtra("specialOffer"))
                as SpecialOfferResponse

        binding.holdOrCancelText.setOnClickListener(View.OnClickListener {
            setResult(2, Intent())
            finish()
        })

        binding.planNameText.text = specialOffer.planTitle
        binding.getPlanText.text = specialOffer.callToAction
        binding.getPlanText.setOnClickListener(ClickRouter(2, this, specialOffer))

        // Up to three advantage rows are filled from planDetails in order, and further entries are
        // ignored. For example, two entries show rows 1 and 2, and row 3 is hidden by the size > 2
        // check. An empty list hides all three groups.
        if (specialOffer.planDetails!!.isNotEmpty()) {
            binding.advantage1Text.text = specialOffer.planDetails!!.first()
            if (specialOffer.planDetails!!.size > 1) {
                binding.advantage2Text.text = specialOffer.planDetails!![1]
            } else {
                binding.advantage2Group.visibility = View.GONE
                binding.advantage3Group.visibility = View.GONE
            }
            if (specialOffer.planDetails!!.size > 2) {
                binding.advantage3Text.text = specialOffer.planDetails!![2]
            } else {
                binding.advantage3Group.visibility = View.GONE
            }
        } else {
            binding.advantage1Group.visibility = View.GONE
            binding.advantage2Group.visibility = View.GONE
            binding.advantage3Group.visibility = View.GONE
        }
    }

    /**
     * Returns true right after finishing, so super is not consulted for home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(1, Intent())
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
