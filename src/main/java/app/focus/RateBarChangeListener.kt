/*
 * Reacts to rating bar changes on the rate screen. It shows a caption for the whole-star value,
 * reveals the second container on the first change, and writes the value to the rate view model.
 */
package app.focus

import android.view.View
import android.widget.RatingBar
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.RateFragment

class RateBarChangeListener(
    val fragment: RateFragment,
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // The rating is truncated, so 3.5 becomes 3 and shows the "it was ok" text. Values outside
        // 1 to 5, such as 0, show the empty-string resource.
        val ratingInt = rating.toInt()
        MPApp.appComponent().getRateMealManager()
        fragment.binding.firstTextView.text = fragment.getString(
            when (ratingInt) {
                1 -> R.string.i_didnt_like_it
                2 -> R.string.it_wasnt_the_best
                3 -> R.string.it_was_ok
                4 -> R.string.it_was_good
                5 -> R.string.i_loved_it
                else -> R.string.empty_string
            }
        )
        // The app bar scrolls only on the change that first reveals the second container. Later
        // changes only update the text and the value.
        if (fragment.binding.secondContainer.visibility != View.VISIBLE) {
            fragment.scrollAppBar(fragment.wasReadyHeight.measuredHeight)
            fragment.binding.secondContainer.visibility = View.VISIBLE
        }
        // The view model gets the same truncated integer that chose the caption, not the raw
        // float.
        fragment.rateViewModel.rating.value = ratingInt
    }
}
