/*
 * Lets the user change the plan for one product type, and sends them on to special-offer, hold,
 * holiday-hold or donation screens. onCreate reads the product type and any existing hold from the
 * intent, observes three LiveData streams on PlanChangeViewModel, and then asks for plan options.
 * The continue click posts a navigation event. The change-cancel branch fetches a downgrade/cancel
 * offer, which either opens DowngradeCancelPlanActivity for a result or falls through to
 * handleNoSpecialOffer. Result codes 2 and RESULT_CANCELED are passed back to this screen's
 * caller.
 */
package com.velvovex.mealpal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.ChangePlansAdapter
import com.velvovex.mealpal.databinding.ActivityChangePlanBinding
import com.velvovex.mealpal.domain.CycleAction
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.model.states.DowngradeCancelPlanState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.getParcelableExtraCompat
import com.velvovex.mealpal.utils.getSerializableExtraCompat
import com.velvovex.mealpal.viewmodel.PlanChangeViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlanChangeActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code for DowngradeCancelPlanActivity; onActivityResult reacts to this code and
         * ignores all others.
         */
        const val ACTIVITY_REQUEST_CODE = 0
    }

    private lateinit var binding: ActivityChangePlanBinding

    val viewModel: PlanChangeViewModel by viewModels()
    /**
     * Assigned early in onCreate, before any observer, click or dialog can read it.
     */
    lateinit var productType: ProductType
    private lateinit var adapter: ChangePlansAdapter
    /**
     * Hold handed in by the caller; it is preferred over the identity manager's cycle when logging
     * the current plan, and is forwarded to HoldPlanActivity.
     */
    private var existingHold: Hold? = null

    /**
     * Resolved from the app component on every access instead of being cached.
     */
    private val identityManager: IdentityManager
        get() = MPApp.appComponent.getIdentityManager()

    private suspend fun showHolidayHold() {
        // suspendCoroutine turns the dialog's callback into a suspend result, so the code below
        // runs only after resultListener fires.
        val result = suspendCoroutine<HolidayHoldDialog.Result> { continuation ->
            val holidayHoldDialog = HolidayHoldDialog()
            val bundle = Bundle()
            bundle.putSerializable("product_type", productType)
            holidayHoldDialog.arguments = bundle
            holidayHoldDialog.resultListener = { dialogResult -> continuation.resume(dialogResult) }

            holidayHoldDialog.show(supportFragmentManager, null)
        }

        when (result) {
            HolidayHoldDialog.Result.PlanChanged -> {
                // Result code 2 tells the caller that the plan changed during the holiday-hold
                // dialog.
                setResult(2, Intent())
                finish()
            }
            HolidayHoldDialog.Result.HoldOrCancel -> {
                // The last argument is true when the identity manager holds no cycle for this
                // product.
                HoldPlanActivity.start(
                    this,
                    productType,
                    null,
                    existingHold,
                    identityManager.getCycle(productType) == null
                )
            }
            else -> Unit
        }
    }

    private fun handleNoSpecialOffer() {
        // offer the holiday hold first when the product is flagged for the promo
        val showHolidayHoldPromo = identityManager.getProduct(productType)?.actions?.any {
            // Trimming and ignoring case make an action such as " Show_Holiday_Hold_Promo " match.
            // A missing product or missing actions list gives null, and "== true" turns that into
            // false.
            it.trim().equals("show_holiday_hold_promo", ignoreCase = true)
        } == true

        if (showHolidayHoldPromo) {
            // lifecycleScope cancels the suspended dialog wait if the activity is destroyed.
            lifecycleScope.launch {
                showHolidayHold()
            }
        } else {
            HoldPlanActivity.start(
                this,
                productType,
                null,
                existingHold,
                identityManager.getCycle(productType) == null
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ACTIVITY_REQUEST_CODE -> {
                when (resultCode) {
                    // Backing out of the offer screen also closes this screen and reports cancel
                    // to the caller.
                    Activity.RESULT_CANCELED -> {
                        setResult(Activity.RESULT_CANCELED, Intent())
                        finish()
                    }
                    // Result 2 from the offer screen continues to the holiday-hold or hold flow.
                    // Any other result code leaves this screen open.
                    2 -> {
                        handleNoSpecialOffer()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_plan)

        // Falls back to lunch when the extra is missing.
        productType = intent.getSerializableExtraCompat(
            "productOffering",
            ProductType::class.java
        ) ?: ProductType.lunch

        viewModel.stateView.observe(this, { state ->
            when (state) {
                is PlanChangeViewModel.State.InProgress -> {
                    binding.progressView.visibility = View.VISIBLE
                }
                is PlanChangeViewModel.State.Success -> {
                    binding.progressView.visibility = View.GONE

                    // Current plan for logging comes from the passed-in hold's plan, otherwise
                    // from the cycle's plan. It may be null.
                    val existingPlanId = existingHold?.plan?.id
                        ?: identityManager.getCycle(productType)?.plan?.id
                    adapter.plans = state.availablePlans
                    // The count is one more than the number of plans, so with 3 plans positions 0
                    // through 3 are refreshed, including the row after the last plan.
                    adapter.notifyItemRangeChanged(0, adapter.plans.size + 1)

                    // Plans without a planId are dropped from the logged list.
                    val availablePlanIds = state.availablePlans.mapNotNull { it.planId }
                    LogTag.ChangePlan.View(
                        productType,
                        existingPlanId,
                        availablePlanIds
                    ).log()
                }
                is PlanChangeViewModel.State.Error -> {
                    binding.progressView.visibility = View.GONE
                    // The error dialog's retry callback repeats the options fetch.
                    MPApp.getOrBuildAppComponent().getErrorHandler().showError(this, state.throwable) { _, _ ->
                        viewModel.fetchPlanChangeOptions(productType)
                    }
                }
                is PlanChangeViewModel.State.Changed -> {
                    binding.progressView.visibility = View.GONE
                    // The caller receives RESULT_CANCELED here too, the same code it gets on
                    // back-out.
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            }
        })

        viewModel.downgradeCancelView.observe(this, { state ->
            val progressView = binding.progressView
            when (state) {
                is DowngradeCancelPlanState.InProgress -> {
                    progressView.visibility = View.VISIBLE
                }
                is DowngradeCancelPlanState.Error -> {
                    // A failed offer lookup is handled the same way as having no offer.
                    handleNoSpecialOffer()
                    progressView.visibility = View.GONE
                }
                is DowngradeCancelPlanState.Success -> {
                    progressView.visibility = View.GONE
                    // A null response means no special offer exists.
                    if (state.response == null) {
                        handleNoSpecialOffer()
                    } else {
                        val intent = Intent(this, DowngradeCancelPlanActivity::class.java).apply {
                            putExtra("specialOffer", state.response)
                            putExtra("productType", productType)
                        }
                        startActivityForResult(intent, ACTIVITY_REQUEST_CODE)
                    }
                }
            }
        })

        // Set after the observers are attached but still inside onCreate. LiveData delivers values
        // only once the activity is started, so the Success branch sees this value.
        existingHold = intent.getParcelableExtraCompat("existingHoldIntent", Hold::class.java)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.navigationView.observe(this, { arg ->
            when (arg) {
                PlanChangeViewModel.NavigationEvent.NavigateToChangeCancel -> {
                    // The product type name, lowercased, identifies the product to the offer
                    // request.
                    viewModel.fetchDowngradeCancelPlan(productType.name.lowercase())
                }
                PlanChangeViewModel.NavigationEvent.NavigateToDonateACycle -> {
                    val intent = Intent(this, DonateCycleActivity::class.java).apply {
                        putExtra("product_type", productType)
                    }
                    startActivity(intent)
                }
            }
        })

        // The cycle here is what the adapter receives.
        val cycle = identityManager.getCycle(productType)
        val hold = identityManager.getHold(productType)
        val existingPlan = hold?.plan
        val user = identityManager.currentUser

        adapter = ChangePlansAdapter(this, productType, cycle, this)
        binding.recyclerView.adapter = adapter

        viewModel.fetchPlanChangeOptions(productType)
    }

    // The adapter's hold-or-cancel footer: goes on to the special offer check, then hold or cancel.
    fun onContinueClick() {
        LogTag.ChangePlan.ClickHoldOrCancel(productType).log()
        // The feature flag is read at click time. When it is on, the donate screen replaces the
        // cancel-offer path.
        viewModel.navigationEvents.value = if (MPApp.appComponent.getFeatureToggleManager().config.value.featureDonateACycle)
            PlanChangeViewModel.NavigationEvent.NavigateToDonateACycle else PlanChangeViewModel.NavigationEvent.NavigateToChangeCancel
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // No result is set here, so the caller gets Android's default RESULT_CANCELED.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // navigate back if the plan is canceled
        identityManager.getProduct(productType)?.let { product ->
            val nextPlan = product.cycle?.nextPlan ?: product.hold?.plan

            // Closes the screen only when the cycle's action is cancel and there is neither a next
            // plan nor a hold plan. This runs on every resume, including the return from
            // HoldPlanActivity.
            if (nextPlan == null &&
                product.cycle?.action == CycleAction.cancel
            ) {
                finish()
            }
        }
    }

}
