package com.velvovex.mealpal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.velvovex.mealpal.onboarding.OnboardingActivity
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): starts the stand-in server, starts the app from its launcher
 * through the manifest's MPApp, and prints the texts of the screen it reaches and where a PNG of it
 * was saved. `-Dstart.email=<e-mail>` stores a last known e-mail first; `-Dstart.member=<e-mail>`
 * stores a seeded member's session first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val screen = startApp(System.getProperty("start.email"), System.getProperty("start.member"))
        println("Screen reached: " + screen.name)
        screen.texts.forEach { println("  $it") }
        println("Saved: " + screen.png)
    }

    class Screen(val name: String, val texts: List<String>, val png: File, val fragment: Fragment?, val activity: Activity)

    companion object {
        /** The server must run before the app starts: MPApp reads its address when it builds the graph. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.start()

        /** Runs against the server the test class started (the default seed's when none). */
        fun startApp(email: String?, member: String?): Screen {
            if (System.getProperty("mealpal.server") == null) ApiServer.start()
            val sessionManager = MPApp.app.sessionManager
            email?.let { sessionManager.setLastKnownEmail(it) }
            member?.let {
                sessionManager.setLastKnownEmail(it)
                sessionManager.saveSessionToken(ApiServer.sessionOf(it))
            }
            var activity: Activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
            // The launch screen decides where to go once the server has answered.
            ApiServer.idleUntil { name(activity) != "LaunchFragment" || shadowOf(activity).peekNextStartedActivity() != null }
            shadowOf(activity).nextStartedActivity?.let { intent ->
                activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                shadowOf(android.os.Looper.getMainLooper()).idle()
            }
            val root = activity.window.decorView
            val png = File("target/start-screen.png")
            png.parentFile.mkdirs()
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return Screen(name(activity), texts(root), png.absoluteFile, shown(activity), activity)
        }

        /** The fragment that the activity's navigation host shows, if it has one. */
        fun shown(activity: Activity): Fragment? =
            ((activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.firstOrNull { it is NavHostFragment } as NavHostFragment?)
                ?.childFragmentManager?.primaryNavigationFragment

        /** The shown fragment's class name, or the activity's when it has no navigation host. */
        fun name(activity: Activity): String = shown(activity)?.javaClass?.simpleName ?: activity.javaClass.simpleName

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is EditText -> listOf("[" + (view.text?.toString()?.ifEmpty { null } ?: view.hint ?: "") + "]")
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
