/*
 * Lists cities and shows a checkmark on the row whose id matches selectedCity. Tapping a row makes
 * that city the selection, redraws every row so the checkmark moves, and then tells the listener.
 * Cities are matched by id, so a selectedCity taken from another list instance still gets its
 * checkmark.
 */
package com.velvovex.mealpal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.velvovex.mealpal.databinding.ViewSelectCityItemBinding
import com.velvovex.mealpal.domain.City

class ButterflyCitiesAdapter(
    var selectedCity: City?,
    private val cities: List<City>,
    private val listener: OnCitySelectedListener?
) : RecyclerView.Adapter<ViewHolder>() {
    interface OnCitySelectedListener {
        fun onCitySelected(city: City)
    }

    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewSelectCityItemBinding.inflate(inflater, parent, false)
        return CityViewHolder(binding)
    }

    
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The city is stored on the holder so the click handler can read the row's current city
        // when tapped.
        val holder = viewHolder as CityViewHolder?
        val city = cities[position]
        if (city != null) {
            holder!!.city = city
            holder.binding.tvCity.text = city.name
            holder.binding.ivCitySelected.visibility =
                if (city.id == selectedCity?.id) View.VISIBLE else View.GONE
            // The handler is attached again on every bind and reads holder.city at tap time, so a
            // recycled row never reports a stale city.
            holder.binding.container.setOnClickListener { v: View? ->
                // The tapped city becomes the selected one, which the set-as-city button reads.
                selectedCity = holder.city
                // A full refresh is needed because both the old and the new checkmark rows change.
                // The listener must be non-null here.
                notifyDataSetChanged()
                listener!!.onCitySelected(
                    holder.city!!
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return cities.size
    }

   inner class CityViewHolder(val binding: ViewSelectCityItemBinding) :
        ViewHolder(binding.getRoot()) {
        var city: City? = null
    }
}
