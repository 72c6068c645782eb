/*
 * Wraps one binding cell in a single-item static adapter bound to the given lifecycle owner.
 */
package com.velvovex.mealpal.utils.recycler

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

fun <T : ViewDataBinding> BindingCell<out T>.toRecyclerAdapter(lifecycleOwner: LifecycleOwner)
		: StaticRecyclerAdapter<T>
{
	return StaticRecyclerAdapter(listOf(this), lifecycleOwner)
}
