/*
 * Dispatches a pickup error screen's buttons by action code. Actions 0 and 1 hand the click to the
 * fragment's interaction listener and finish the hosting activity when none is set; action 1 first
 * opens the card update screen when the error is an invalid payment. Any other action sends
 * feedback when offline, or otherwise asks the pickup view model to proceed anyway.
 */
package app.focus

/**
 * Helper class for handling [com.velvovex.mealpal.fragment.PickupErrorFragment] action button onClick
 */
 class PickupErrorClickListener(val fragment: com.velvovex.mealpal.fragment.PickupErrorFragment, val action: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (this.action) {
            0 -> { val pickupErrorFragment = this.fragment
                // unit is non-null only when the listener was called, so finish runs exactly when
                // no listener exists.
                val unit: kotlin.Unit?

                unit = if (pickupErrorFragment.interactionListener != null) {
                    pickupErrorFragment.interactionListener!!.onActionClicked()
                    kotlin.Unit
                } else {
                    null
                }

                if (unit == null) {
                    pickupErrorFragment.requireActivity().finish()
                }}
            1 ->  {val pickupErrorFragment = this.fragment
                val unit: kotlin.Unit?

                if (pickupErrorFragment.errorType === com.velvovex.mealpal.fragment.PickupErrorFragment.ErrorType.InvalidPayment) {
                    pickupErrorFragment.startActivity(android.content.Intent(pickupErrorFragment
                        .activity, com.velvovex.mealpal.activity.UpdateCCActivity::class.java))
                }

                unit = if (pickupErrorFragment.interactionListener != null) {
                    pickupErrorFragment.interactionListener!!.onActionClicked()
                    kotlin.Unit
                } else {
                    null
                }

                if (unit == null) {
                    pickupErrorFragment.requireActivity().finish()
                }}
            else ->{val pickupErrorFragment = this.fragment
                if (pickupErrorFragment.errorType === com.velvovex.mealpal.fragment.PickupErrorFragment.ErrorType.NoInternet) {
                    com.velvovex.mealpal.manager.EmailManager.sendFeedback(pickupErrorFragment.requireContext())
                } else {
                    // For any error type other than NoInternet, the stored restaurant and
                    // reservation ids are passed on to continue the pickup.
                    pickupErrorFragment.pickupAttemptViewModel.onPickUpAnyway(
                        pickupErrorFragment.restaurantId, pickupErrorFragment.reservationId)
                }}
        }

    }
}
