/*
 * Handles clicks on the profile address screen through its workspace address view model. Kinds 0
 * to 2 only emit a Unit event on the view model's channel. Any other kind builds a Workspace from
 * the chosen company, company address and floor, stores it in the identity manager, and then moves
 * the state to Finished.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.domain.Address
import com.velvovex.mealpal.domain.Workspace
import com.velvovex.mealpal.fragment.ProfileAddressFragment
import com.velvovex.mealpal.model.states.WorkspaceAddressState

class ProfileAddressClickListener(
    val fragment: ProfileAddressFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // trySend does not suspend, so if the channel cannot take the event right away, the
            // event is not delivered.
            0, 1, 2 -> fragment.workspaceAddressViewModel._events.trySend(Unit)
            else -> {
                val viewModel = fragment.workspaceAddressViewModel
                viewModel.apply {
                    val company = company
                    // Each field is null when there is no company address. Latitude and longitude
                    // are re-parsed, so "51.50" becomes "51.5" and text that is not a number
                    // becomes null.
                    val address = Address(
                        companyAddress?.id,
                        companyAddress?.address,
                        companyAddress?.fullAddress,
                        companyAddress?.region,
                        companyAddress?.place,
                        companyAddress?.country,
                        companyAddress?.lat?.toDoubleOrNull()?.toString(),
                        companyAddress?.long?.toDoubleOrNull()?.toString(),
                        companyAddress?.postcode,
                    )
                    val workspace = Workspace(
                        null,
                        company?.name,
                        company?.id,
                        formatFloorOrdinal(floorNumber),
                        address,
                    )
                    // The workspace is stored before the state becomes Finished, so anything
                    // reacting to Finished sees the saved value.
                    identityManager.workspace = workspace
                    state.value = WorkspaceAddressState.Finished()
                }
            }
        }
    }
}
