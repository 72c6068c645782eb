/*
 * Describes one recycler cell: the layout it inflates, the lifecycle-aware binding it must
 * implement, and an optional plain bind that does nothing by default.
 */
package com.velvovex.mealpal.utils.recycler

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

interface BindingCell<T : ViewDataBinding> {

    @get:LayoutRes
    val layoutId: Int

    fun bindToLifecycle(binding: T, lifecycleOwner: LifecycleOwner)

    fun bind(binding: T) {}
}
