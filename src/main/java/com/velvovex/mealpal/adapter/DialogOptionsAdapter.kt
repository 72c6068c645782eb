/*
 * Shows each `OptionsDialog.Option` as a single text row set from its string resource. Tapping a
 * row sends that option to the listener. The list is fixed when the adapter is built.
 */
package com.velvovex.mealpal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.OptionsDialog

class DialogOptionsAdapter(
    private val options: List<OptionsDialog.Option>,
    private val listener: OnOptionSelectedListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated layout must have a `TextView` as its root, because binding casts `itemView`
        // to one.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_dialog_option, parent, false)
        return DialogOptionHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DialogOptionHolder
        options[position]?.let { option ->
            holder.option = option
            (holder.itemView as TextView).apply {
                setText(holder.option.labelRes)
                // The click reads `holder.option` when the tap happens, and each bind refreshes
                // it, so a recycled row reports its current option.
                setOnClickListener {
                    listener.onOptionSelected(holder.option)
                }
            }
        }
    }

    interface OnOptionSelectedListener
    {
        fun onOptionSelected(option: OptionsDialog.Option)
    }

    class DialogOptionHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    {
        lateinit var option: OptionsDialog.Option
        companion object
        {
            const val viewType = 0
        }
    }
}
