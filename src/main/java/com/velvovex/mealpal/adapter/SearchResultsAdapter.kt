/*
 * Shows a generic list of search results. Every row shows its item's searchResultTitle() next to
 * the same shared icon. Each holder's click listener is set once at creation and reports the item
 * last bound to that holder.
 */
package com.velvovex.mealpal.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R

class SearchResultsAdapter<T: SearchResultsItem>(
    private val icon: Drawable,
    private val listener: OnItemSelectedListener<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView; the caller must trigger a refresh.
     */
    var items: List<T> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unchecked because of type erasure, but every holder comes from
        // onCreateViewHolder, so each one is an ItemViewHolder.
        val h = holder as SearchResultsAdapter<T>.ItemViewHolder
        val item = items[position]

        h.item = item
        h.itemView.findViewById<TextView>(R.id.tv_search_result_text).text = item.searchResultTitle()
        h.itemView.findViewById<ImageView>(R.id.iv_search_result_icon).setImageDrawable(icon)
        // Only the first row shows its divider; every other row sets it to GONE.
        h.itemView.findViewById<View>(R.id.v_divider).visibility = if (position == 0) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_search_result, parent, false)

        val vh = ItemViewHolder(view)
        vh.itemView.setOnClickListener {
            // Reads vh.item at tap time; a tap can only come after a bind has set it.
            listener.onItemSelected(vh.item!!)
        }

        return vh
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: T? = null
    }

    interface OnItemSelectedListener<T> {
        fun onItemSelected(item: T)
    }
}
