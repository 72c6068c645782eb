/*
 * Declares a list cell that rebuilds its row of credit options on every bind. It first tears down
 * the child bindings left from the previous bind, then inflates one child per entry in the view
 * model's available credits.
 */
package com.velvovex.mealpal.filters

import android.view.LayoutInflater
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellFilterCreditBinding
import com.velvovex.mealpal.databinding.CellFilterCreditListBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

class CreditsListCell(val viewModel: FilterViewModel) : BindingCell<CellFilterCreditListBinding> {
    override val layoutId: Int get() {
        return R.layout.cell_filter_credit_list
    }

    override fun bindToLifecycle(binding: CellFilterCreditListBinding, owner: LifecycleOwner) {
        binding.apply {
            // Each child's tag holds its binding, set below. Unbinding it and clearing its
            // lifecycle owner stops a removed child from observing the owner.
            this.container.children.forEach {
                ((it?.tag as? ViewDataBinding)).apply {
                    this?.unbind()
                    this?.lifecycleOwner = null
                }
            }
            this.container.removeAllViews()
            val inflater = LayoutInflater.from(this.root.context)
            this@CreditsListCell.viewModel.availableCredits.forEach {

                // Inflated with attachToParent true, so each child is appended to the container in
                // the same order as the credits.
                val binding = CellFilterCreditBinding.inflate(inflater, this.container, true)
                binding.apply {
                    this.setCount(it)
                    this.viewModel = this@CreditsListCell.viewModel
                    this.lifecycleOwner = owner
                    this.root.tag = this
                }
            }
        }
    }
}
