/*
 * Displays a nullable list of reservation summaries; each row binds the restaurant, the first
 * meal's image URL as subtitle and that meal's product offering, and nests a SuburbMealsAdapter
 * for the reservation's meals. The fragment passed in becomes the Listener and receives taps on
 * the row, the label text and the secondary text as view, cancel and confirm requests. Assigning
 * reservations calls no notify method here, so rows change only when the adapter is told to
 * refresh.
 */
package com.velvovex.mealpal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.LayoutSuburbReservationBinding
import com.velvovex.mealpal.fragment.SuburbReservationsFragment
import com.velvovex.mealpal.viewmodel.SuburbsReservationsViewModel

class SuburbsReservationsAdapter(fragment: SuburbReservationsFragment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The fragment argument must itself implement Listener for this assignment to compile; it is
     * the single receiver of every row click.
     */
    val listener: Listener = fragment

    var reservations: List<SuburbsReservationsViewModel.ReservationInfo>? = null

    interface Listener {
        fun onViewDetails(reservationInfo: SuburbsReservationsViewModel.ReservationInfo)
        fun onCancelReservation(reservationInfo: SuburbsReservationsViewModel.ReservationInfo)
        fun onConfirmReservation(reservationInfo: SuburbsReservationsViewModel.ReservationInfo)
    }

    class ReservationViewHolder(val binding: LayoutSuburbReservationBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null list shows zero rows.
     */
    override fun getItemCount() = reservations?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReservationViewHolder).apply {
            reservations?.get(position)?.also {
                it.apply {
                    // meals[0] throws on a reservation with no meals, so every reservation must
                    // hold at least one meal.
                    binding.setSubtitle(meals[0].meal.imageUrl)
                    binding.setReservationRestaurant(restaurant)
                    binding.setProductType(meals[0].product_offering)
                }

                // A new nested adapter is made on each bind, so a recycled row shows only the
                // current reservation's meals.
                binding.restaurantList.adapter = SuburbMealsAdapter(it.meals)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<LayoutSuburbReservationBinding>(layoutInflater, R.layout.layout_suburb_reservation, parent, false)
        
        val holder = ReservationViewHolder(binding)
        holder.binding.apply {
            // Listeners are set once per holder and read adapterPosition at click time; getOrNull
            // drops the click when the position is NO_POSITION (-1) or past the end of the list.
            labelText.setOnClickListener {
                reservations?.getOrNull(holder.adapterPosition)?.let { listener.onCancelReservation(it) }
            }
            secondaryText.setOnClickListener {
                reservations?.getOrNull(holder.adapterPosition)?.let { listener.onConfirmReservation(it) }
            }
            root.setOnClickListener {
                reservations?.getOrNull(holder.adapterPosition)?.let { listener.onViewDetails(it) }
            }
        }
        return holder
    }
}
