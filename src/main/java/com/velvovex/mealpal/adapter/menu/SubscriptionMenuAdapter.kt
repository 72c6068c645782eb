/*
 * Binds menu schedules to meal cards for the subscription flow. Each row casts the base adapter's
 * schedules entry at its position to MapSchedule, and chooses the credit price shown from kitchen
 * cutoff flags. It then fills the card's data-binding variables. The discount subtitle comes from
 * the planner manager's cache by matching the schedule id. A card click hands the schedule to the
 * base adapter's orderListener, when one is set.
 */
package com.velvovex.mealpal.adapter.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.databinding.LayoutMealCardBinding
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.utils.ExtendedKitchenUtils
import com.velvovex.mealpal.utils.ReusablePackageUtils

/**
 * Menu adapter for subscription
 */
class SubscriptionMenuAdapter(
    source: SourceAttributes.Location,
    filter: Filter,
    val useCredits: Boolean,
    val plannerManager: PlannerManager
) :
    MenuAdapter(source, filter.selectedProduct, false) {

    /**
     * Wraps a schedule's reservation groups so the card binding can take them as one variable.
     */
    class WorkpalGroup(val reservationGroups: List<WorkspaceMenu.ReservationGroup>)

    /**
     * viewType is ignored, so every row inflates the same meal card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutMealCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MealCard(binding)
    }

    class MealCard(val binding: LayoutMealCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (schedules.getOrNull(position) as MapSchedule?)?.let { mapSchedule ->
            val isSelected = ReusablePackageUtils.isReusablePackagingEnabled(
                mapSchedule.schedule.packaging
            )
            // Defaults to mealCreditPrice. Because of the else-if, past the cutoff with the
            // extended fee enabled wins over classic savings, even when both flags are on.
            var price = mapSchedule.schedule.mealCreditPrice.toString()

            if (ExtendedKitchenUtils.isExtendedKitchenFeeEnabled() &&
                ExtendedKitchenUtils.isPastCutoff()
            ) {
                price = mapSchedule.schedule.extendedKitchenMealCreditPrice.toString()
            } else if (ExtendedKitchenUtils.isClassicKitchenSavingsEnabled() &&
                ExtendedKitchenUtils.isBeforeCutoff()
            ) {
                price = mapSchedule.schedule.classicKitchenSavingsMealCreditPrice.toString()
            }

            (holder as MealCard).binding.apply {
                schedule = mapSchedule.schedule
                // Loads meal.image, falling back to meal.imageUrl when image is null, with a
                // cross-fade into the card's image view.
                Glide.with(holder.itemView.context)
                    .load(
                        mapSchedule.schedule.meal?.image
                            ?: mapSchedule.schedule.meal?.imageUrl
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
                productType = this@SubscriptionMenuAdapter.productType
                restaurant = mapSchedule.restaurant
                favourite = useCredits
                count = mapSchedule.inventoryCount
                selected = isSelected
                available = mapSchedule.schedule.meal?.healthy
                title = price
                recommendation = mapSchedule.recommended
                mealCard.setOnClickListener {
                    orderListener?.onOrderClicked(mapSchedule.schedule)
                }
                expanded = mapSchedule.reserved
                // Left null when the schedule has no workpals.
                workpalGroup = mapSchedule.workpals?.let { WorkpalGroup(it) }
                val plannerRecommendation =
                    plannerManager.cache.menuDiscounts?.firstOrNull { it.id == mapSchedule.schedule.id }
                subtitle = plannerRecommendation?.discountPercentageMarkdown
            }
        }
    }
}
