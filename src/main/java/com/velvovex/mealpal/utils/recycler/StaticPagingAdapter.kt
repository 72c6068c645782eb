/*
 * Feeds paged ComparedBindingCell items into data-binding view holders, picking each row's layout
 * from the cell's layoutId and diffing pages with the cells' own checks. Bound holders are
 * remembered with their cell so that recycler detach or lifecycle destroy can bind them again with
 * their lifecycle owner cleared. Window attach and detach toggle each binding's lifecycle owner,
 * so bindings follow the lifecycle only while their view is attached.
 */
package com.velvovex.mealpal.utils.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class StaticPagingAdapter(val lifecycleOwner: LifecycleOwner)
	: PagingDataAdapter<ComparedBindingCell<ViewDataBinding>, StaticRecyclerAdapter.ViewHolder<ViewDataBinding>>(
	PagingDiff),
	DefaultLifecycleObserver
{
	// Insertion-ordered holder-to-cell pairs, added on every bind and emptied only by unbindAll.
	val boundCells = linkedMapOf<StaticRecyclerAdapter.ViewHolder<ViewDataBinding>, ComparedBindingCell<ViewDataBinding>>()


	// Positions whose item is still null report -1 as their view type.
	override fun getItemViewType(position: Int) = getItem(position)?.layoutId ?: -1


	override fun onCreate(owner: LifecycleOwner) = Unit


	// Gives every tracked holder a plain bind from its cell, clears its lifecycle owner, then
	// forgets all pairs.
	fun unbindAll()
	{
		boundCells.forEach { (item, cell) ->
			cell.bind(item.binding)
			item.binding.lifecycleOwner = null
		}
		boundCells.clear()
	}


	override fun onBindViewHolder(holder: StaticRecyclerAdapter.ViewHolder<ViewDataBinding>, position: Int)
	{
		// A null item binds nothing and is not tracked.
		getItem(position)?.let { cell ->
			cell.bindToLifecycle(holder.binding, lifecycleOwner)
			boundCells[holder] = cell
		}
	}


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		with(parent) {
			DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), viewType, parent, false)
				.let { binding -> StaticRecyclerAdapter.ViewHolder(binding) }
		}


	// Unbinds before removing the observer so no tracked binding keeps the owner after destroy.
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


	override fun onViewAttachedToWindow(holder: StaticRecyclerAdapter.ViewHolder<ViewDataBinding>)
	{
		super.onViewAttachedToWindow(holder)
		holder.binding.lifecycleOwner = lifecycleOwner
	}


	override fun onViewDetachedFromWindow(holder: StaticRecyclerAdapter.ViewHolder<ViewDataBinding>)
	{
		super.onViewDetachedFromWindow(holder)
		holder.binding.lifecycleOwner = null
	}
	
	companion object
	{
		// areItemsTheSame decides whether two rows are the same entry; areContentsTheSame decides
		// whether that entry must be rebound.
		private val PagingDiff = object : DiffUtil.ItemCallback<ComparedBindingCell<ViewDataBinding>>()
		{
			override fun areContentsTheSame(oldItem: ComparedBindingCell<ViewDataBinding>,
											newItem: ComparedBindingCell<ViewDataBinding>): Boolean
			{
				return oldItem.isContentTheSame(newItem)
			}
			
			
			override fun areItemsTheSame(oldItem: ComparedBindingCell<ViewDataBinding>,
										 newItem: ComparedBindingCell<ViewDataBinding>): Boolean
			{
				return oldItem.isItemTheSame(newItem)
			}
		}
	}
}
