/*
 * Builds a static adapter that shows every given cell while the flag is true and none while it is
 * false.
 */
package com.velvovex.mealpal.utils.recycler

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.utils.collectSafety
import kotlinx.coroutines.flow.StateFlow

fun <T : ViewDataBinding> createExpandedAdapter(cells: List<BindingCell<out T>>,
												lifecycleOwner: LifecycleOwner,
												expanded: StateFlow<Boolean>): StaticRecyclerAdapter<T>
{
	val adapter = StaticRecyclerAdapter(
		if (expanded.value) cells else emptyList(),
		lifecycleOwner
	)
	// Each received value replaces the list with a fresh copy and redraws everything, since no
	// per-item change is known.
	expanded.collectSafety(lifecycleOwner) {
		adapter.cells = ArrayList(if (it) cells else emptyList())
		adapter.notifyDataSetChanged()
	}
	return adapter
}
