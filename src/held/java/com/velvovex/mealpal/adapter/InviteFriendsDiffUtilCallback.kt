/*
 * DiffUtil callback that compares two invitable lists by identity only.
 */
package com.velvovex.mealpal.adapter

import androidx.recyclerview.widget.DiffUtil

import com.velvovex.mealpal.viewmodel.Invitable

/**
 * Calculates the diff between the old items and the new items.
 */
class InviteFriendsDiffUtilCallback(
    var oldList: List<Invitable>,
    var newList: List<Invitable>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Items match only when both class and identifier agree, so an InviteContact and an
     * InviteEmail with equal identifiers count as different items.
     */
    override fun areItemsTheSame(position: Int, newPosition: Int): Boolean {
        return oldList[position]::class == newList[newPosition]::class
                &&  oldList[position].identifier() == newList[newPosition].identifier()
    }

    /**
     * Always true, so matched items are never reported as changed.
     */
    override fun areContentsTheSame(position: Int, newPosition: Int) = true
}
