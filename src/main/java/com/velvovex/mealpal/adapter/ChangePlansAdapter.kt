/*
 * Shows the plan options a user can switch to as a list, followed by one footer row. The activity
 * fills `plans`, and `getItemCount` adds one slot for the footer. Each position gets its own view
 * type, so `onCreateViewHolder` can tell the footer from option rows by comparing that type with
 * `plans.size`. Option rows are styled by product type and marked when they match the cycle's next
 * plan. The footer reads the disclaimer from the activity's view model state and sends taps back
 * to the activity.
 */
package com.velvovex.mealpal.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickRouter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.PlanChangeActivity
import com.velvovex.mealpal.api.response.PlanChangeOptionResponse
import com.velvovex.mealpal.databinding.ViewChangePlanFooterBinding
import com.velvovex.mealpal.databinding.ViewChangePlanOptionBinding
import com.velvovex.mealpal.domain.Cycle
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.viewmodel.PlanChangeViewModel

/**
 * `type` is only read once, to pick the button text style; `cycle` may be null, and then no row
 * gets the next-plan header.
 */
class ChangePlansAdapter(
        val context: Context,
        type: ProductType,
        private val cycle: Cycle?,
        val activity: PlanChangeActivity
): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Replacing this list does not notify the adapter, so the caller must trigger a refresh after
     * assigning it.
     */
    var plans: List<PlanChangeOptionResponse> = listOf()
    /**
     * The `when` has no else branch, so adding a `ProductType` value stops this from compiling
     * until a style is picked for it.
     */
    private val buttonStyle = when (type)
    {
        ProductType.lunch -> R.style.ButterflyButton_Filled
        ProductType.dinner -> R.style.ButterflyButton_FilledDinner
    }

    /**
     * The extra slot is the footer, which sits after the last plan; with an empty list the footer
     * is the only row.
     */
    override fun getItemCount(): Int =
            plans.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == plans.size)
                PlanFooterViewHolder(parent)
            else
                PlanChangeOptionViewHolder(parent)

    /**
     * Because the view type equals the position, the footer's type is `plans.size`, and no two
     * rows share a type.
     */
    override fun getItemViewType(position: Int): Int =
            position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is PlanChangeOptionViewHolder)
        {
            val plan = plans[position]

            // The single-argument `setTextAppearance` exists only from API 23 (M), so older
            // devices use the deprecated form that takes a context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                holder.binding.chooseText.setTextAppearance(buttonStyle)
            }
            else
            {
                @Suppress("DEPRECATION")
                holder.binding.chooseText.setTextAppearance(context, buttonStyle)
            }

            // The header is hidden explicitly in the else branch, so a recycled holder never keeps
            // a header from an earlier bind.
            if (cycle?.nextPlan != null && plan.planId == cycle.nextPlan.id)
            {
                holder.binding.nextPlanHeaderText.text = context.getString(R.string.your_next_plan)
                holder.binding.nextPlanHeaderText.visibility = View.VISIBLE
            }
            else
            {
                holder.binding.nextPlanHeaderText.visibility = View.GONE
            }
            holder.binding.planTitleText.text = plan.planTitle
            holder.binding.planSubtitleText.text = plan.planSubtitle1
            holder.binding.pricePerMealText.text = plan.pricePerMeal
            holder.binding.chooseText.text = plan.callToAction
            holder.binding.chooseText.setOnClickListener(ClickRouter(11, this, plan))
        }
        else if (holder is PlanFooterViewHolder)
        {
            holder.binding.titleText.setOnClickListener {
                activity.onContinueClick()
            }
            (activity.viewModel.stateView.value as? PlanChangeViewModel.State.Success)?.generalDisclaimer.let {
                holder.binding.descriptionText.text = it
                holder.binding.descriptionText.applyVisibility(!it.isNullOrBlank(), false)
            }
        }
    }

    /**
     * The constructor that takes a binding is private, so a holder can only be built by inflating
     * its own layout into `parent`.
     */
    inner class PlanChangeOptionViewHolder private constructor(val binding: ViewChangePlanOptionBinding): RecyclerView.ViewHolder(binding.root)
    {
        constructor(parent: ViewGroup): this(ViewChangePlanOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false))
    }

    inner class PlanFooterViewHolder private constructor(val binding: ViewChangePlanFooterBinding): RecyclerView.ViewHolder(binding.root)
    {
        constructor(parent: ViewGroup): this(ViewChangePlanFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false))
    }
}
