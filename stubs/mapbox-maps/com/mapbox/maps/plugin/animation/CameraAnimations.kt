// Stand-in for the Mapbox Maps SDK, written from this app's calls: camera animations. Nothing is
// animated: easeTo moves the camera at once (camera change listeners are told), so the stored
// animation lifecycle listeners are never called.
package com.mapbox.maps.plugin.animation

import android.animation.ValueAnimator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class CameraAnimationsPlugin internal constructor() {
    private val lifecycleListeners = mutableListOf<CameraAnimationsLifecycleListener>()

    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        lifecycleListeners.add(listener)
    }
}

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorInterrupting(
        type: CameraAnimatorType,
        runningAnimator: ValueAnimator,
        runningOwner: String?,
        newAnimator: ValueAnimator,
        newOwner: String?
    )
    fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
}

enum class CameraAnimatorType

fun MapboxMap.easeTo(cameraOptions: CameraOptions) = setCamera(cameraOptions)
