// Stand-in for the Mapbox Maps SDK, written from this app's calls: EGL callback bodies that the app's
// merged callback class names. There is no EGL context behind the stand-in, so they do nothing.
package com.mapbox.maps.renderer.egl

import com.mapbox.maps.renderer.RendererError
import com.mapbox.maps.renderer.RendererSetupErrorListener
import java.util.LinkedList

object EGLCore {
    fun a(listeners: LinkedList<*>, listener: RendererSetupErrorListener) = Unit
    fun b(listeners: HashSet<*>, error: RendererError) = Unit
}
