// Stand-in for the Mapbox Maps SDK, written from this app's calls: keeps the camera, the loaded
// style and the listeners; renders nothing. Screen positions come from a plain equirectangular
// mapping of the stored camera (512 px per 360 degrees at zoom 0, camera center in the view center).
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import android.view.View
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import kotlin.math.pow

class MapboxMap internal constructor(private val view: View) {

    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var style: Style? = null
    private val styleCallbacks = mutableListOf<Style.OnStyleLoaded>()
    private val idleListeners = mutableListOf<OnMapIdleListener>()
    private val cameraChangeListeners = mutableListOf<OnCameraChangeListener>()
    internal val mapClickListeners = mutableListOf<OnMapClickListener>()
    private val cameraAnimations = CameraAnimationsPlugin()

    val cameraState: CameraState
        get() = CameraState(center, EdgeInsets(0.0, 0.0, 0.0, 0.0), zoom, 0.0, 0.0)

    /**
     * The style is built from the extension on the next main-loop turn, then onStyleLoaded and the
     * waiting getStyle callbacks get it. Loading never fails, so the error listener is not called.
     */
    fun loadStyle(
        styleExtension: StyleExtensionImpl,
        onStyleLoaded: Style.OnStyleLoaded,
        @Suppress("UNUSED_PARAMETER") onMapLoadErrorListener: OnMapLoadErrorListener
    ) {
        style = null
        Handler(Looper.getMainLooper()).post {
            val loaded = Style(styleExtension)
            style = loaded
            onStyleLoaded.onStyleLoaded(loaded)
            val waiting = styleCallbacks.toList()
            styleCallbacks.clear()
            waiting.forEach { it.onStyleLoaded(loaded) }
        }
    }

    /** The loaded style, or null while none is loaded. */
    fun getStyle(): Style? = style

    /** Calls back at once when a style is loaded, otherwise when the next one is. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        style?.let { onStyleLoaded.onStyleLoaded(it) } ?: styleCallbacks.add(onStyleLoaded)
    }

    /** Applies the options that are set and tells the camera change listeners. */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it }
        cameraChangeListeners.toList().forEach { it.onCameraChanged(CameraChangedEventData()) }
    }

    fun getSize(): Size = Size(view.width.toFloat(), view.height.toFloat())

    /**
     * Answers at once with the features of the given layers' GeoJSON sources whose points fall
     * inside the screen box; all layers when no ids are given.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryFeaturesCallback
    ) {
        val box = geometry.screenBox
        val layers = style?.layers.orEmpty().filter { options.layerIds?.contains(it.layerId) ?: true }
        val found = layers.flatMap { layer ->
            style?.source(layer.sourceId)?.features.orEmpty().filter { feature ->
                val point = feature.geometry() as? Point ?: return@filter false
                val screen = pixelForCoordinate(point)
                screen.x in box.min.x..box.max.x && screen.y in box.min.y..box.max.y
            }.map { QueriedFeature(it) }
        }
        callback.run(Expected(found))
    }

    private fun pixelForCoordinate(point: Point): ScreenCoordinate {
        val pixelsPerDegree = 512.0 * 2.0.pow(zoom) / 360.0
        return ScreenCoordinate(
            view.width / 2.0 + (point.longitude() - center.longitude()) * pixelsPerDegree,
            view.height / 2.0 - (point.latitude() - center.latitude()) * pixelsPerDegree
        )
    }

    /** A tap on the view at (x, y): the map click listeners hear its point until one consumes it. */
    internal fun click(x: Float, y: Float) {
        val pixelsPerDegree = 512.0 * 2.0.pow(zoom) / 360.0
        val point = Point.fromLngLat(
            center.longitude() + (x - view.width / 2.0) / pixelsPerDegree,
            center.latitude() - (y - view.height / 2.0) / pixelsPerDegree
        )
        mapClickListeners.toList().any { it.onMapClick(point) }
    }

    /** Stored only: the stand-in never goes idle on its own. */
    fun addOnMapIdleListener(onMapIdleListener: OnMapIdleListener) {
        idleListeners.add(onMapIdleListener)
    }

    fun addOnCameraChangeListener(onCameraChangeListener: OnCameraChangeListener) {
        cameraChangeListeners.add(onCameraChangeListener)
    }

    fun cameraAnimationsPlugin(function: CameraAnimationsPlugin.() -> Unit) {
        cameraAnimations.function()
    }
}
