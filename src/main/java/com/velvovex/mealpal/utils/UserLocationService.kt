package com.velvovex.mealpal.utils

import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.core.utils.TextUtils
import com.mapbox.geojson.Point
import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.service.identity.IdentityManager
import java.io.IOException
import java.util.Locale

/**
 * Service class  for user location
 */
open class UserLocationService(
    val filterManager: FilterManager,
    val mapAddressManager: MapAddressManager,
    val identityManager: IdentityManager,
    val accessToken: String
) {

    /**
     * Method to fetch and search map address
     */
    fun searchAddresses(query: String): List<MapAddressResponse> {
        val product = identityManager.getProduct(filterManager.filterFlow.value.selectedProduct)
        // blockingSingle blocks the calling thread until a value arrives. It falls back to an
        // empty list if the stream completes empty.
        if (product?.disposition=="suburb") { // suburb products load the suburb addresses first
            // The suburb result is discarded. Only its completion before the query fetch matters
            // here.
            mapAddressManager.fetchSuburbAddresses().blockingSingle(emptyList())

        }
        val addresses = mapAddressManager.fetchMapAddresses2(query).blockingSingle(emptyList())
        return addresses ?: emptyList()
    }

    @Throws(IOException::class)
    fun reverseGeocode(
        latitude: Double?, longitude: Double?,
        cityId: String?
    ): Filter.Address? {
        var filterAddress: Filter.Address? = null
        // If either coordinate is null, the method returns null without any network call.
        if (latitude != null && longitude != null) {
            // Point takes longitude first.
            val point = Point.fromLngLat(longitude, latitude)
            val client = MapboxGeocoding.builder()
                .accessToken(accessToken)
                .query(String.format(Locale.US, "%s,%s", TextUtils.formatCoordinate(point.longitude()), TextUtils.formatCoordinate(point.latitude())))
                .geocodingTypes("address")
            FilterManager.geocodingBaseUrl?.let { client.baseUrl(it) }
            identityManager.currentUser?.city.let { city ->
                val cityLat = city?.latitude?.toDoubleOrNull()
                val cityLng = city?.longitude?.toDoubleOrNull()
                if (cityLng != null && cityLat != null) {
                    client.proximity( Point.fromLngLat(cityLng, cityLat))
                }
            }

            // This is a synchronous network call. An IOException propagates to the caller.
            val response = client.build().cloneCall().execute()

            // An unsuccessful response or one with no features returns null and leaves the filter
            // address unchanged.
            if (response.isSuccessful) {
                val features = response.body()?.features()?.firstOrNull()
                if (features != null) {
                    // The stored coordinates are the requested ones, not the feature's. The
                    // address type is always "other".
                    filterAddress = Filter.Address(
                        latitude,
                        longitude,
                        features.placeName(),
                        features.text(),
                        null,
                        "other",
                        cityId,
                        features.id()
                    )
                    // Besides returning the address, this updates the shared filter.
                    filterManager.updateAddress(filterAddress)

                }
            }
        }
        return filterAddress
    }

    fun selectDefaultAddress(fetchedAddresses: List<MapAddressResponse>): Filter.Address? {
        // Prefers the address flagged as default. Otherwise it falls back to the first one, so an
        // empty list throws NoSuchElementException.
        val defaultAddress: MapAddressResponse? = fetchedAddresses.firstOrNull { it.isDefault }
        val selectedAddress = defaultAddress?.let {
            Filter.Address(
                it.lat,
                it.long,
                it.fullAddress,
                it.shortAddress,
                it.name,
                it.addressType,
                it.cityId,
                it.id
            )
        } ?: fetchedAddresses.first().toFilterAddress()

        filterManager.updateAddress(selectedAddress)
        // Returns the value read back from the filter flow after the update.
        return filterManager.filterFlow.value.address
    }

    /**
     * Method to determine current location
     */
    @Throws(IOException::class)
    fun resolveCurrentAddress(): Filter.Address? {
        val user = identityManager.currentUser
        var currentAddress = user?.workspace?.getFilterAddress()
        // Fallback order is workspace address, then last reservation coordinates, then the city
        // centre.
        if (currentAddress == null) {
            val reservationUser = identityManager.currentUser
            var lat = reservationUser?.lastReservationCoordinates?.latitude?.toDoubleOrNull()
            var long = reservationUser?.lastReservationCoordinates?.longitude?.toDoubleOrNull()
            var city = reservationUser?.city
            currentAddress = reverseGeocode(
                lat, long, city?.id
            )
            if (currentAddress == null) {
                val cityUser = identityManager.currentUser
                lat = cityUser?.city?.latitude?.toDouble()
                long = cityUser?.city?.longitude?.toDouble()
                city = cityUser?.city
                currentAddress = reverseGeocode(
                    lat, long, city?.id
                )
            }
        }
        return currentAddress
    }
}
