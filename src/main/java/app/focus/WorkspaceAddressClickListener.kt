/*
 * Switches the workspace address screen between its two flows by writing a new state to the
 * fragment's view model. Mode 0 selects FindCompany, and any other mode selects EnterAddress.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.fragment.WorkspaceAddressFragment
import com.velvovex.mealpal.model.states.WorkspaceAddressState

class WorkspaceAddressClickListener(val fragment: WorkspaceAddressFragment, val mode: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        with (fragment) {
            when (mode) {
                0 -> {
                    // The ?. chain does nothing when viewModel or its state is null, so no flow
                    // changes then.
                    viewModel?.state?.value = WorkspaceAddressState.FindCompany()
                }
                else -> {
                    viewModel?.state?.value = WorkspaceAddressState.EnterAddress()
                }
            }
        }
    }
}
