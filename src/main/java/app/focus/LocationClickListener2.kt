/*
 * Dispatches the location screen's buttons by action code: 0 opens city selection, 1 notifies the
 * interaction listener, 2 deletes the selected address and 3 makes it the default. Delete and
 * default read selectedAddress from the fragment and hand the work to its view model, doing
 * nothing when no address is selected.
 */
package app.focus

import android.content.Intent
import android.view.View
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.SelectCityActivity
import com.velvovex.mealpal.fragment.LocationFragment

/**
 * Actions 0 to 3 each have a branch; any other value does nothing (the address options are a
 * dialog now, see LocationFragment.onMapAddressSelected).
 */
class LocationClickListener2(val fragment: LocationFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> {
                val locationFragment = this.fragment
                // The chosen city comes back to the fragment's result handling under request code
                // 1.
                locationFragment.startActivityForResult(Intent(locationFragment.activity, SelectCityActivity::class.java), 1)
            }
            1 -> {
                val locationFragment = this.fragment
                locationFragment.interactionListener?.onInteraction()
            }

            2 -> {
                val locationFragment = this.fragment

                val currentAddress = locationFragment.selectedAddress
                if (null != currentAddress) {
                    // Order matters: a default address is refused before the count check, so a
                    // lone default address shows the default message; deletion happens only for a
                    // non-default address while the adapter holds more than one item.
                    when {
                        currentAddress.isDefault -> {
                            locationFragment.showSnackbar(R.string.set_new_default_location_before_removing_current_default)
                        }
                        locationFragment.adapter.itemCount == 1 -> {
                            locationFragment.showSnackbar(R.string.add_location_before_removing_the_last_one)
                        }
                        else -> {
                            val addressId = currentAddress.id
                            // An address without an id is skipped silently, with no snackbar.
                            if (null != addressId) {
                                locationFragment.viewModel.deleteMapAddress(addressId)
                            }
                        }
                    }
                }
            }

            3 -> {
                val locationFragment = this.fragment

                val address = locationFragment.selectedAddress
                if (null != address) {
                    locationFragment.viewModel.updateDefaultAddress(address)
                }
            }

        }

    }
}
