/*
 * Shows a list of reservations fixed at construction, one data-bound row per reservation, each
 * displaying its meal, a quantity subtitle and its product offering.
 */
package com.velvovex.mealpal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.LayoutSuburbMealReservationBinding
import com.velvovex.mealpal.domain.Reservation

class SuburbMealsAdapter(val reservations: List<Reservation>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MealViewHolder(val binding: LayoutSuburbMealReservationBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * No method here calls a notify method, so the row count is whatever the passed list holds
     * when RecyclerView asks.
     */
    override fun getItemCount() = reservations.size

    /**
     * The unchecked cast works only because onCreateViewHolder creates nothing but MealViewHolder;
     * the subtitle is the quantity_string resource formatted with totalQuantity.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MealViewHolder).apply {
            reservations[position].apply {
                binding.weekdayMeal = meal
                binding.mealSubtitle = holder.itemView.context.getString(R.string.quantity_string, totalQuantity)
                binding.productType = product_offering
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<LayoutSuburbMealReservationBinding>(layoutInflater, R.layout.layout_suburb_meal_reservation, parent, false)
        return MealViewHolder(binding)
    }
}
