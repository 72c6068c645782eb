package com.velvovex.mealpal

/**
 * Remembers the screen the user is looking at (an activity, a dialog or a prompt). A screen
 * registers itself when it opens and clears the slot when it closes, but only while the slot still
 * holds that screen, so a screen opened since then is not cleared.
 */
class AppTracker private constructor() {

    @Volatile
    var trackedScreen: Any? = null

    companion object {
        @get:JvmName("instanceValue")
        val instance: AppTracker = AppTracker()

        @JvmStatic
        fun getInstance(): AppTracker = instance
    }
}
