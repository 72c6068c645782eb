package com.velvovex.mealpal.map

import androidx.core.content.edit
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.utils.UtilsApp
import kotlinx.coroutines.delay

/**
 * Stores the current camera state after a short delay and crops the camera if requested.
 */
internal suspend fun MapHelper.updateCameraPos(crop: Boolean) {
  // Suspends 50 ms before reading the camera; cancelling the caller here skips the save.
  delay(50)

  val app = MPApp.instance
  val identityManager = app.identityManager

  val cameraState = mapboxMap.cameraState
  val lat = cameraState?.center?.latitude()
  val lng = cameraState?.center?.longitude()

  // Update camera pos in preferences
  identityManager.prefsManager.preferences.edit {
    // A null camera state removes the saved entry, so no stale position remains.
    if (cameraState != null) {
      putString("CAMERA_POS", UtilsApp.gson.toJson(cameraState))
    } else {
      remove("CAMERA_POS")
    }
  }
  identityManager.cameraState = cameraState

  if (crop) {
    cropCamera()
  }
}
