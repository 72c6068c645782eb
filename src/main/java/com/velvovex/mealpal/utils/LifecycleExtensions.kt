package com.velvovex.mealpal.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenCreated
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

// Collects the flow only while the owner is at least STARTED.
fun <T> Flow<T>.collectSafety(owner: LifecycleOwner, block: (suspend (T) -> Unit)? = null) {
    owner.lifecycleScope.launch {
        // Leaving STARTED cancels collection; re-entering STARTED starts a fresh collect of the
        // flow.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // With a null block the flow is still collected and its values dropped.
            collect { block?.invoke(it) }
        }
    }
}

// Runs the block in the owner's scope, paused while the lifecycle is below the required state.
fun LifecycleOwner.launchSafety(block: suspend () -> Unit) = lifecycleScope.launch {
    this@launchSafety.lifecycle.whenCreated { block() }
}
