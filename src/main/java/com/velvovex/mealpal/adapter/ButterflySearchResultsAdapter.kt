/*
 * Shows search results (meals, restaurants, locations) grouped under sticky section headers.
 * setItems diffs the new list against the old one with DiffUtil, stores the new list, and
 * recomputes headerIds, the positions where a new section begins. Then it dispatches the updates.
 * getHeaderId maps each item's type to a section id for the StickyHeaderAdapter contract, and
 * onBindHeaderViewHolder turns that id into a title. Row binding hides dividers at section starts
 * and sends taps through ClickRouter with this adapter and the bound item.
 */
package com.velvovex.mealpal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickRouter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.RowSearchResultBinding
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.viewmodel.CurrentLocation
import com.velvovex.mealpal.viewmodel.LocationListItem
import com.velvovex.mealpal.viewmodel.MealListItem
import com.velvovex.mealpal.viewmodel.RestaurantListItem
import com.velvovex.mealpal.viewmodel.SearchListItem
import com.velvovex.mealpal.viewmodel.SearchViewModel
import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView
import com.omega_r.libs.omegarecyclerview.sticky_header.StickyHeaderAdapter

class ButterflySearchResultsAdapter(private val context: Context, internal val viewModel: SearchViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * Replaced only through setItems, which keeps headerIds in step with it.
     */
    private var items: List<SearchListItem> = emptyList()

    /**
     * Positions of items that start a new section
     */
    private var headerIds: List<Int> = emptyList()

    override fun onCreateHeaderViewHolder(group: ViewGroup?): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(group?.context).inflate(R.layout.view_reservations_list_header, group, false) as TextView
        return HeaderHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val headerId = getHeaderId(position)
        // These ids match the ones getHeaderId returns. Id 0 falls to the else branch, which is
        // recorded as an exception and leaves the header text unchanged.
        if (headerId == 10L) {
            (holder as HeaderHolder?)?.textView?.setText(context.getString(R.string.meals))
        } else if (headerId == 20L) {
            (holder as HeaderHolder?)?.textView?.setText(context.getString(R.string.restaurants))
        } else if (headerId == 30L) {
            (holder as HeaderHolder?)?.textView?.setText(context.getString(R.string.locations))
        } else {
            CrashlyticsWrapper.recordException(Exception("undefined headerId $headerId"))
        }
    }

    /**
     * CurrentLocation shares 30 with LocationListItem, so both appear under the same Locations
     * header. Any other item type gets 0, which has no title.
     */
    override fun getHeaderId(position: Int): Long {
        val item: SearchListItem = items[position]

        return when (item) {
            is MealListItem -> {
                10L
            }
            is RestaurantListItem -> {
                20L
            }
            is LocationListItem -> {
                30L
            }
            is CurrentLocation -> {
                30L
            }
            else -> {
                0L
            }
        }
    }

    
    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<SearchListItem>?) {
        // A null list is ignored and the current items stay shown.
        if (items == null) return
        // The diff is computed before this.items is replaced, because the callback needs both the
        // old and the new list.
        val result = DiffUtil.calculateDiff(DiffUtilCallback(this.items, items))
        this.items = items
        val tempList: MutableList<Int> = ArrayList()
        if (!items.isEmpty()) {
            // The first item always starts a section.
            tempList.add(0)
        }
        var i = 0
        // Each neighbouring pair is compared. For example, [Meal, Meal, Restaurant, Location]
        // gives headerIds [0, 2, 3].
        val size = items.size - 1
        while (i < size) {
            // This compares header ids, not runtime classes. A CurrentLocation followed by a
            // LocationListItem therefore stays in one run, since both share header id 30.
            if (getHeaderId(i) != getHeaderId(i + 1)) {
                tempList.add(i + 1)
            }
            ++i
        }
        headerIds = tempList.toList()

        // Dispatching last means any rebinds it triggers already see the new items and headerIds.
        result.dispatchUpdatesTo(this)
    }

    

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Header holders are bound by onBindHeaderViewHolder, not here.
        if (viewHolder !is Holder) return

        val binding = viewHolder.binding

        binding.divider.visibility = when {
            // Dividers are hidden at section starts. With headerIds [0, 2, 3], only row 1 shows a
            // divider.
            headerIds.toList().contains(position) -> View.GONE
            else -> View.VISIBLE
        }

        binding.icon.setImageResource(item.iconRes)

        // The current-location entry shows a localized label in place of its name.
        val name = when (item) {
            is CurrentLocation -> {
                context.getString(R.string.current_location)
            }
            else -> {
                item.name
            }
        }

        binding.text.text = name

        // A new router is created on each bind, so it always carries the item now shown in this
        // row.
        binding.root.setOnClickListener(ClickRouter(9, this, item))
    }

   class HeaderHolder(val textView: TextView): OmegaRecyclerView.ViewHolder(textView)

    
    /**
     * Every result row uses the same layout; viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowSearchResultBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

   class Holder (val binding: RowSearchResultBinding): RecyclerView.ViewHolder(binding.root)
}
