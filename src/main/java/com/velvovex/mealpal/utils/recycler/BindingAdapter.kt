/*
 * Serves list rows from a data-binding layout. The item names become the ArrayAdapter's string
 * data, while each row view comes from a binding that is filled by onBind.
 */
package com.velvovex.mealpal.utils.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class BindingAdapter<T : BindingAdapter.Item, VB: ViewDataBinding>(
    context: Context,
    private val items: List<T>,
    private val layoutId: Int,
    private val onBind: (VB, T) -> Unit,
) : ArrayAdapter<String>(
    context,
    layoutId,
    items.map(Item::name)
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view without a binding attached causes a fresh inflation.
        val binding = convertView?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            ?: DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        // A position outside items returns the view without binding it.
        items.getOrNull(position)?.let { item ->
            onBind(binding as VB, item)
        }

        return binding.root
    }

    interface Item {
        val name: String?
    }
}
