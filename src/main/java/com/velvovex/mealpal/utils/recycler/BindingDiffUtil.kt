/*
 * Diffs two lists of ComparedBindingCell, leaving identity and content equality to the cells
 * themselves. The companion updateData either swaps the list straight in or runs the diff. The
 * diff is computed on the IO dispatcher, then the adapter's cells are replaced and updates
 * dispatched on the main thread.
 */
package com.velvovex.mealpal.utils.recycler

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindingDiffUtil(
    private val oldList: List<ComparedBindingCell<ViewDataBinding>>,
    private val newList: List<ComparedBindingCell<ViewDataBinding>>,
) : DiffUtil.Callback() {

    companion object {
        @SuppressLint("RestrictedApi")
        suspend fun updateData(
            oldList: List<ComparedBindingCell<ViewDataBinding>>?,
            newList: List<ComparedBindingCell<ViewDataBinding>>,
            adapter: StaticRecyclerAdapter<ViewDataBinding>
        ) {
            // Without a previous list the cells are replaced without diffing
            oldList?.let {
                BindingDiffUtil(oldList, newList).updateData(adapter)
            } ?: withContext(Dispatchers.Main.immediate) {
                adapter.cells = newList.toMutableList()
                adapter.notifyDataSetChanged()
            }
        }
    }

    private suspend fun updateData(adapter: StaticRecyclerAdapter<ViewDataBinding>): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // Any exception from diffing or dispatching ends up in the returned Result instead of
            // propagating to the caller.
            runCatching {
                val diffUtilResult = DiffUtil.calculateDiff(this@BindingDiffUtil)
                withContext(Dispatchers.Main.immediate) {
                    // The cells must be swapped before dispatching, so the adapter already reports
                    // the new list when notifications arrive.
                    adapter.cells = newList.toMutableList()
                    diffUtilResult.dispatchUpdatesTo(adapter)
                }
            }
        }
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A position outside either list counts as a different item.
        return newList.getOrNull(newItemPosition)?.let { newItem ->
            oldList.getOrNull(oldItemPosition)?.isItemTheSame(newItem)
        } ?: false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Content is compared only through the old cell, and out-of-range positions count as
        // changed.
        return newList.getOrNull(newItemPosition)?.let { newItem ->
            oldList.getOrNull(oldItemPosition)?.isContentTheSame(newItem)
        } ?: false
    }
}
