package com.velvovex.mealpal.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.PlanActivity
import org.robolectric.Shadows.shadowOf

/** What the account and plan tests do on screen: open the account tab, tap by words, follow intents. */
object Screens {
    /** Starts the app with a seeded member's session and opens the account tab of the main screen. */
    fun account(member: String): Activity {
        val main = AccountTab.open(member)
        ApiServer.idleUntil { texts(main).any { it.endsWith("days left") } }
        return main
    }

    /** Opens the plan screen from the account tab and waits for the member's plan. */
    fun plan(member: String): PlanActivity {
        val main = account(member)
        AccountTab.tap(main, R.id.niv_plan)
        return next(main, PlanActivity::class.java).also { plan ->
            ApiServer.idleUntil { texts(plan).any { it.startsWith("Your next cycle starts") } }
        }
    }

    fun texts(activity: Activity): List<String> = StartApp.texts(activity.window.decorView)

    /** The shown view whose text is [words] and that reacts to a tap (the last one, if several). */
    fun find(root: View, words: String, tappable: Boolean = true): View? = when {
        !root.isShown -> null
        root is ViewGroup -> (root.childCount - 1 downTo 0).firstNotNullOfOrNull { find(root.getChildAt(it), words, tappable) }
            ?: root.takeIf { tappable && it.hasOnClickListeners() && StartApp.texts(it).contains(words) }
        root is TextView && root.text.toString() == words && (!tappable || root.hasOnClickListeners()) -> root
        else -> null
    }

    /** Taps [words], or the [words] nearest to the text [beside] (a list row's button). */
    fun tap(activity: Activity, words: String, beside: String? = null) {
        ApiServer.idleUntil { find(activity.window.decorView, beside ?: words, beside == null) != null }
        var view = find(activity.window.decorView, beside ?: words, beside == null)!!
        while (find(view, words) == null) view = view.parent as View
        find(view, words)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Taps [words] in the dialog fragment shown by [manager] under [tag]. */
    fun tapInDialog(manager: FragmentManager, tag: String, words: String, first: (View) -> Unit = {}) {
        ApiServer.idleUntil { (manager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.window != null }
        val root = (manager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
        first(root)
        find(root, words)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Builds the activity of [type] that [from] starts (passing over others it started), as the system would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        ApiServer.idleUntil {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the app's delays
            while (shadowOf(from).peekNextStartedActivity()?.component?.className.let { it != null && it != type.name })
                shadowOf(from).nextStartedActivity
            shadowOf(from).peekNextStartedActivity() != null
        }
        return type.cast(AccountTab.follow(from))!!
    }
}
