/*
 * Recycler cell for the packaging on/off switch. Binding gives the layout the MealViewModel and
 * installs a listener on reusableSwitch. Each toggle writes the chosen option into the
 * process-wide ReusablePackageUtils.packagingOptions and then calls onPositionChanged. That global
 * is the state this cell shares with the rest of the app.
 */
package com.velvovex.mealpal.meal

import androidx.lifecycle.LifecycleOwner

import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellPackagingSwitchBinding
import com.velvovex.mealpal.utils.PackagingOptions
import com.velvovex.mealpal.utils.ReusablePackageUtils
import com.velvovex.mealpal.utils.recycler.BindingCell

internal class MealReusableSwitchCell(
    private val viewModel: MealViewModel,
    private val packaging: String,
    private val onPositionChanged: () -> Unit,
) : BindingCell<CellPackagingSwitchBinding> {
    override val layoutId: Int = R.layout.cell_packaging_switch

    override fun bindToLifecycle(binding: CellPackagingSwitchBinding, lifecycleOwner: LifecycleOwner) {
        binding.setViewModel(viewModel)
        // Reassigned on every bind, so a recycled view reports to this cell's callback rather than
        // to the previous owner's.
        binding.reusableSwitch.onPositionChangedListener = {
            when (it) {
                // On picks reusable packaging and off single use, the choice the reservation
                // reads for this cell's packaging; either way onPositionChanged runs afterwards.
                true -> ReusablePackageUtils.packagingOptions = PackagingOptions.REUSABLE
                false -> ReusablePackageUtils.packagingOptions = PackagingOptions.SINGLE_USE
            }
            onPositionChanged.invoke()
        }
    }
}
