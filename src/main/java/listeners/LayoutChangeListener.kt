package listeners

import android.view.View
import com.velvovex.mealpal.view.WheelPicker

/**
 * Layout listener of the wheel picker's item column (kind 1). Once the rows have their positions,
 * the selected row is scrolled into the selection window, the same way a finger release does.
 */
class LayoutChangeListener(val kind: Int, val target: Any) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val picker = target as WheelPicker
        val child = picker.itemsLayout.getChildAt(picker.selectedIndex) ?: return
        picker.scrollView.scrollTo(child.x.toInt(), child.y.toInt())
    }
}
