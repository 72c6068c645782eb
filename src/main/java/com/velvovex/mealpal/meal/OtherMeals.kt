/*
 * Shows a snapping, horizontal list of other meals from one restaurant inside a recycler cell.
 * bindToLifecycle stores the adapter from getOrCreateAdapter in menuAdapter, fills the header from
 * the first schedule's restaurant name and sets up the list. It then hands the schedules to the
 * adapter in a coroutine tied to the given lifecycle. ScrollListener reads the same schedules
 * through a lambda once scrolling comes to rest.
 */
package com.velvovex.mealpal.meal

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.menu.AdapterType
import com.velvovex.mealpal.adapter.menu.MenuAdapter
import com.velvovex.mealpal.adapter.menu.MenuAdapterFactory
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.databinding.CellOtherMealsBinding
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.utils.recycler.BindingCell
import kotlinx.coroutines.launch

class OtherMeals(private val schedules: List<MapSchedule>) : BindingCell<CellOtherMealsBinding> {
    /**
     * Null until the first bind; later binds reuse it, so the list keeps one adapter.
     */
    var menuAdapter: MenuAdapter? = null

    override val layoutId: Int = R.layout.cell_other_meals

    override fun bindToLifecycle(binding: CellOtherMealsBinding, lifecycleOwner: LifecycleOwner) {
        menuAdapter = getOrCreateAdapter()

        // schedules.first() throws when the list is empty, so the cell needs at least one
        // schedule.
        binding.restaurantNameView.text = String.format(
            MPApp.appContext
                .resources
                .getString(R.string.also_available),
            schedules.first().restaurant.name
        )

        binding.scheduleList.run {
            adapter = menuAdapter
            // With no item animator, adapter updates redraw without change animations.
            itemAnimator = null
            setHasFixedSize(true)
            // Makes scrolling settle on one item at a time. A list bound before keeps its helper.
            if (onFlingListener == null) PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(
                ScrollListener(this) { schedules }
            )
        }

        lifecycleOwner.lifecycleScope.launch {
            getOrCreateAdapter().run {
                // The second argument is true only while the adapter has no orderedScheduleId.
                update(schedules, orderedScheduleId == null)
                orderedScheduleId = orderedScheduleId
            }
        }
    }

    /**
     * Returns the stored adapter, or builds a new map-sourced OTHER_MEAL one without storing it;
     * bindToLifecycle does the storing.
     */
    fun getOrCreateAdapter() =
        menuAdapter ?: MenuAdapterFactory.createAdapter(
            MPApp.appContext.filterManager,
            MPApp.appContext.identityManager,
            MPApp.appContext.plannerManager,
            SourceAttributes.Location.MAP,
            AdapterType.OTHER_MEAL
        )

    fun unbind(binding: CellOtherMealsBinding) {
        bind(binding)
    }

    class ScrollListener(
        private val recyclerView: RecyclerView,
        private val schedulesProvider: () -> List<MapSchedule>?
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Work goes on only when the provider gives a list and the scroll has come to rest.
            val newSchedules = schedulesProvider() ?: return
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            // The cast throws unless the list uses a LinearLayoutManager.
            val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
            val firstScrollVisiblePosition =
                layoutManager.findFirstCompletelyVisibleItemPosition().takeUnless {
                    it == RecyclerView.NO_POSITION
                } ?: return
            // Returns early when the position lies past the list or the schedule has no id, for
            // example position 3 in a two-item list.
            val current = newSchedules.getOrNull(firstScrollVisiblePosition)?.schedule?.id ?: return
        }
    }
}
