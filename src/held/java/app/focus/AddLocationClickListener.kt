/*
 * Routes a click on the add-location screen to one of several actions on the given
 * AddLocationFragment, chosen by index. Index 0 clears the search and returns the screen to search
 * mode, and 1 to 3 save the address under a fixed type. Index 4 creates a map address for the
 * fragment's city and address type, and any other index updates the existing one. Every branch
 * reads its input from the fragment: cityId, addressType, selectedSearchPlace and the location
 * text field.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.AddressType
import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.dialog.OptionsDialog
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.fragment.AddLocationFragment

class AddLocationClickListener(val fragment: AddLocationFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (index) {
            0 -> {
                fragment.binding.locationEditText.setText("")
                // Both the typed text and the adapter's results are emptied before the UI is reset
                // in IN_SEARCH mode.
                fragment.adapter.setItems(emptyList())
                fragment.uiMode = AddLocationFragment.UiMode.IN_SEARCH
                fragment.resetUi()
            }
            1 -> fragment.saveAddress(AddressType.WORK)
            2 -> fragment.saveAddress(AddressType.HOME)
            3 -> fragment.saveAddress(AddressType.OTHER)
            4 -> {
                val mapAddresses: List<MapAddressResponse> = MPApp.app.mapAddressManager.getMapAddressesForCity(fragment.cityId)
                // Only the first address of the current type for this city is checked; if one
                // exists, the user is offered replace or cancel instead of a new address being
                // created.
                val existingMapAddressForType = mapAddresses.firstOrNull { it.addressType == fragment.addressType.type() }
                if (existingMapAddressForType != null) {
                    // Index 5 falls into the else branch, so choosing replace updates the matching
                    // address rather than creating a second one.
                    val replaceExistingLocation = OptionsDialog.Option(R.string.replace_existing_location, AddLocationClickListener(fragment, 5))
                    val cancel = OptionsDialog.Option(R.string.cancel, LocationClickListener(0))
                    val options: List<OptionsDialog.Option> = listOf(replaceExistingLocation, cancel)
                    val location = OptionsDialog()
                    location.options = options
                    location.show(fragment.parentFragmentManager, "OptionsDialog")
                } else {
                    // Latitude and longitude stay null when the selected place has no position;
                    // the address text comes straight from the edit field.
                    val filter = Filter.Address(
                            fragment.selectedSearchPlace.position?.latitude(),
                            fragment.selectedSearchPlace.position?.longitude(),
                            fragment.binding.locationEditText.text.toString(),
                            null,
                            null,
                            fragment.addressType.type(),
                            fragment.cityId,
                            null)
                    fragment.mapAddressViewModel.value.createMapAddress(filter)
                }
            }
            else -> {
                // The match is looked up again at click time, and if none is found nothing is
                // updated.
                val updatedMapAddressResponse: MapAddressResponse? = MPApp.app.mapAddressManager.getMapAddressesForCity(fragment.cityId)
                        .firstOrNull { it.addressType == fragment.addressType.type() }
                if (updatedMapAddressResponse != null) {
                    // The text always replaces fullAddress, but the coordinates change only when
                    // the selected place has a position; otherwise the old lat and long are kept.
                    updatedMapAddressResponse.fullAddress = fragment.binding.locationEditText.text.toString()
                    val searchResultPosition = fragment.selectedSearchPlace.position
                    if (searchResultPosition != null) {
                        updatedMapAddressResponse.lat = searchResultPosition.latitude()
                        updatedMapAddressResponse.long = searchResultPosition.longitude()
                    }
                    fragment.mapAddressViewModel.value.updateMapAddress(updatedMapAddressResponse)
                }
            }
        }
    }
}
