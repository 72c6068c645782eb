package runnables

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.config.DeviceCacheManager
import com.mapbox.bindgen.Expected
import com.mapbox.common.BatteryMonitorObserver
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleState
import com.mapbox.common.MovementInfo
import com.mapbox.common.MovementModeObserver
import com.mapbox.common.battery.AndroidBatteryMonitor
import com.mapbox.common.location.BaseLiveTrackingClient
import com.mapbox.common.location.LiveTrackingState
import com.mapbox.common.movement.AndroidMovementMonitor
import com.mapbox.maps.MapView
import com.mapbox.maps.renderer.MapboxRenderer
import com.mapbox.maps.renderer.RendererError
import com.mapbox.maps.renderer.RendererSetupErrorListener
import com.mapbox.maps.renderer.egl.EGLCore
import com.velvovex.mealpal.barcode.mlkit.ScopedExecutor
import java.util.HashSet
import java.util.LinkedList

/**
 * A single Runnable serves many actions, and index selects which one runs. first and second must
 * have the types cast in that branch, or run throws ClassCastException.
 */
class ActionRunnable(val index: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (index) {
            0 -> (first as ResourcesCompat.FontCallback).d(second as Typeface?)
            1 -> {
                // These casts only check the argument types; this branch always throws.
                first as FragmentStrictMode.Policy
                second as Violation
                // the policy has no violation listener to call
                throw NullPointerException()
            }
            2 -> {
                val fragmentName = first as String?
                val violation = second as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // After logging, the violation is rethrown so that it crashes the calling thread.
                throw violation
            }
            3 -> {
                val dispatchQueue = first as DispatchQueue
                val runnable = second as Runnable
                // If offer refuses the runnable, fail loudly instead of losing it.
                if (!dispatchQueue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.a()
            }
            // Passing false reports the job as finished and asks for no reschedule.
            4 -> (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            5 -> {
                val deviceCacheManager = first as DeviceCacheManager
                val context = second as Context?
                if (deviceCacheManager.a == null && context != null) {
                    deviceCacheManager.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            6 -> LifecycleMonitorAndroid.d(first as Map.Entry<*, *>, second as LifecycleState)
            7 -> AndroidBatteryMonitor.a(first as BatteryMonitorObserver, second as Expected<*, *>)
            8 -> BaseLiveTrackingClient.c(first as MutableMap.MutableEntry<*, *>, second as LiveTrackingState)
            9 -> AndroidMovementMonitor.a(first as MovementModeObserver, second as MovementInfo)
            10 -> MapboxRenderer.a(first as MapView.OnSnapshotReady, second as MapboxRenderer)
            11 -> EGLCore.a(first as LinkedList<*>, second as RendererSetupErrorListener)
            12 -> EGLCore.b(first as HashSet<*>, second as RendererError)
            else -> {
                val executor = first as ScopedExecutor
                val runnable = second as Runnable
                // Once the executor is shut down, runnables that are still queued are skipped and
                // never run.
                if (!executor.shutdown.get()) {
                    runnable.run()
                }
            }
        }
    }
}
