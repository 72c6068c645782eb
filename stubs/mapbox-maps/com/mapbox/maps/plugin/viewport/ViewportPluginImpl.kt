// Stand-in for the Mapbox Maps SDK, written from this app's calls: the viewport transition
// completion that the app's merged callback class forwards to.
package com.mapbox.maps.plugin.viewport

import com.mapbox.maps.plugin.viewport.state.ViewportState
import kotlin.jvm.internal.Ref

class ViewportPluginImpl {
    companion object {
        /** A transition to [state] has ended; only the completion is passed on, to [listener]. */
        fun c(
            completed: Ref.BooleanRef,
            state: ViewportState,
            plugin: ViewportPluginImpl,
            listener: CompletionListener,
            isFinished: Boolean
        ) {
            listener.onComplete(isFinished)
        }
    }
}

fun interface CompletionListener {
    fun onComplete(isFinished: Boolean)
}
