/*
 * Section header cell for the workpal list. Binding pushes the title, optional icon, highlight
 * flag and click callback into the layout. The highlight flag drives showArrow. By default the
 * cell shows a plain title with no icon, no arrow and a click that does nothing.
 */
package com.velvovex.mealpal.meal

import android.graphics.drawable.Drawable

import androidx.lifecycle.LifecycleOwner

import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellMealWorkpalTitleBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

internal class MealWorkpalTitle(
    private val title: CharSequence,
    private val icon: Drawable? = null,
    private val highlighted: Boolean = false,
    private val onClick: () -> Unit = {},
): BindingCell<CellMealWorkpalTitleBinding> {
    override val layoutId: Int = R.layout.cell_meal_workpal_title

    override fun bindToLifecycle(binding: CellMealWorkpalTitleBinding, lifecycleOwner: LifecycleOwner) {
        binding.title = title
        binding.icon = icon
        binding.showArrow = highlighted
        binding.onClick = onClick
    }

}
