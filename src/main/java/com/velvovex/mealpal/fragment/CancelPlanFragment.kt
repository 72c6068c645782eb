/*
 * Shows the list of cancellation reasons and hands the user's choice to the hosting component.
 * Arguments supply an optional special offer, which goes into CancelReasonAdapter, and the product
 * type, used for logging. The adapter calls back into onCancelReasonSelected, which logs the
 * choice and forwards it through InteractionListener. A separate view triggers onDismiss instead.
 * The host must assign listener, or both actions are silently dropped.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.CancelReason
import com.velvovex.mealpal.adapter.CancelReasonAdapter
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.applyLightStatusBar

class CancelPlanFragment : MealPalFragment(), CancelReasonAdapter.CancelReasonListener {

    /**
     * The host implements this and assigns it to listener. Each call is skipped while listener is
     * null.
     */
    interface InteractionListener {
        fun onReasonChosen(reason: CancelReason)
        fun onDismiss()
    }

    private lateinit var adapter: CancelReasonAdapter
    var listener: InteractionListener? = null
    private var specialOffer: SpecialOfferResponse? = null

    private var productType: ProductType = ProductType.lunch

    /*
    ******************************
    * Lifecycle
    * *****************************
    * */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before onCreateView, so appComponent-provided members are ready when the
        // view is built.
        appComponent.injectMealPalFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_cancel_plan, container, false)

        // Every argument is optional. A missing or wrongly typed special offer stays null, and a
        // missing product type keeps the lunch default because both reads use safe casts.
        arguments?.apply {
            getSerializable("special_offer")?.let {
                specialOffer = it as? SpecialOfferResponse
            }
            (getSerializable("ARG_PRODUCT_TYPE") as? ProductType)?.run {
                productType = this
            }
            getString("ARG_PLAN_ID")
        }

        context?.let {
            adapter = CancelReasonAdapter(context = it, specialOffer = specialOffer, listener = this)
            view.findViewById<RecyclerView>(R.id.rv_cancel_reasons).apply {
                layoutManager = LinearLayoutManager(it)
                adapter = this@CancelPlanFragment.adapter
                // Nested scrolling is turned off so the list does not take part in nested
                // scrolling with a scrolling parent layout.
                isNestedScrollingEnabled = false
            }
        }

        // This view ends the flow through onDismiss rather than by choosing a reason.
        view.findViewById<View>(R.id.tv_cancel_plan_put_on_hold).setOnClickListener {
            listener?.onDismiss()
        }

        LogTag.CancelPage.View(productType = productType).log()

        return view
    }

    override fun onResume() {
        super.onResume()
        // The light status bar is applied on every resume, so it is restored when returning from
        // another screen.
        applyLightStatusBar()
    }

    /*
    ******************************
    * Adapter
    * *****************************
    * */

    override fun onCancelReasonSelected(reason: CancelReason) {
        // The reason is logged before the host is told, so the event is recorded even when no
        // listener is set.
        LogTag.CancelPage.ClickCancelReason(productType = productType, reason = reason.id).log()
        listener?.onReasonChosen(reason)
    }
}
