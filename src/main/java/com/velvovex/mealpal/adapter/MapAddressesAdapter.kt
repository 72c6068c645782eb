/*
 * Lists the saved map addresses for the city selected in the filter when the adapter is built.
 * Each address is drawn in an `AddressView` with an icon chosen by address type and a default
 * marker. Null entries show an empty row that ignores taps. Tapping any other row passes its
 * address to the listener.
 */
package com.velvovex.mealpal.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.AddressType
import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.view.AddressView
import java.util.Locale

class MapAddressesAdapter(
    private val filterManager: FilterManager,
    private val mapAddressManager: MapAddressManager,
    private val listener: OnMapAddressSelectedListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the city from the filter at construction time only; a later city change needs a new
     * list assigned here and a refresh.
     */
    var addresses: List<MapAddressResponse?> =
        mapAddressManager.getMapAddressesForCity(filterManager.filterFlow.value.cityId)

    override fun getItemCount(): Int =
        addresses.size

    /**
     * Null entries never count as the default.
     */
    fun hasDefaultAddress() = addresses.any { it?.isDefault == true }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AddressHolder
        // A null entry clears the text and removes the click listener, so a recycled row does not
        // keep the earlier address or its tap action, then returns early.
        holder.address = addresses[position] ?: run {
            (holder.itemView as AddressView).binding.addressText.text = ""
            holder.itemView.findViewById<View>(R.id.cl_address).setOnClickListener(null)
            return
        }
        (holder.itemView as AddressView).apply {
            holder.address.let { addressResponse ->
                val fullAddress = addressResponse.fullAddress
                val typeName = addressResponse.addressType
                // When the full address or the type is missing, text and icon stay as they were,
                // but the default marker below is still set.
                if (fullAddress != null && typeName != null)
                {
                    // Icon index used by the address view for the given address type
                    addressType = when (AddressType.valueOf(typeName.uppercase(Locale.US)))
                    {
                        AddressType.WORK -> 0
                        AddressType.HOME, AddressType.SUBURB -> 1
                        AddressType.OTHER -> 2
                        AddressType.CURRENT -> 3
                    }
                    binding.addressText.text = fullAddress
                    updateLabelAndIcon()
                }
            }
            setDefault(holder.address.isDefault)
        }

        // The listener is set again on each bind, so it always refers to the address last bound to
        // this holder.
        holder.itemView.findViewById<View>(R.id.cl_address).setOnClickListener {
            listener.onMapAddressSelected(holder.address)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AddressHolder(AddressView(parent.context).apply { layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) })

    interface OnMapAddressSelectedListener
    {
        fun onMapAddressSelected(mapAddressResponse: MapAddressResponse)
    }

    class AddressHolder(view: AddressView): RecyclerView.ViewHolder(view)
    {
        companion object
        {
            const val viewType = 0
        }

        /**
         * Set on every bind of a non-null entry; after a null bind it still holds the earlier
         * address, but that row's click listener has been removed.
         */
        lateinit var address: MapAddressResponse
    }
}
