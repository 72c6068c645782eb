package com.velvovex.mealpal.meal

import androidx.lifecycle.LifecycleOwner

import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellPackagingSwitchBinding
import com.velvovex.mealpal.utils.recycler.BindingCell

internal class MealReusableSwitchCell(
    private val viewModel: MealViewModel,
    private val packaging: String,
    private val onPositionChanged: () -> Unit,
) : BindingCell<CellPackagingSwitchBinding> {
    override fun getLayoutId(): Int = R.layout.cell_packaging_switch

    override fun bindToLifecycle(binding: CellPackagingSwitchBinding, lifecycleOwner: LifecycleOwner) {
        // The id is captured once per bind, while location is read again on every toggle.
        val id = viewModel.key.id

        binding.viewModel = viewModel
        binding.reusableSwitch.onPositionChangedListener = {
            when (it) {
                // On saves with this cell's packaging and off unsaves; either way
                // onPositionChanged runs afterwards.
                true -> saveMeal(id, viewModel.location, packaging, false)
                false -> unsaveMeal(id, viewModel.location, false)
            }
            onPositionChanged.invoke()
        }
    }
}
