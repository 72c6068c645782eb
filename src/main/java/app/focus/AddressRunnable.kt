/*
 * Deferred task that hands a text value to a fragment's workspace address view model, with
 * ownerKey choosing how: 0 runs an address search on it, and any other key selects it as the
 * floor.
 */
package app.focus

import com.velvovex.mealpal.fragment.FindAddressFragment
import com.velvovex.mealpal.fragment.FindCompanyFragment
import com.velvovex.mealpal.fragment.MealPalFragment

class AddressRunnable(
    val fragment: MealPalFragment,
    val value: String,
    val ownerKey: Int
) : Runnable {

    override fun run() {
        when (ownerKey) {
            0 -> { // FindAddressFragment
                // ownerKey must match the fragment's real class, since this cast throws
                // ClassCastException otherwise.
                val targetFragment = fragment as FindAddressFragment
                val addressString = this.value
                val viewModel = targetFragment.workspaceAddressViewModel
                // The chosen company address is cleared before the new search starts; with no view
                // model, both calls are skipped.
                viewModel?.companyAddress = null
                viewModel?.searchAddresses(addressString)
            }
            else -> { // FindCompanyFragment
                val targetFragment = fragment as FindCompanyFragment
                val floorString = this.value
                targetFragment.workspaceAddressViewModel
                    ?.selectFloor(floorString)
            }
        }
    }
}
