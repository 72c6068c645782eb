/*
 * Extends a binding cell with identity and content checks, which the paging adapter's diff
 * callback relies on.
 */
package com.velvovex.mealpal.utils.recycler

import androidx.databinding.ViewDataBinding

interface ComparedBindingCell<T : ViewDataBinding> : BindingCell<T>
{
	
	fun isItemTheSame(other: ComparedBindingCell<*>): Boolean
	fun isContentTheSame(other: ComparedBindingCell<*>): Boolean
	fun validateBinding(binding: ViewDataBinding) = Unit
}
