package com.velvovex.mealpal.activity

import kotlinx.coroutines.delay

internal suspend fun ButterflyMainActivity.checkForShowingDialog(fast: Boolean) {
    // Waits 2.5 s when fast, otherwise 5 s, before checking pending state.
    delay(if (fast) 2_500L else 5_000L)
    // Only signal when nothing else is waiting to be shown
    if (supportFragmentManager.findFragmentByTag("MealPalDialog") == null &&
        identityManager.sessionState.value
    ) {
        identityManager.eventChannel.send(Unit)
    }
}
