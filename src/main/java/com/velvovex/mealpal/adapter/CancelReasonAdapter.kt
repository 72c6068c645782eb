/*
 * Shows a single-choice list of plan-cancellation reasons under a fixed header row. The init block
 * builds the reasons once per adapter. It adds the fixed entries, plus a usage entry only when a
 * special offer is passed, shuffles them, and appends "Other". The header sits at position 0 and
 * reason i at position i + 1, so getItemCount and onBindViewHolder both offset by one. Tapping a
 * reason stores it as selectedReason, redraws every row so the checkmark moves, and passes the
 * reason to the listener.
 */
package com.velvovex.mealpal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import java.util.ArrayList
import java.util.Collections

class CancelReasonAdapter(
    private val context: Context?,
    specialOffer: SpecialOfferResponse?,
    private val listener: CancelReasonListener?
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Filled only in init. Its order is random except for the final entry.
     */
    private var reasons = ArrayList<CancelReason>()
    /**
     * Compared by id when binding. It stays null until the first tap, so at first no checkmark is
     * shown.
     */
    private var selectedReason: CancelReason? = null

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Only position 0 is the header; every other position is a reason.
            CELL_POSITION_HEADER -> {
                CELL_TYPE_HEADER
            }
            else -> {
                CELL_TYPE_REASON
            }
        }
    }

    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            CELL_TYPE_REASON -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_cancel_plan_reason, parent, false)
                val holder = CancelReasonViewHolder(view)
                // Attached once when the holder is created. It reads holder.reason at tap time,
                // and that value comes from the latest bind.
                holder.itemView.setOnClickListener {
                    selectedReason = holder.reason
                    // A full refresh is needed because both the previously checked row and the new
                    // one change.
                    notifyDataSetChanged()
                    listener?.onCancelReasonSelected(holder.reason)
                }
                holder
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.view_cancel_plan_header, parent, false)
                CancelReasonHeaderViewHolder(view)
            }
        }
    }

    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The header row shows only its inflated layout, so it needs no binding.
        if (holder !is CancelReasonViewHolder) return

        // Position 0 is the header row
        holder.reason = reasons[position - 1]
        // Views are looked up on every bind because the holder keeps no view references.
        holder.itemView.findViewById<View>(R.id.iv_cancel_checkmark).visibility =
            if (holder.reason.id == selectedReason?.id) View.VISIBLE else View.GONE
        // context must be non-null here, unlike in the other adapters, which check it.
        holder.itemView.findViewById<TextView>(R.id.tv_cancel_reason).text =
            context!!.getString(holder.reason.labelResId)
    }

    override fun getItemCount(): Int {
        // The extra row is the header. Without a special offer there are 12 reasons, so the count
        // is 13; with one there are 13 reasons, so the count is 14.
        return reasons.size + 1
    }

    inner class CancelReasonViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Assigned in onBindViewHolder, and a row is bound before it can be shown or tapped.
         */
        lateinit var reason: CancelReason
    }

    inner class CancelReasonHeaderViewHolder(itemView: View) : ViewHolder(itemView)

    interface CancelReasonListener {
        fun onCancelReasonSelected(reason: CancelReason)
    }

    companion object {
        private val CELL_TYPE_HEADER: Int = 1
        private val CELL_TYPE_REASON: Int = 2

        private val CELL_POSITION_HEADER = 0
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so `reasons` already
     * exists when this block runs.
     */
    init {
        reasons.add(
            CancelReason(
                "churn_travel",
                R.string.cancel_plan_travel,
                R.string.cancel_reason_travel_title,
                R.string.cancel_reason_travel_subtitle,
                R.string.cancel_reason_hold_account,
                R.drawable.icon_sleepingmask,
                false
            )
        )
        reasons.add(
            CancelReason(
                "churn_neighborhood",
                R.string.cancel_plan_not_enough_choices,
                R.string.cancel_reason_neighborhood_title,
                R.string.cancel_reason_neighborhood_subtitle,
                R.string.cancel_reason_keep_subscription,
                R.drawable.img_pal_meals,
                true
            )
        )
        reasons.add(
            CancelReason(
                "churn_meals",
                R.string.cancel_plan_dont_like_meal_selection,
                R.string.cancel_reason_meals_title,
                R.string.cancel_reason_meals_subtitle,
                R.string.cancel_reason_keep_subscription,
                R.drawable.img_pal_meals,
                true
            )
        )
        // The usage reason is offered only when a special offer was passed in. It is also the only
        // one whose CTA string is the rollover plan.
        if (specialOffer != null) {
            reasons.add(
                CancelReason(
                    "churn_usage",
                    R.string.cancel_plan_usage,
                    R.string.cancel_reason_usage_title,
                    R.string.cancel_reason_usage_subtitle,
                    R.string.cancel_reason_get_rollover_plan,
                    -1,
                    false
                )
            )
        }
        reasons.add(
            CancelReason(
                "churn_moving",
                R.string.cancel_plan_moving,
                R.string.cancel_reason_moving_title,
                -1,
                R.string.cancel_reason_keep_subscription,
                R.drawable.img_pal_cities,
                false
            )
        )
        reasons.add(
            CancelReason(
                "churn_vegetarian",
                R.string.cancel_plan_vegetarian,
                R.string.cancel_reason_vegeterian_title,
                R.string.cancel_reason_vegeterian_subtitle,
                R.string.cancel_reason_keep_subscription,
                R.drawable.img_pal_veg_filter,
                false
            )
        )
        reasons.add(
            CancelReason(
                "churn_delivery",
                R.string.cancel_plan_delivery,
                R.string.cancel_reason_delivery_title,
                R.string.cancel_reason_delivery_subtitle,
                R.string.cancel_reason_keep_subscription,
                R.drawable.img_pal_minute,
                false
            )
        )
        reasons
            .add(
                CancelReason(
                    "churn_IT",
                    R.string.cancel_plan_it,
                    R.string.cancel_reason_it_title,
                    R.string.cancel_reason_it_subtitle,
                    R.string.cancel_reason_keep_subscription,
                    R.drawable.img_pal_tools,
                    false
                )
            )
        reasons.add(
            CancelReason(
                "churn_timing",
                R.string.cancel_plan_timing,
                R.string.cancel_reason_timing_title,
                R.string.cancel_reason_timing_subtitle,
                R.string.cancel_reason_keep_subscription,
                R.drawable.img_pal_cook,
                false
            )
        )
        reasons.add(
            CancelReason(
                "churn_price",
                R.string.cancel_plan_price,
                R.string.cancel_reason_price_title,
                R.string.cancel_reason_price_subtitle,
                R.string.cancel_reason_keep_subscription,
                -1,
                true
            )
        )
        reasons.add(
            CancelReason(
                "churn_dietary",
                R.string.cancel_plan_dietary,
                R.string.cancel_reason_dietary_title,
                R.string.cancel_reason_dietary_subtitle,
                R.string.cancel_reason_keep_subscription,
                R.drawable.img_pal_meals_2,
                true
            )
        )
        // This entry and "Other" use HOLD_INSTEAD as their CTA string instead of the
        // keep-subscription text.
        reasons.add(
            CancelReason(
                "churn_working_from_home",
                R.string.working_from_home_option,
                R.string.WFH_Put_your_account_on_hold_at_no_cost,
                R.string.cancel_reason_covid_subtitle,
                R.string.HOLD_INSTEAD,
                R.drawable.ic_covid,
                false
            )
        )
        // "Other" is added after shuffling so it always stays last
        Collections.shuffle(reasons)
        // Each adapter shuffles its own list, so the order can differ every time the screen opens.
        // With 12 reasons before this line, "Other" gets index 12, which is adapter position 13
        // and also the last row.
        reasons.add(
            CancelReason(
                "churn_other",
                R.string.Other,
                R.string.Put_your_account_on_hold_at_no_cost,
                R.string.cancel_reason_other_subtitle,
                R.string.HOLD_INSTEAD,
                R.drawable.icon_sleepingmask,
                false
            )
        )
    }
}
