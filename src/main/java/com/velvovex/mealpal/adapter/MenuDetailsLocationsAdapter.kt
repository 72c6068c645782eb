/*
 * Shows delivery addresses as RecyclerView rows, one per Filter.Address. Each row shows a type
 * label or custom name, the full address, and a check mark on the row that matches the current
 * selection. The selection is read from the StateFlow's value only when a row is bound, so rows
 * must be rebound (for example with a notify call) after the flow changes. Taps go to the optional
 * listener with the address last bound to the tapped holder.
 */
package com.velvovex.mealpal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ViewMenuDetailsLocationBinding
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.fragment.delivery.menudetails.MenuDeliveryDetailsFragment
import kotlinx.coroutines.flow.StateFlow

class MenuDetailsLocationsAdapter(
    private val context: Context,
    private val locations: List<Filter.Address>,
    private val selectedLocation: StateFlow<Filter.Address?>,
    private val listener: OnLocationSelectedListener?,
    private val highlightSelected: Boolean)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Uses the fragment as the listener and turns highlighting on, so the check mark can appear;
     * this compiles only because MenuDeliveryDetailsFragment implements
     * OnLocationSelectedListener.
     */
    constructor(context: Context,
                locations: List<Filter.Address>,
                selectedLocation: StateFlow<Filter.Address?>,
                fragment: MenuDeliveryDetailsFragment
    ) : this(context, locations, selectedLocation, fragment, true)

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val h = holder as LocationHolder
        val l = locations[position]
        h.location = l

        // Any type other than "work" or "home", null included, gets the "other" label.
        h.binding.addressTypeText.text = when (l.type) {
            "work" -> context.getString(R.string.work)
            "home" -> context.getString(R.string.home)
            else -> context.getString(R.string.other)
        }

        // A non-null name replaces the type label and blanks the address line, so a named address
        // shows only its name.
        if (l.name != null) {
            h.binding.addressTypeText.text = l.name
            h.binding.addressText.text = ""
        } else {
            h.binding.addressText.text = l.fullAddress
        }

        // Rows are matched to the selection by mapAddressId, not by object equality; with
        // highlightSelected false every check icon stays GONE.
        h.binding.checkIcon.visibility =
            if (l.mapAddressId == selectedLocation.value?.mapAddressId && highlightSelected)
                View.VISIBLE
            else
                View.GONE

        // The handler reads h.location when tapped, not when bound, so a recycled holder reports
        // the address it was last bound to.
        h.binding.rootLayout.setOnClickListener {
            listener?.onLocationSelected(h.location!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewMenuDetailsLocationBinding>(inflater, R.layout.view_menu_details_location, parent, false)
        return LocationHolder(binding)
    }

    inner class LocationHolder(
        val binding: ViewMenuDetailsLocationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind before any tap can happen; the click handler's !! depends on that.
         */
        var location: Filter.Address? = null
    }

    interface OnLocationSelectedListener {
        fun onLocationSelected(location: Filter.Address)
    }

}
