/*
 * A vertical or horizontal linear layout manager whose child layout pass swallows any exception
 * the standard pass throws.
 */
package com.velvovex.mealpal.utils.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SafetyLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
	: LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes)
{
	override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State)
	{
		// runCatching drops the failure silently, so layout just ends early instead of crashing
		// the host.
		runCatching {
			super.onLayoutChildren(recycler, state)
		}
	}
}
