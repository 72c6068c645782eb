package com.velvovex.mealpal

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import java.time.Duration
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.view.NavigationItemView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs from the start to the main screen's account tab and taps through the screens it opens. */
object AccountTab {
    /** Starts the app with a seeded member's session and taps the account tab of the bottom bar. */
    fun open(member: String = "active@example.com"): ButterflyMainActivity {
        val main = StartApp.startApp(null, member).activity as ButterflyMainActivity
        main.findViewById<View>(R.id.navigation_myaccount).performClick()
        ApiServer.idleUntil { main.findViewById<View>(R.id.niv_help) != null }
        return main
    }

    /** Taps a view of the activity (an account row through its click target) and lets the app work. */
    fun tap(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        (view as? NavigationItemView)?.container?.performClick() ?: view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Like ApiServer.idleUntil, and lets the main thread's clock run for work that the app delays. */
    fun waitFor(done: () -> Boolean) = ApiServer.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        done()
    }

    /** Builds the activity that the app started last, as the system would. */
    fun follow(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The page that a web view screen loaded, fetched from the local server as a browser would. */
    fun webPage(activity: Activity): String {
        val url = shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertTrue(url, url.startsWith(System.getProperty("mealpal.server")!!))
        return java.net.URL(url).readText()
    }
}
