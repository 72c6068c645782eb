/*
 * Runs the cancel-plan flow. It reads the special offer, product type and plan id from the
 * launching intent and opens CancelPlanFragment with them. It then listens to that fragment and to
 * the CancelReasonFragment it pushes once a reason is picked. The exitHandled flag records whether
 * the user left through a handled path; if not, onDestroy logs a back-arrow event for the product
 * type.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Bundle
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.CancelReason
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.CancelFeedbackActivity
import com.velvovex.mealpal.fragment.CancelPlanFragment
import com.velvovex.mealpal.fragment.CancelReasonFragment
import com.velvovex.mealpal.log.api.LogTag

/**
 * Activity that shows when a user wants to cancel their plan.
 */
class CancelPlanActivity : MealPalActivity(), CancelPlanFragment.InteractionListener, CancelReasonFragment.InteractionListener {
    private var specialOffer: SpecialOfferResponse? = null
    private var exitHandled = false
    /**
     * Stays lunch when the intent has no productType extra.
     */
    private var productType: ProductType = ProductType.lunch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_plan)

        specialOffer = intent.getSerializableExtra("specialOffer") as? SpecialOfferResponse
        // A present extra that is not a ProductType makes this cast throw.
        intent.getSerializableExtra("productType")?.let { productType = it as ProductType }
        val planId = intent.getStringExtra("planId")

        val fragment = CancelPlanFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("special_offer", specialOffer)
            putSerializable("ARG_PRODUCT_TYPE", productType)
            putString("ARG_PLAN_ID", planId)
        }
        fragment.listener = this
        showFragmentWithTag(fragment, true, false, "CancelPlan")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!exitHandled) {
            LogTag.CancelPage.ClickBackArrow(productType).log()
        }
    }

    override fun getFragmentContainerId() = R.id.fragment_container

    override fun onDismiss() {
        exitHandled = true

        HoldPlanActivity.start(this, productType, specialOffer, null, false)
    }

    /**
     * Goes through back navigation and leaves exitHandled untouched, so leaving this way can still
     * log the back-arrow event.
     */
    override fun onPlanChangeRequested() {
        onBackPressed()
    }

    override fun onPlanChanged() {
        exitHandled = true
        finish()
    }

    /**
     * exitHandled is not set here, so if this activity is destroyed later, onDestroy still logs
     * the back-arrow event.
     */
    override fun onCancellationConfirmed(cancelReason: CancelReason) {
        val intent = Intent(this, CancelFeedbackActivity::class.java)
            .apply {
                putExtra("PRODUCT_TYPE", productType)
            }
        startActivity(intent)
    }

    override fun onReasonChosen(reason: CancelReason) {
        exitHandled = true

        val reasonFragment = CancelReasonFragment()
        reasonFragment.arguments = Bundle().apply {
            putSerializable("reason", reason)
            putSerializable("special_offer", specialOffer)
            putSerializable("PRODUCT_TYPE", productType)
        }
        reasonFragment.listener = this
        // The reason id is also the fragment tag, so each reason gets its own tag.
        showFragmentWithTag(reasonFragment, false, true, reason.id)
    }

    /**
     * Like cancellation, this path leaves exitHandled false.
     */
    override fun onHoldAccountRequested(cancelReason: CancelReason) {
        val intent = Intent(this, PlanActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
