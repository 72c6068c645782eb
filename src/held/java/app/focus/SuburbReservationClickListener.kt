/*
 * Opens meal details for the meal picked from a dialog list of a suburb's reservations, then
 * closes that dialog.
 */
package app.focus

import android.content.DialogInterface
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.fragment.SuburbReservationsFragment
import com.velvovex.mealpal.viewmodel.SuburbsReservationsViewModel

class SuburbReservationClickListener(val fragment: SuburbReservationsFragment, val reservationInfo: SuburbsReservationsViewModel.ReservationInfo) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        with(fragment) {
            with(reservationInfo) {
                // which is the tapped item's index and goes straight into meals, so the dialog
                // must list items in the same order as meals, and an index past the end throws.
                MealDetailsActivity.start(
                    meals[which].id,
                    SourceAttributes.Location.LIST,
                    requireContext()
                )
                dialog.dismiss()
            }
        }
    }
}
