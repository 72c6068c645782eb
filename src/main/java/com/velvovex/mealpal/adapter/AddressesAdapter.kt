/*
 * Shows a list of company addresses with one extra "add new address" row after them. getItemCount
 * reports one more row than there are addresses, and getItemViewType gives that final position its
 * own type. onCreateViewHolder uses the type to pick the layout and attaches the click handler
 * that calls the listener. Only address rows are bound with data. `addresses` is a plain public
 * field, so assigning it does not refresh the list by itself.
 */
package com.velvovex.mealpal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.CompanyAddressResponse
import com.velvovex.mealpal.databinding.RowSearchResultBinding

class AddressesAdapter(
    private val context: Context?,
    private val listener: OnAddressSelectedListener?
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Entries may be null; a null entry is skipped in onBindViewHolder and cannot be selected
     * without failing.
     */
    var addresses: List<CompanyAddressResponse?> = emptyList()

    // The last row is always the "add new address" item
    override fun getItemViewType(position: Int): Int {
        // With three addresses itemCount is 4, so only position 3 gets TYPE_ADD_NEW. With an empty
        // list, position 0 is the add-new row on its own.
        return if (position == itemCount - 1) {
            TYPE_ADD_NEW
        } else {
            TYPE_ADDRESS
        }
    }

    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: ViewHolder
        if (viewType == TYPE_ADDRESS) {
            holder = AddressViewHolder(
                RowSearchResultBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            // The position is read when the tap happens, not when the holder is created, so a
            // recycled holder reports the row it shows now. Both the listener and the entry at
            // that position must be non-null.
            holder.itemView.setOnClickListener { v: View? ->
                listener!!.onAddressSelected(
                    addresses[holder.getAdapterPosition()]!!
                )
            }
        } else {
            holder =
                AddNewViewHolder(inflater.inflate(R.layout.add_new_address_item, parent, false))
            holder.itemView.setOnClickListener { v: View? -> listener!!.onAddNewAddress() }
        }
        return holder
    }

    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The add-new row shows only its inflated layout, so it needs no binding.
        if (holder !is AddressViewHolder) return

        val address = addresses[position]
        if (address == null) return
        holder.binding.text.text = address.address
        if (context != null) {
            holder.binding.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_search_location
                )
            )
        }
        // Only the first address row hides its divider; every later row shows one.
        holder.binding.divider.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        // The extra row is the add-new item, so the count is never below 1.
        return addresses.size + 1
    }

    inner class AddressViewHolder(val binding: RowSearchResultBinding) :
        ViewHolder(binding.getRoot())

    inner class AddNewViewHolder(itemView: View?) :
        ViewHolder(itemView!!)

    interface OnAddressSelectedListener {
        fun onAddressSelected(response: CompanyAddressResponse)
        fun onAddNewAddress()
    }

    companion object {
        private val TYPE_ADDRESS = 1
        private val TYPE_ADD_NEW = 2
    }
}
