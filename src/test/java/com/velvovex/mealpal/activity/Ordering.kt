package com.velvovex.mealpal.activity

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.TimePickerDialog
import com.velvovex.mealpal.view.WheelPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** What the ordering tests do: ask the server as a member would, pick a time, tap an icon by its words. */
object Ordering {
    fun upcoming(email: String) = ApiServer.call(email, "/api/v6/upcoming_orders")

    /** The server's form of a time the app picked ("9:00-9:15" is "09:00-09:15"). */
    fun window(time: String) = time.split("-").joinToString("-") { it.padStart(5, '0') }

    /** In the shown time picker, turns the wheel to the window [words] ("6:00PM - 6:15PM"), then taps its button; answers the time ("k:mm-k:mm"). */
    fun pickTime(activity: FragmentActivity, words: String): String {
        AccountTab.waitFor { (activity.supportFragmentManager.findFragmentByTag("TimePickerDialog") as DialogFragment?)?.view?.isShown == true }
        val dialog = activity.supportFragmentManager.findFragmentByTag("TimePickerDialog") as TimePickerDialog
        val wheel = dialog.requireView().findViewById<WheelPicker>(R.id.wheel_picker)
        val row = wheel.items.indexOfFirst { it.label == words }
        assertTrue("$words is not among " + wheel.items.map { it.label }, row >= 0)
        wheel.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        wheel.scrollView.scrollTo(0, row * wheel.itemHeight)
        wheel.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(words, wheel.selectedItem.label)
        val time = wheel.selectedItem.value as String
        dialog.requireView().findViewById<View>(R.id.tv_reserve_meal).performClick()
        return time
    }

    /** Taps the shown view that its content description names (an icon button). */
    fun tapIcon(activity: FragmentActivity, words: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view.contentDescription == words -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        AccountTab.waitFor { find(activity.window.decorView) != null }
        find(activity.window.decorView)!!.performClick()
    }
}
