/*
 * Base adapter holding the schedule list, ordered schedule id, currency flag and order listener
 * that menu adapters share; subclasses supply holder creation and binding. update computes the
 * difference between the old and new lists on a background dispatcher, swaps in the new list, then
 * dispatches the changes to the adapter on the main thread.
 */
package com.velvovex.mealpal.adapter.menu

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Schedule
import com.velvovex.mealpal.model.MapSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class MenuAdapter constructor(
    val source: SourceAttributes.Location,
    var productType: ProductType,
    useCurrency: Boolean?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var orderListener: MarketplaceOrderListener? = null

    var schedules: List<MapSchedule> = listOf()

    var orderedScheduleId: String? = null

    /**
     * A null constructor argument becomes false.
     */
    var useCurrency: Boolean = useCurrency ?: false

    override fun getItemCount() = schedules.size

    interface MarketplaceOrderListener {
        fun onOrderClicked(schedule: Schedule)
    }

    class Diff(val old: List<MapSchedule>, val new: List<MapSchedule>, val forceRefresh: Boolean) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size

        /**
         * Rows match by schedule id; forceRefresh makes every matched row count as changed so it
         * is rebound, which refreshes state not held in the items, such as orderedScheduleId.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            old[oldItemPosition].schedule.id == new[newItemPosition].schedule.id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            forceRefresh || old[oldItemPosition] == new[newItemPosition]
    }

    suspend fun update(items: List<MapSchedule>, shouldUpdate: Boolean = false) {
        val diff = withContext(Dispatchers.Default) {
            DiffUtil.calculateDiff(Diff(this@MenuAdapter.schedules, items, shouldUpdate))
        }

        // schedules is replaced before dispatch, so binds triggered by the dispatched updates read
        // the new list that the diff was computed against.
        this.schedules = items

        withContext(Dispatchers.Main) {
            diff.dispatchUpdatesTo(this@MenuAdapter)
        }
    }

    /**
     * All rows share view type 0, so onCreateViewHolder is never asked for another kind.
     */
    override fun getItemViewType(position: Int) = 0
}
