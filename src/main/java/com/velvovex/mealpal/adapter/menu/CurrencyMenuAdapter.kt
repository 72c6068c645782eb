/*
 * Renders each marketplace schedule as a meal card: it loads the meal image with a cross-fade,
 * binds schedule, restaurant, price and the currency flag, and styles the order button from
 * orderedScheduleId. The list, ordered id, currency flag and listener all live in MenuAdapter, so
 * this class only inflates and binds. Button state is set only during bind, so after
 * orderedScheduleId changes the rows must be rebound, for example through update with forced
 * refresh, before the buttons change.
 */
package com.velvovex.mealpal.adapter.menu

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velvovex.mealpal.GlideRequests
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.databinding.LayoutMarketplaceMealCardBinding
import com.velvovex.mealpal.domain.ProductType

class CurrencyMenuAdapter constructor(
    source: SourceAttributes.Location,
    productType: ProductType,
    useCurrency: Boolean?
) : MenuAdapter(source, productType, useCurrency) {

    inner class MealHolder(val binding: LayoutMarketplaceMealCardBinding) : ViewHolder(binding.root) {
        val viewType = 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder as MealHolder) {
            // Each MapSchedule item carries a Schedule together with the restaurant and price
            // shown on the card.
            val schedule = schedules[position]
            (Glide.with(itemView.context) as GlideRequests)
                .load(schedule.schedule.meal?.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageView)
            binding.schedule = schedule.schedule
            binding.restaurant = schedule.restaurant
            binding.price = schedule.price
            binding.refreshBindings()

            binding.flag = useCurrency

            // The strike-through bit is OR'd into the existing flags, so rebinding a recycled view
            // keeps it set and leaves other flags intact.
            binding.statusText.paintFlags = binding.statusText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // One read decides three cases: null means nothing has been ordered, so every card
            // offers an enabled Order button; a match, such as ordered "A" on card "A", shows a
            // disabled outlined Ordered button; any other card, such as "B" while "A" is ordered,
            // gets a disabled solid Order button.
            val orderedId = orderedScheduleId
            binding.distanceText.apply {
                if (orderedId == null) {
                    text = itemView.context.getText(R.string.order)
                    isEnabled = true
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.shape_bg_button_filled)
                } else if (orderedId == schedule.schedule.id) {
                    text = itemView.context.getText(R.string.ordered)
                    isEnabled = false
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.butterfly_medium_grey))
                    setBackgroundResource(R.drawable.shape_bg_button_disabled_ourline)
                } else {
                    text = itemView.context.getText(R.string.order)
                    isEnabled = false
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.shape_bg_button_disabled_solid)
                }

                // The schedule is looked up by the holder's position at click time, so a row moved
                // by a later diff still reports its own item, and NO_POSITION yields no call.
                setOnClickListener {
                    schedules.getOrNull(holder.adapterPosition)?.let { orderListener?.onOrderClicked(it.schedule) }
                }
            }

            // This listener captures the schedule from bind time and ignores ordered state, so
            // tapping the card of an already ordered meal still reaches onOrderClicked.
            binding.cardView.setOnClickListener {
                orderListener?.onOrderClicked(schedule.schedule)
            }
        }
    }

    /**
     * A single card layout is inflated for every row, matching the base class's view type of 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: LayoutMarketplaceMealCardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_marketplace_meal_card,
            parent,
            false
        )

            return MealHolder(binding)
    }
}
