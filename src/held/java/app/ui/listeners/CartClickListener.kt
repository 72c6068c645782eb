package app.ui.listeners

import android.view.View
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.cart.CartFragment

/**
 * Click handler for [CartFragment].
 * [kind] selects the action:
 *   0 = select the previous date
 *   1 = select the next date
 *   else = click the first tab of [ButterflyMainActivity]
 */
class CartClickListener(
    private val fragment: CartFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // With no previous date the click does nothing: no date is selected and the header
                // is not refreshed.
                val previousDate = fragment.previousDate ?: return
                MPApp.instance.filterManager.selectDate(previousDate)
                fragment.updateHeader()
            }
            1 -> {
                // Same rule at the other end: no next date means no selection change and no header
                // update.
                val nextDate = fragment.nextDate ?: return
                MPApp.instance.filterManager.selectDate(nextDate)
                fragment.updateHeader()
            }
            else -> {
                // A detached fragment or a different host activity makes the click a no-op.
                val activity = fragment.activity as? ButterflyMainActivity ?: return
                activity.binding.navigation.tabs.getChildAt(0).performClick()
            }
        }
    }
}
