/*
 * Writes the pickup outcome into the fragment's view model when clicked: position 0 sets
 * confirmationState to ExitWithoutConfirmation and any other position sets Confirmed. The state
 * holder is read from the fragment on each click, not at construction.
 */
package app.listeners.pickup

import android.view.View
import com.velvovex.mealpal.fragment.delivery.reservation.PickupSuccessFragment
import com.velvovex.mealpal.viewmodel.PickupAttemptViewModel

class PickupSuccessClickListener(private val fragment: PickupSuccessFragment, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val confirmationState = fragment.viewModel.confirmationState
        when(position) {
            0 -> {
                confirmationState.value = PickupAttemptViewModel.ConfirmationState.ExitWithoutConfirmation
            }
            else -> {
                confirmationState.value = PickupAttemptViewModel.ConfirmationState.Confirmed
            }
        }
    }
}
