/*
 * Shows a fixed list of binding cells, each choosing its layout by layoutId, and registers itself
 * on the owner's lifecycle when built. Bound holders are tracked with their cell. Recycling one
 * holder unbinds it and binds its cell again, while recycler detach or lifecycle destroy does this
 * for all tracked holders, and destroy also unregisters the observer.
 */
package com.velvovex.mealpal.utils.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
* Static lists may have dynamic content.
*/
open class StaticRecyclerAdapter<T : ViewDataBinding>(cells: List<BindingCell<out T>>,
													  val lifecycleOwner: LifecycleOwner)
	: RecyclerView.Adapter<StaticRecyclerAdapter.ViewHolder<T>>(),
	DefaultLifecycleObserver
{
	// Callers that replace this list must call a notify method themselves, as
	// createExpandedAdapter does.
	var cells: List<BindingCell<out T>> = ArrayList(cells)


	override fun getItemCount() = cells.size


	override fun getItemViewType(position: Int) = cells[position].layoutId


	init
	{
		// addObserver may replay onCreate, onStart and onResume at once. Those are no-ops, which
		// matters because boundCells, declared below, is not yet initialized here.
		lifecycleOwner.lifecycle.addObserver(this)
	}


	private val boundCells = linkedMapOf<ViewHolder<T>, BindingCell<T>>()


	override fun onCreate(owner: LifecycleOwner) = Unit


	fun unbindAll()
	{
		boundCells.forEach {
			val (item, cell) = it
			cell.bind(item.binding)
			item.binding.lifecycleOwner = null
		}
		boundCells.clear()
	}


	override fun onBindViewHolder(holder: ViewHolder<T>, position: Int)
	{
		// The cast assumes the cell accepts the binding inflated from its own layoutId.
		@Suppress("UNCHECKED_CAST") val cell = cells[position] as BindingCell<T>
		cell.bindToLifecycle(holder.binding, lifecycleOwner)
		boundCells[holder] = cell
	}


	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
		with(viewGroup) {
			DataBindingUtil.inflate<T>(LayoutInflater.from(context), viewType, viewGroup, false)
				.let { binding ->
					ViewHolder(binding)
				}
		}


	override fun onDestroy(owner: LifecycleOwner)
	{
		unbindAll()
		lifecycleOwner.lifecycle.removeObserver(this)
	}


	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView)
	{
		super.onDetachedFromRecyclerView(recyclerView)
		unbindAll()
	}


	override fun onPause(owner: LifecycleOwner) = Unit


	override fun onResume(owner: LifecycleOwner) = Unit


	override fun onStart(owner: LifecycleOwner) = Unit


	override fun onStop(owner: LifecycleOwner) = Unit


	override fun onViewAttachedToWindow(holder: ViewHolder<T>)
	{
		super.onViewAttachedToWindow(holder)
		holder.binding.lifecycleOwner = lifecycleOwner
	}


	override fun onViewDetachedFromWindow(holder: ViewHolder<T>)
	{
		super.onViewDetachedFromWindow(holder)
		holder.binding.lifecycleOwner = null
	}


	override fun onViewRecycled(holder: ViewHolder<T>)
	{
		super.onViewRecycled(holder)
		// Only holders still tracked are touched, and each is removed from the map before its
		// binding is unbound.
		boundCells.remove(holder)?.let { cell ->
			holder.binding.unbind()
			cell.bind(holder.binding)
		}
	}
	
	
	class ViewHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
}
