/*
 * Drives a Mapbox map that shows one marker per restaurant from a stream of schedules, a user pin
 * at the current address, and a pulsing marker for the selected schedule. Construction loads a
 * style that holds the marker images and five GeoJSON source and symbol layer pairs. Once the
 * style loads, markers are drawn and the camera is placed from a saved state, the filter address,
 * or the first address to arrive. Camera changes are reported through MapHelperCallbacks, and each
 * idle map runs cropCamera, which queries the rendered markers and publishes their bounding box in
 * visibleBounds. Schedule and selection flows only feed the map after resetSubscriptions is
 * called.
 */
package com.velvovex.mealpal.map

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import app.map.listeners.MapHelperClickListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.observable.eventdata.MapIdleEventData
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.AnalyticsManager
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.utils.ReusablePackageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Every job and collector started here is launched in mainScope, so they are bound to that scope's
 * lifecycle.
 */
class MapHelper(
    analyticsManager: AnalyticsManager,
    resources: Resources,
    internal val mapView: MapView,
    internal val mapHelperCallbacks: MapHelperCallbacks,
    private val selectedSchedule: StateFlow<String?>,
    private val schedules: StateFlow<List<MapSchedule>>,
    internal val mainScope: LifecycleCoroutineScope
) : LifecycleObserver {

    /**
     * Receives the camera centre and zoom after moves; updateCameraPos decides when it fires.
     */
    interface MapHelperCallbacks {
        fun onCameraMoved(lat: Double, lon: Double, zoom: Double)
    }

    internal val mapboxMap: MapboxMap = mapView.getMapboxMap()

    /**
     * Set once the style finishes loading. Until then updateUserMarker returns early and plain
     * camera-change events are not forwarded.
     */
    private var styleLoaded = false
    /**
     * Id of the schedule whose pulse is running. A repeat highlight of the same id is ignored
     * until the animation ends and clears it.
     */
    private var highlightedScheduleId: String? = null

    /**
     * Both flags are changed under the class monitor in cropCamera. resetPending is also read
     * outside it by the background crop job, hence volatile.
     */
    @Volatile
    private var cropInProgress = false
    @Volatile
    private var resetPending = false


    /**
     * Bounding box of the markers cropCamera last found on screen. It is null after a redraw until
     * the next crop finishes.
     */
    internal val visibleBounds = MutableStateFlow<LatLngBounds?>(null)

    /**
     * The search place wins whenever it is non-null; otherwise the last filter with both
     * coordinates set is used. mapNotNull drops filters without a full address, and combine needs
     * a value from both flows. So the value stays null until such a filter arrives, even if a
     * search place exists. Example: filter (1.0, 2.0) with no search place gives (1.0, 2.0); a
     * later search place at (3.0, 4.0) gives (3.0, 4.0).
     */
    val addressLocation: StateFlow<Pair<Double, Double>?> = combine(
        MPApp.instance.filterManager.filterFlow.mapNotNull { filter ->
            filter.currentAddressLatitude?.let { lat ->
                filter.currentAddressLongitude?.let { lon -> lat to lon }
            }
        },
        MPApp.instance.identityManager.searchPlace.map { place ->
            place?.position?.let { it.latitude() to it.longitude() }
        }
    ) { address, searchPlace -> searchPlace ?: address }
        .stateIn(mainScope, SharingStarted.Eagerly, null)

    /**
     * Idle events report the camera even before the style loads, then start a crop. Plain camera
     * changes report only once styleLoaded is true.
     */
    private val mapListener = object : OnMapIdleListener, OnCameraChangeListener {

        override fun onMapIdle(eventData: MapIdleEventData) {
            updateCameraPos(force = true)
            cropCamera()
        }

        override fun onCameraChanged(eventData: CameraChangedEventData) {
            updateCameraPos(force = false)
        }
    }

    /**
     * Kept as an eagerly started StateFlow so chooseMarkerIcon can read its value synchronously.
     * It is lunch until the filter flow emits.
     */
    private val productType = MPApp.instance.filterManager.filterFlow.map {
        it.selectedProduct
    }.stateIn(mainScope, SharingStarted.Eagerly, ProductType.lunch)


    /**
     * Replaces the whole content of the source-map source, so it holds only the user pin. The pair
     * is (latitude, longitude) and is swapped into lng/lat order for GeoJSON. With an address, the
     * camera also eases there at lastZoom; with null, the pin is cleared and the camera stays put.
     */
    fun updateUserMarker(addressLatLon: Pair<Double, Double>?) {
        if (!styleLoaded) {
            return
        }
        mapboxMap.getStyle()?.getSourceAs<GeoJsonSource>("source-map")?.apply {
            if (addressLatLon != null) {
                val feature = Feature.fromGeometry(
                    Point.fromLngLat(
                        addressLatLon.second,
                        addressLatLon.first
                    ), JsonObject().apply {
                        // The poi property names the image the symbol layer draws; "user" matches
                        // the pin image registered in loadStyle.
                        addProperty("poi", "user")
                    }, "user"
                )
                featureCollection(FeatureCollection.fromFeature(feature))
                moveCamera(
                    addressLatLon.first,
                    addressLatLon.second,
                    zoom = lastZoom,
                    smoothPan = true
                )
            } else {
                featureCollection(FeatureCollection.fromFeatures(emptyList()))
            }
        }
    }

    /**
     * Style loading is asynchronous, so address updates that arrive before it finishes are dropped
     * by updateUserMarker; the load callback then draws the pin itself.
     */
    init {
        loadStyle()
        mapboxMap.addOnMapClickListener(MapHelperClickListener(this))

        mapView.gestures.rotateEnabled = false
        mapView.logo.enabled = false
        mapView.attribution.enabled = false
        mapView.compass.enabled = false
        mapView.scalebar.enabled = false
        mapboxMap.cameraAnimationsPlugin {
            mapboxMap.addOnMapIdleListener(mapListener)
            mapboxMap.addOnCameraChangeListener(mapListener)
        }

        addressLocation.onEach {
            updateUserMarker(it)
        }.launchIn(mainScope)
    }

    /**
     * Earlier collectors are cancelled first, so repeated calls never leave two collectors per
     * flow. Both flows are StateFlows, so each new collector starts with the current value and
     * triggers a highlight and a redraw at once.
     */
    fun resetSubscriptions() {
        subscriptions.forEach { it.cancel() }
        subscriptions.clear()

        selectedSchedule.onEach {
            highlightSchedule(it)
        }.launchIn(mainScope).let {
            subscriptions.add(
                it
            )
        }

        schedules.onEach {
            redrawMap()
        }.launchIn(mainScope).let {
            subscriptions.add(
                it
            )
        }
    }

    /**
     * Jobs of the active selection and schedule collectors, replaced on each resetSubscriptions
     * call.
     */
    private var subscriptions = mutableSetOf<Job>()

    /**
     * Draws the markers, re-applies the selection, clears visibleBounds and starts a new crop, in
     * that order. Any exception thrown in these steps is caught and discarded.
     */
    fun redrawMap() = mainScope.launch {
        runCatching {
            drawScheduleMarkers(schedules.value)
            highlightSchedule(selectedSchedule.value)
            visibleBounds.value = null
            cropCamera()
            mapboxMap.getStyle {

            }
        }
    }

    /**
     * Builds the features on a background dispatcher and writes the three sources on the main
     * thread. Schedules are grouped by restaurant id, which becomes the feature id, and a group
     * with no coordinates is skipped.
     */
    private suspend fun drawScheduleMarkers(mapSchedules: List<MapSchedule>) {
        withContext(Dispatchers.Default) {
            val soldOut = mutableListOf<Feature>()
            val available = mutableListOf<Feature>()
            val reserved = mutableListOf<Feature>()
            // one marker per restaurant
            mapSchedules.groupBy { it.restaurant.id }.forEach { (restaurantId, items) ->
                val coordinates = items.firstNotNullOfOrNull { it.coordinates } ?: return@forEach
                // The icon is picked from the whole group, so one image stands for the restaurant.
                val icon = chooseMarkerIcon(items, false)
                val properties = JsonObject().apply {
                    addProperty("poi", icon.imageId)
                }
                val feature = Feature.fromGeometry(
                    Point.fromLngLat(coordinates.longitude, coordinates.latitude),
                    properties,
                    restaurantId
                )
                // A group goes to the reservation source if any item is reserved, else to sold-out
                // if its icon is sold out, else to schedules. Example: two items of one
                // restaurant, one of them reserved, land only in Reservation.
                when {
                    items.any { it.reserved } -> reserved.add(feature)
                    icon.soldOut -> soldOut.add(feature)
                    else -> available.add(feature)
                }
            }
            // Each fromFeatures call replaces the source content, so restaurants missing from the
            // new list disappear from the map.
            withContext(Dispatchers.Main) {
                getGeoJsonSource(Layer.Soldout)?.featureCollection(FeatureCollection.fromFeatures(soldOut))
                getGeoJsonSource(Layer.Schedules)?.featureCollection(FeatureCollection.fromFeatures(available))
                getGeoJsonSource(Layer.Reservation)?.featureCollection(FeatureCollection.fromFeatures(reserved))
            }
        }
    }

    /**
     * Returns null while no style is loaded or the source is not in it.
     */
    internal fun getGeoJsonSource(layer: Layer): GeoJsonSource? =
        mapboxMap.getStyle()?.getSourceAs<GeoJsonSource>(layer.sourceId)

    /**
     * Registers every MapIcons image shrunk by 20 px in width and height, and the user pin at full
     * size, then adds the source and layer pairs. Layers added later draw above earlier ones, so
     * the selection layer is on top and sold-out is at the bottom.
     */
    private fun loadStyle() {
        mapboxMap.loadStyle(

            style(Style.MAPBOX_STREETS) {
                for (marker in MapIcons.values()) {
                    createDrawableBitmap(marker.iconRes, 20)?.let {
                        addImage(
                            image(
                                marker.imageId
                            ) {
                                bitmap(it)
                            }
                        )
                    }
                }
                createDrawableBitmap(R.drawable.ic_address_pin, 0)?.let {
                    addImage(
                        image(
                            "user"
                        ) {
                            bitmap(it)
                        }
                    )
                }

                addSourceAndLayer(Layer.Soldout)
                addSourceAndLayer(Layer.Schedules)
                addSourceAndLayer(Layer.Map)
                addSourceAndLayer(Layer.Reservation)
                addSourceAndLayer(Layer.Selection)
            },
            {
                // After markers are drawn, the camera goes to the saved camera state, else to the
                // filter address, else it waits for the first address.
                redrawMap()
                styleLoaded = true
                val cameraState = MPApp.instance.identityManager.savedCameraState
                val filter = MPApp.instance.filterManager.filterFlow.value
                val addressLatLon = filter.currentAddressLatitude?.let { lat ->
                    filter.currentAddressLongitude?.let { lon -> lat to lon }
                }
                when {
                    // The saved centre's altitude is passed as cameraZoom, which becomes the third
                    // coordinate of the new centre point.
                    cameraState != null -> moveCamera(
                        cameraState.center.latitude(),
                        cameraState.center.longitude(),
                        cameraState.center.altitude(),
                        cameraState.zoom,
                        true
                    )
                    addressLatLon != null -> moveCamera(
                        addressLatLon.first,
                        addressLatLon.second,
                        null,
                        lastZoom,
                        true
                    )
                    else -> {
                        // With no known position, only the zoom is set, and updateFirstAddressPos
                        // later moves to the first address that arrives.
                        mapboxMap.setCamera(CameraOptions.Builder().zoom(lastZoom).build())
                        updateFirstAddressPos()
                    }
                }
                // Here the pin comes from the filter address only; a search place reaches it
                // through the addressLocation collector.
                if (addressLatLon != null) {
                    updateUserMarker(addressLatLon)
                }
            },
            object : OnMapLoadErrorListener {
                // Each load error is logged and the whole style load starts again.
                override fun onMapLoadError(eventData: MapLoadingErrorEventData) {
                    CrashlyticsWrapper.logException(NullPointerException("Mapbox style not loaded"))
                    loadStyle()
                }
            }
        )

    }


    /**
     * Renders the drawable at its intrinsic size minus reduceSize in each dimension, so the image
     * is scaled down, not cropped. Example: a 60x80 drawable with reduceSize 20 becomes a 40x60
     * bitmap. Returns null when the resource cannot be loaded.
     */
    private fun createDrawableBitmap(@DrawableRes vectorDrawable: Int, reduceSize: Int): Bitmap? {
        val drawable: Drawable = ContextCompat.getDrawable(mapView.context, vectorDrawable) ?: return null

        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth - reduceSize,
            drawable.intrinsicHeight - reduceSize, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth - reduceSize, drawable.intrinsicHeight - reduceSize)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Runs as a coroutine on mainScope and reads the camera state when it runs. force skips the
     * styleLoaded check, as map idle events need.
     */
    private fun updateCameraPos(force: Boolean) = mainScope.launch {
        if (!force && !styleLoaded) return@launch
        val cameraState = mapboxMap.cameraState
        mapHelperCallbacks.onCameraMoved(
            cameraState.center.latitude(),
            cameraState.center.longitude(),
            cameraState.zoom
        )
    }

    /**
     * Suspends until addressLocation first holds a non-null pair, then jumps there without
     * animation.
     */
    private fun updateFirstAddressPos() = mainScope.launch {
        val address = addressLocation.filterNotNull().first()
        moveCamera(address.first, address.second, zoom = lastZoom, smoothPan = false)
    }

    /**
     * lat and lon become a lng/lat point; cameraZoom, when given, is stored as that point's
     * altitude, and zoom sets the zoom level. A smooth pan eases and leaves reporting to
     * camera-change events; a jump sets the camera and reports it once.
     */
    internal fun moveCamera(
        lat: Double,
        lon: Double,
        cameraZoom: Double? = null,
        zoom: Double?,
        smoothPan: Boolean = false
    ) {
        Log.logDebug(TAG_MAP_SCHEDULE, "move camera lat $lat lng $lon, zoom $zoom")
        val prevCenter = mapboxMap.cameraState.center
        val dLat = abs(lat - prevCenter.latitude())
        val dLon = abs(lon - prevCenter.longitude())
        // no position yet, or already centered there
        if (lat == 0.0 || lon == 0.0 || (dLat < 0.0001 && dLon < 0.0001)) return

        var cameraPositionBuilder =
                if (cameraZoom != null) {
                    CameraOptions.Builder().center(Point.fromLngLat(lon, lat, cameraZoom))
                } else {
                    CameraOptions.Builder().center(Point.fromLngLat(lon, lat))
                }
            if (zoom != null) {
                cameraPositionBuilder = cameraPositionBuilder.zoom(zoom)
            }

        if (smoothPan) {
            mapboxMap.easeTo(
                cameraPositionBuilder.build()
            )
        } else {
            mapboxMap.setCamera(
                cameraPositionBuilder.build()
            )
            updateCameraPos(false)

        }
    }

    /**
     * A null id keeps the current highlight. An unknown id, or a schedule without coordinates,
     * empties the selection source.
     */
    fun highlightSchedule(id: String?) {
        if (id == null) return
        val schedule = schedules.value.firstOrNull { map ->
            map.schedule.id == id
        }
        if (schedule?.coordinates == null) {
            mapboxMap.getStyle()?.getSourceAs<GeoJsonSource>("source-selection")?.apply {
                featureCollection(FeatureCollection.fromFeatures(listOf()))
            }
            return
        }
        // Skips a second highlight of the same schedule while its pulse is still running.
        if (highlightedScheduleId == schedule.schedule.id) return

        // Builds a one-entry JSON object whose poi names the circle variant of the schedule's
        // icon.
        val properties: JsonObject = JsonParser.parseString(
            "{\"poi\": \"${chooseMarkerIcon(
                listOf(schedule),
                true
            ).imageId}\"}"
        ).asJsonObject
        mapboxMap.getStyle()?.getSourceAs<GeoJsonSource>("source-selection")?.apply {
            val feature = Feature.fromGeometry(
                Point.fromLngLat(
                    schedule.coordinates!!.longitude,
                    schedule.coordinates!!.latitude
                ), properties, schedule.restaurant.id
            )
            // feature() replaces the source content with this one feature, so at most one marker
            // is selected at a time.
            feature(feature)
        }
        // short pulse of the selected marker
        ValueAnimator().apply {
            // The icon size goes 1 to 1.3 and back over 400 ms. The layer is looked up by the
            // source id because layer and source ids match.
            setObjectValues(1f, 1.3f, 1f)
            duration = 400
            addUpdateListener { it ->
                mapboxMap.getStyle()?.getLayerAs<SymbolLayer>(Layer.Selection.sourceId)?.iconSize(
                        (it.animatedValue as Float).toDouble()
                    )
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) = Unit
                // Clearing the id lets the same schedule pulse again on its next selection.
                override fun onAnimationEnd(animator: Animator) {
                    highlightedScheduleId = null
                }

                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationStart(animator: Animator) = Unit
            })
            start()
        }
        highlightedScheduleId = schedule.schedule.id
    }

    /**
     * Uses the first item that is reserved or has stock, else the last item. A reserved item gets
     * the reserved icon for the current product type unless forceCircle is set.
     */
    internal fun chooseMarkerIcon(mapItems: List<MapSchedule>, forceCircle: Boolean): MapIcons {
        val item = mapItems.firstOrNull { it.reserved || it.inventoryCount > 0 } ?: mapItems.last()
        if (item.reserved && !forceCircle) {
            return when (productType.value) {
                ProductType.lunch -> {
                    MapIcons.LunchReserved
                }
                ProductType.dinner -> {
                    MapIcons.DinnerReserved
                }
            }
        }
        // The people count is the workpals size capped at 9, and 0 for a reserved item in circle
        // mode. Example: 12 workpals give 9.
        val peopleCount = if (item.reserved && forceCircle) 0 else
            max(
                min(item.workpals?.size ?: 0, 9), 0
            )
        // A reserved item with zero inventory is never counted as sold out.
        val soldOut = (item.inventoryCount == 0) && !item.reserved
        val reusable = ReusablePackageUtils.isReusablePackagingEnabled(item.schedule.packaging)
        // The product type only takes part in the match when no people are shown. If no MapIcons
        // entry matches all five fields, Lunch is returned.
        val dining = if (peopleCount == 0) productType.value else null
        MapIcons.values().firstOrNull {
            it.peopleCount == peopleCount && it.circle == forceCircle && it.soldOut == soldOut && it.productType == dining && it.reusable == reusable
        }?.let {
            return it
        }
        return MapIcons.Lunch
    }

    // A call while a crop is running schedules exactly one more pass after it.
    @Synchronized
    internal fun cropCamera() {
        // Overlapping calls collapse into a pending flag, so any number of calls during a crop
        // yields one rerun.
        if (cropInProgress) {
            resetPending = true
            Log.logDebug(TAG_MAP_SCHEDULE, "need reset")
            return
        }
        cropInProgress = true

        mainScope.launch(Dispatchers.Default) {
            // The 150 ms wait lets rendering settle before the query.
            delay(150)

            runCatching {
                // The query runs on the main thread. Its callback resumes the coroutine with the
                // features of the three marker layers inside the full view box, or with null when
                // the query fails.
                val bounds = withContext(Dispatchers.Main) {
                    suspendCoroutine<List<QueriedFeature>?> { continuation ->
                        mapboxMap.queryRenderedFeatures(
                            RenderedQueryGeometry(
                                ScreenBox(
                                    ScreenCoordinate(0.0, 0.0),
                                    ScreenCoordinate(mapView.width.toDouble(), mapView.height.toDouble())
                                )
                            ),
                            RenderedQueryOptions(
                                listOf(Layer.Soldout.sourceId, Layer.Schedules.sourceId, Layer.Reservation.sourceId),
                                null
                            )
                        ) { result ->
                            continuation.resume(result.value)
                        }
                    }
                }
                // lastZoom lives in the companion, so later camera moves and new instances reuse
                // the zoom seen at the last crop.
                lastZoom = withContext(Dispatchers.Main) { mapboxMap.cameraState.zoom }

                val boundingBoxLatLngBuilder = LatLngBounds.builder()
                var count = 0
                // A point adds one position. Any other geometry adds both corners of its bbox, if
                // it has one, counting two.
                bounds?.forEach {
                    val geometry = it.feature.geometry()
                    when (geometry) {
                        is Point -> {
                            boundingBoxLatLngBuilder.include(geometry.toLatLng())
                            count++
                        }
                        else -> {
                            geometry?.bbox()?.let {
                                boundingBoxLatLngBuilder.include(it.northeast().toLatLng())
                                count++
                                boundingBoxLatLngBuilder.include(it.southwest().toLatLng())
                                count++
                            }
                        }
                    }
                }
                Log.logDebug(TAG_MAP_SCHEDULE, "calc $count points")
                // LatLngBounds.Builder.build throws when no point was included, so (0, 0) is added
                // when nothing was found.
                if (count == 0) {
                    boundingBoxLatLngBuilder.include(LatLng(0.0, 0.0))
                }

                // A result is dropped when another crop was requested meanwhile, because the rerun
                // will compute fresh bounds.
                if (!resetPending) {
                    val result = boundingBoxLatLngBuilder.build()
                    // Bounds are only written when a corner changed.
                    if (visibleBounds.value?.northeast == result.northeast &&
                        visibleBounds.value?.southwest == result.southwest
                    ) {
                        Log.logDebug(TAG_MAP_SCHEDULE, "skip duplicate")
                    } else {
                        visibleBounds.value = result
                        Log.logDebug(TAG_MAP_SCHEDULE, "set result ${visibleBounds.value}")
                    }

                } else {
                    Log.logDebug(TAG_MAP_SCHEDULE, "skip for new result")
                }
            }
            // Failures inside runCatching still reach this block, so they clear cropInProgress. A
            // pending request clears its flag and starts exactly one new crop.
            synchronized(this@MapHelper) {
                cropInProgress = false
                if (resetPending) {
                    resetPending = false
                    cropCamera()
                }
            }
        }
    }

    // Each layer uses its source id as layer id as well.
    sealed class Layer(val sourceId: String, val visible: Boolean?) {
        /**
         * The visible value is passed to iconAllowOverlap when the layer is built; Selection
         * passes null and keeps the default.
         */
        object Soldout : Layer("source_sold_out", true)
        object Schedules : Layer("source-schedules", true)
        object Selection : Layer("source-selection", null)
        object Reservation : Layer("source-reservation", false)
        object Map : Layer("source-map", true)
    }

    companion object {
        private const val TAG_MAP_SCHEDULE = "MAP_SCHE"

        /**
         * Zoom used for camera moves, starting at 11 until a crop records the real zoom. It is
         * shared by all instances.
         */
        var lastZoom = 11.0

        /**
         * Adds an empty GeoJSON source and a symbol layer with the same id, which draws each
         * feature with the image named by its poi property.
         */
        private fun StyleExtensionImpl.Builder.addSourceAndLayer(layer: Layer) {
            addSource(geoJsonSource(layer.sourceId) {

            })
            addLayer(symbolLayer(layer.sourceId, layer.sourceId) {
                iconImage(get("poi"))
                layer.visible?.let { iconAllowOverlap(it) }
            })
        }

        /**
         * Converts GeoJSON lng/lat order to the latitude-first order of LatLng.
         */
        private fun Point.toLatLng() = LatLng(latitude(), longitude())
    }
}
