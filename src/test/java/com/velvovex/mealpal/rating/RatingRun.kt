package com.velvovex.mealpal.rating

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.RetrofitProvider
import com.velvovex.mealpal.log.AppLogManager
import com.velvovex.mealpal.log.api.LogApi
import com.velvovex.mealpal.manager.SavingsManager
import com.velvovex.mealpal.prompts.PromptsManager
import com.velvovex.mealpal.view.ButterflyRoundButton
import com.velvovex.mealpal.workpals.CoworkersManager
import com.velvovex.mealpal.workpals.api.WorkpalApi
import org.robolectric.Shadows.shadowOf

/** What the rating, prompt, link, push and log runs share. */
object RatingRun {
    /**
     * The test sandbox keeps the app's process-wide objects from one test to the next, bound to the
     * server and session of the test that made them; a new process makes them anew, as this does.
     */
    fun newProcess() {
        val logApi = LogApi.Companion::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }
        renew(logApi.get(null) as Lazy<*>) { RetrofitProvider.instance.create(LogApi::class.java) }
        renew(AppLogManager.lazyInstance) { AppLogManager() }
        renew(PromptsManager.lazyInstance) { PromptsManager() }
        val savings = SavingsManager::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }
        renew(savings.get(null) as Lazy<*>) { SavingsManager() }
        val coworkers = CoworkersManager::class.java.getDeclaredField("lazyInstance\$delegate").apply { isAccessible = true }
        renew(coworkers.get(null) as Lazy<*>) { CoworkersManager() }
        val workpals = Class.forName("com.velvovex.mealpal.workpals.api.WorkpalApiKt").getDeclaredField("instance\$delegate").apply { isAccessible = true }
        renew(workpals.get(null) as Lazy<*>) { RetrofitProvider.instance.create(WorkpalApi::class.java) }
    }

    /** Makes [lazy] create its value anew with [create] on its next use. */
    private fun renew(lazy: Lazy<*>, create: () -> Any) {
        lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, create)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }

    /** A finger's tap on the view, at [at] of its width: a disabled view takes it and does nothing. */
    fun tap(view: View, at: Float = 0.5f) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width * at, view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(button: ButterflyRoundButton) = tap(button.findViewById<View>(R.id.tv_round_button))

    /**
     * Lets the app's requests in flight be answered and handled, so that none outlives the test;
     * twice, a moment apart, for the requests that an answer handled on the main thread makes.
     */
    fun settle() = repeat(2) {
        ApiServer.idleUntil {
            shadowOf(Looper.getMainLooper()).idle()
            MPApp.app.api.client.dispatcher.runningCallsCount() == 0
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
