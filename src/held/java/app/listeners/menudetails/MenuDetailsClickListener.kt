/*
 * Click handler for MenuDetailsFragment whose position chooses the action: position 0 calls the
 * fragment's applyFilters, and every other value launches SelectCityActivity for a result with
 * ADD_LOCATION set to false.
 */
package app.listeners.menudetails

import android.content.Intent
import android.view.View
import com.velvovex.mealpal.activity.SelectCityActivity
import com.velvovex.mealpal.fragment.delivery.menudetails.MenuDetailsFragment

class MenuDetailsClickListener(private val fragment: MenuDetailsFragment, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(position) {
            0 -> {
                (fragment as MenuDetailsFragment).apply {
                    applyFilters()
                }
            }
            else -> {
                val intent = Intent(fragment.activity, SelectCityActivity::class.java)
                intent.putExtra("ADD_LOCATION", false)
                // The result comes back to this fragment under request code 1, so its result
                // handling must match that code.
                fragment.startActivityForResult(intent, 1)
            }
        }
    }
}
