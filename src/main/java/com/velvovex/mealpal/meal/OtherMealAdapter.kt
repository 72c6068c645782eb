/*
 * Recycler adapter that reuses MenuAdapter's schedule list, product type and order listener but
 * draws each item as a compact other-meal card. The product is taken from the filter's selected
 * product once, when the adapter is built. Each bind fills the card from the schedule at that
 * position and loads the meal image with Glide. It also forwards card taps to orderListener.
 */
package com.velvovex.mealpal.meal

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velvovex.mealpal.GlideRequests
import com.velvovex.mealpal.adapter.menu.MenuAdapter
import com.velvovex.mealpal.api.request.SourceAttributes.Location
import com.velvovex.mealpal.databinding.LayoutOtherMealCardBinding
import com.velvovex.mealpal.domain.Filter

internal class OtherMealAdapter(
    source: Location,
    filter: Filter,
) : MenuAdapter(
    source,
    filter.selectedProduct,
    null
) {
    class OtherMealCard(
        val binding: LayoutOtherMealCardBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater  = LayoutInflater.from(parent.context)
        val binding = LayoutOtherMealCardBinding.inflate(
            inflater,
            parent,
            false
        )

        return OtherMealCard(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of schedules leaves the holder unbound instead of throwing.
        val mapSchedule = schedules.getOrNull(position) ?: return

        // Cast holds because onCreateViewHolder here only ever creates OtherMealCard.
        holder as OtherMealCard
        with(holder) {
            binding.schedule = mapSchedule.schedule

            val context = holder.itemView.context
            (Glide.with(context) as GlideRequests)
                .load(mapSchedule.schedule?.meal?.image ?: mapSchedule.schedule?.meal?.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.iconImage)
            binding.productType = productType
            binding.setRestaurant(mapSchedule.restaurant)

            // A new listener is set on every bind, so a recycled card orders the schedule it now
            // shows; with a null orderListener the tap does nothing.
            binding.mealCard.setOnClickListener {
                orderListener?.onOrderClicked(mapSchedule.schedule)
            }
        }
    }
}
