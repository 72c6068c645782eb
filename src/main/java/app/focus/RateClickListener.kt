/*
 * Handles the rate screen's buttons, chosen by kind. Kind 0 reports that the meal was not had.
 * Kind 1 submits the rating with portion size, comment and the extra answers. Any other kind
 * toggles the restaurant as a favorite. The first two disable the screen's actions before calling
 * the parent view model.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.api.Location
import com.velvovex.mealpal.fragment.RateFragment
import com.velvovex.mealpal.viewmodel.FavoritesViewModel

class RateClickListener(
    val fragment: RateFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> with(fragment) {
                // The not-had report is sent only while the fragment is visible and attached to an
                // activity.
                if (isVisible && activity != null) {
                    disableActions()
                    parentViewModel.didNotHaveThisMeal(reservationId)
                }
            }
            1 -> with(fragment) {
                disableActions()
                parentViewModel.rateReservation(
                    reservationId,
                    binding.ratingBar.rating.toInt(),
                    rateViewModel.portionSize.value ?: return,
                    binding.commentInput.text.toString(),
                    rateViewModel.describe.value,
                    rateViewModel.more2Mins.value
                )
            }
            else -> with(fragment) {
                // If there is no restaurant id, nothing happens.
                val restaurantId = restaurantId ?: return
                // The icon is set from the favorite state read before toggleFavorite runs.
                setFavoriteIcon(FavoritesViewModel.isFavorite(restaurantId))
                favoritesViewModel.toggleFavorite(restaurantId, Location.RATINGS)
            }
        }
    }
}
