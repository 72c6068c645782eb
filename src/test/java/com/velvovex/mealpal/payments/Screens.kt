package com.velvovex.mealpal.payments

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.StartApp
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the payments and referral tests do on the app's screens. */
object Screens {
    /** Starts the app with the active member's session, as far as its main screen. */
    fun main(): FragmentActivity {
        val main = StartApp.startApp(null, "active@example.com").activity as FragmentActivity
        // The first main screen after a log-in starts itself again once; that start is not ours.
        while (shadowOf(main).nextStartedActivity != null) continue
        return main
    }

    /** Runs the main looper with the clock moving on (animations, delays, frames) until [done] holds. */
    fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
    }

    /** Builds the activity that [from] started last, as the system would. */
    fun follow(from: Activity): Activity {
        runUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts of the dialogs that the activity shows. */
    fun dialogTexts(activity: FragmentActivity): List<String> = activity.supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.view }.flatMap { StartApp.texts(it) }

    /** The list's row that shows [text], once the list has laid it out. */
    fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in StartApp.texts(it) }
}
