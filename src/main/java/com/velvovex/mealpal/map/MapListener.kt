/*
 * Listens to Mapbox camera animation lifecycle events. When an animation ends or is cancelled, it
 * launches the helper's updateCameraPos(true) in mainScope.
 */
package com.velvovex.mealpal.map

import android.animation.ValueAnimator
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import kotlinx.coroutines.launch

class MapListener(private val helper: MapHelper) : CameraAnimationsLifecycleListener {
    override fun onAnimatorCancelling(
        type: CameraAnimatorType,
        animator: ValueAnimator,
        owner: String?
    ) {
        // Launching a coroutine lets the suspending updateCameraPos run from this plain callback.
        // A cancelled animation is handled the same way as a finished one.
        helper.run { mainScope.launch { updateCameraPos(true) } }
    }

    override fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) {
        helper.run { mainScope.launch { updateCameraPos(true) } }
    }

    /**
     * Interruptions and starts do nothing, so only an animation ending or being cancelled triggers
     * an update.
     */
    override fun onAnimatorInterrupting(
        type: CameraAnimatorType,
        runningAnimator: ValueAnimator,
        runningOwner: String?,
        newAnimator: ValueAnimator,
        newOwner: String?
    ) = Unit

    override fun onAnimatorStarting(
        type: CameraAnimatorType,
        animator: ValueAnimator,
        owner: String?
    ) = Unit
}
