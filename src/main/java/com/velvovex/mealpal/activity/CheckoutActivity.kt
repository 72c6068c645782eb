package com.velvovex.mealpal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.listeners.CheckoutClickListener
import app.listeners.CheckoutDialogListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.OrderPreviewResponse
import com.velvovex.mealpal.api.response.PriceDetails
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.Schedule
import com.velvovex.mealpal.model.states.CheckoutState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.viewmodel.CheckoutViewModel

/**
 * Checkout of a marketplace order: loads the order preview for the schedule, pickup time and
 * quantity it is started with, shows its prices and the payment card, and places the order. The
 * buttons go through CheckoutClickListener and the result dialogs through CheckoutDialogListener.
 * Started for a result, it reports 1 once the order is placed.
 */
class CheckoutActivity : MealPalActivity() {

    lateinit var viewModel: CheckoutViewModel
    lateinit var identityManager: IdentityManager
    lateinit var schedule: Schedule
    var orderId: String = ""
    var quantity: Int = 1
    var pickupTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        setSupportActionBar(findViewById<Toolbar>(R.id.ac_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.place_order)

        identityManager = appComponent.getIdentityManager()
        viewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        appComponent.injectCheckoutViewModel(viewModel)
        appComponent.injectCheckoutActivity(this)

        quantity = intent.getIntExtra(EXTRA_QUANTITY, 1)
        pickupTime = intent.getStringExtra(EXTRA_PICKUP_TIME).orEmpty()
        val scheduleId = intent.getStringExtra(EXTRA_SCHEDULE_ID)
        // Without the schedule there is nothing to order, so the screen closes at once.
        schedule = MPApp.app.plannerManager.findSchedule(scheduleId) ?: run {
            finish()
            return
        }

        findViewById<View>(R.id.tv_change_cc)!!.setOnClickListener(CheckoutClickListener(this, 0))
        findViewById<View>(R.id.tv_place_order)!!.setOnClickListener(CheckoutClickListener(this, 1))
        findViewById<View>(R.id.tv_claim_coupon)!!.setOnClickListener(CheckoutClickListener(this, 2))

        viewModel.checkoutLiveData.observe(this) { state -> showState(state) }
        viewModel.getOrderPreview(quantity, schedule.id)
    }

    override fun onResume() {
        super.onResume()
        // The card may have been changed in the card editor opened from here.
        showPaymentCard()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the coupon phone verification; a verified number can change the price.
        if (requestCode == 2 && resultCode == RESULT_FIRST_USER) {
            viewModel.getOrderPreview(quantity, schedule.id)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showState(state: CheckoutState?) {
        val loadingContainer = findViewById<View>(R.id.fl_loading_container)!!
        val placeOrderProgress = findViewById<View>(R.id.pb_loading_place_order)!!
        val placeOrder = findViewById<View>(R.id.tv_place_order)!!
        loadingContainer.visibility = if (state is CheckoutState.Initializing) View.VISIBLE else View.GONE
        placeOrderProgress.visibility = if (state is CheckoutState.Loading) View.VISIBLE else View.GONE
        placeOrder.isEnabled = state !is CheckoutState.Loading && state !is CheckoutState.Initializing
        when (state) {
            is CheckoutState.OrderPreviewSuccess -> showOrderPreview(state.orderPreview)
            // No active card: the card editor opens so one can be added before ordering.
            is CheckoutState.LocalValidationSuccess -> CheckoutClickListener(this, 0).onClick(placeOrder)
            is CheckoutState.OrderComplete -> showOrderComplete()
            is CheckoutState.AutoRefillBonus -> {
                startActivity(
                    Intent(this, AutoRefillDefaultBonusActivity::class.java)
                        .putExtra(AutoRefillDefaultBonusActivity.AUTO_REFILL_BONUS, state.autoRefillBonus)
                )
                showOrderComplete()
            }
            is CheckoutState.PaymentProcessingError ->
                Dialogs.showCardError(this, CheckoutDialogListener(this, 2))
                    .show(supportFragmentManager, "MealPalDialog")
            is CheckoutState.OrderError -> errorHandler.showError(this, state.error, null)
            is CheckoutState.InitializationError ->
                Dialogs.showGeneralError(
                    this,
                    CheckoutDialogListener(this, 0),
                    getString(R.string.general_error_pls_try_again)
                ).show(supportFragmentManager, "MealPalDialog")
            else -> Unit
        }
    }

    /**
     * A null preview (a failed response) leaves the order id empty, so the order cannot be placed.
     */
    private fun showOrderPreview(preview: OrderPreviewResponse?) {
        orderId = preview?.id.orEmpty()
        val item = preview?.orderItem
        findViewById<TextView>(R.id.tv_meal_name_and_quantity)!!.text =
            "${item?.quantity ?: quantity} x ${item?.name ?: schedule.meal?.name.orEmpty()}"
        showPrice(R.id.tv_meals_price, null, item?.total_price_details)
        showPrice(R.id.tv_piece_price, null, item?.unit_price_details)
        showPrice(R.id.tv_tax_value, R.id.tv_tax_label, preview?.tax_details)
        showPrice(R.id.tv_coupon_value, R.id.tv_coupon_label, preview?.discount_details)
        val membershipFee = preview?.membership_fee_details
        showPrice(R.id.tv_meal_pal_membership_value, R.id.tv_meal_pal_membership_label, membershipFee?.final_fee)
        // The undiscounted fee is shown beside the final one only when there is a discount.
        showPrice(
            R.id.rv_meal_pal_membership_discounted,
            null,
            membershipFee?.original_fee?.takeIf { membershipFee.discount != null }
        )
        showPrice(R.id.tv_total_value, null, preview?.total_details)
        showPaymentCard()
    }

    /**
     * Shows the price's display string, or hides the value and its label when there is none.
     */
    private fun showPrice(valueId: Int, labelId: Int?, price: PriceDetails?) {
        val text = price?.display_string
        val visibility = if (text == null) View.GONE else View.VISIBLE
        findViewById<TextView>(valueId)!!.apply {
            this.text = text
            this.visibility = visibility
        }
        labelId?.let { findViewById<View>(it)!!.visibility = visibility }
    }

    private fun showPaymentCard() {
        val card = identityManager.currentUser?.activePaymentCard
        findViewById<View>(R.id.layout_active_card)?.visibility = if (card != null) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_card_last_4)?.text = card?.last4.orEmpty()
    }

    private fun showOrderComplete() {
        MealPalDialog.Builder(this).apply {
            iconRes = R.drawable.ic_celebrate
            setTitleRes(R.string.all_set)
            primaryButton = MealPalDialog.Button(
                MealPalDialog.ButtonType.TEXT,
                getString(R.string.ok),
                CheckoutDialogListener(this@CheckoutActivity, 1)
            )
            cancelable = false
        }.build().show(supportFragmentManager, "MealPalDialog")
    }

    companion object {
        private const val EXTRA_QUANTITY = "quantity"
        private const val EXTRA_SCHEDULE_ID = "schedule.id"
        private const val EXTRA_PICKUP_TIME = "pickup.time"

        fun createIntent(quantity: Int, context: Context?, scheduleId: String, pickupTime: String): Intent =
            Intent(context, CheckoutActivity::class.java)
                .putExtra(EXTRA_QUANTITY, quantity)
                .putExtra(EXTRA_SCHEDULE_ID, scheduleId)
                .putExtra(EXTRA_PICKUP_TIME, pickupTime)

        fun start(quantity: Int, context: Context, scheduleId: String, pickupTime: String) {
            context.startActivity(createIntent(quantity, context, scheduleId, pickupTime))
        }
    }
}
