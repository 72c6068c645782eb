/*
 * Lets `DiffUtil` compare two `SearchListItem` snapshots. Items count as the same entry when both
 * class and name text match. Their contents count as unchanged when both the icon resource and the
 * name are equal.
 */
package com.velvovex.mealpal.adapter

import androidx.recyclerview.widget.DiffUtil
import com.velvovex.mealpal.viewmodel.SearchListItem

class DiffUtilCallback(
    private val oldList: List<SearchListItem>,
    private val newList: List<SearchListItem>): DiffUtil.Callback()
{
    /**
     * Names are compared as strings, so two names with the same text count as the same item even
     * if the name objects differ.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)=
        oldList[oldItemPosition]::class == newList[newItemPosition]::class
                && oldList[oldItemPosition].name.toString() == newList[newItemPosition].name.toString()

    /**
     * Here `name` is compared with `==` directly, not through its text, so this check can be
     * stricter than `areItemsTheSame`.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int)=
        oldList[oldItemPosition].iconRes == newList[newItemPosition].iconRes
                && oldList[oldItemPosition].name == newList[newItemPosition].name

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size
}
