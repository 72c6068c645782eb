/*
 * Keeps the user's saved map addresses and suburb addresses in LiveData, seeded from shared
 * preferences. It refreshes both lists from the API through RxJava and writes each fetched list
 * back to preferences, so the next launch starts from it. Lookup methods filter the in-memory map
 * address list by city. Create, update and city-change calls build request objects from a
 * Filter.Address or city id and return the API result without changing either cached list. The
 * companion converts response lists back into Filter.Address lists.
 */
package com.velvovex.mealpal.manager

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.request.CreateMapAddressRequest
import com.velvovex.mealpal.api.request.UpdateCityRequest
import com.velvovex.mealpal.api.request.UpdateMapAddressRequest
import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.onNetworkErrorReturn

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

import timber.log.Timber

class MapAddressManager(
    val api: MealPalApi
) {
    /**
     * Starts from the list cached under "map.addresses", the same key fetchMapAddresses2 writes, so
     * observers have data before any network call.
     */
    var mapAddresses: MutableLiveData<List<MapAddressResponse>?> =
        MutableLiveData(
            SharedPrefsManager.readPref(
                MPApp.app.sharedPrefsManager.preferences,
                key = "map.addresses",
                process = { json: String ->
                    UtilsApp.gson.fromJson<List<MapAddressResponse>>(
                        json,
                        object : TypeToken<List<MapAddressResponse>>() {}.type
                    )
                }
            ) as List<MapAddressResponse>?
        )
    /**
     * Seeded from the "suburb.addresses" preference, the same key fetchSuburbAddresses writes; a
     * missing key leaves the value null rather than an empty list.
     */
    var suburbAddresses = MutableLiveData<List<MapAddressResponse>?>(
        MPApp.app.sharedPrefsManager.preferences.getString(
            "suburb.addresses",
            null
        )?.let {
            UtilsApp.gson.fromJson<List<MapAddressResponse>>(
                it,
                object : TypeToken<List<MapAddressResponse>>() {}.type
            ) as List<MapAddressResponse>?
        }
    )

    fun fetchMapAddresses2(cityId: String): Observable<List<MapAddressResponse>?> =
        api.service.getMapAddresses(cityId).subscribeOn(Schedulers.io())
            .doOnNext {
                // doOnNext runs on the io scheduler, so postValue is used to hand the list to the
                // main thread.
                mapAddresses.postValue(it)
                MPApp.app.identityManager.mapAddresses.value = it
                // A null response removes the key instead of storing JSON, so the startup read of
                // "map.addresses" then yields null.
                MPApp.app.sharedPrefsManager.preferences.edit().let { editor ->
                    (it?.let { list -> editor.putString("map.addresses", UtilsApp.gson.toJson(list)) }
                        ?: editor.remove("map.addresses")).apply()
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .onNetworkErrorReturn(null) { mapAddresses.value }

    /**
     * Caches like fetchMapAddresses2 but leaves identityManager alone. Here observeOn comes after
     * onNetworkErrorReturn, so the fallback emission, given the current suburbAddresses value, is
     * also delivered on the main thread.
     */
    fun fetchSuburbAddresses(): Observable<List<MapAddressResponse>?> =
        api.service.suburbAddresses().subscribeOn(Schedulers.io())
            .doOnNext {
                suburbAddresses.postValue(it)
                MPApp.app.sharedPrefsManager.let { manager ->
                    if (it == null) manager.preferences.edit().remove("suburb.addresses")
                        .apply()
                    else manager.preferences.edit()
                        .putString("suburb.addresses", UtilsApp.gson.toJson(it)).apply()
                }
            }.onNetworkErrorReturn(null) { suburbAddresses.value }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns a new list of matching entries; a null cache or no match gives an empty list. A null
     * cityId matches only entries whose cityId is null.
     */
    fun getMapAddressesForCity(cityId: String?): List<MapAddressResponse> {
        mapAddresses.value?.filterTo(mutableListOf()) { cityId == it.cityId }
            ?.also { return it }
        return emptyList()
    }

    /**
     * Returns only the first match in list order: if two entries for city "5" both have isDefault
     * set, the earlier one wins.
     */
    fun getDefaultMapAddress(cityId: String?): MapAddressResponse? {
        mapAddresses.value?.filterTo(mutableListOf()) { it.cityId == cityId && it.isDefault }
            ?.also { return if (it.size > 0) it[0] else null }
        return null
    }

    /**
     * Emits the raw Retrofit Response with no body, so callers read the status themselves.
     */
    fun updateCity2(cityId: String?): Observable<Response<Void>> {
        val request = UpdateCityRequest(cityId)
        return api.service.updateCity(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    // lets try to create a map address
    suspend fun createMapAddress(mapAddress: Filter.Address): MapAddressResponse =
        CreateMapAddressRequest().apply {
            // New addresses are always created as non-default. lat and long must be set, or the !!
            // throws before any request is sent.
            addressType = mapAddress.type
            isDefault = false
            fullAddress = mapAddress.fullAddress
            latitude = mapAddress.lat!!
            longitude = mapAddress.long!!
            Timber.d("CityId: %s", mapAddress.cityId)
            cityId = mapAddress.cityId
        }
            .let {
                // The created address is returned but not added to mapAddresses, so the cache
                // shows it only after the next fetch.
                api.service.createMapAddress(it)
            }

    fun updateMapAddress(
        mapAddress: Filter.Address, isDefault: Boolean
    ): Observable<MapAddressResponse> {
        // Unlike creation, no cityId is sent, and the default flag comes from the caller.
        val request = UpdateMapAddressRequest().apply {
            fullAddress = mapAddress.fullAddress
            addressType = mapAddress.type
            latitude = mapAddress.lat!!
            longitude = mapAddress.long!!
            default = isDefault
        }
        // mapAddressId must be non-null. Addresses built by toFilterAddresses meet this because
        // they copy the response id.
        return api.service.updateMapAddress(mapAddress.mapAddressId!!, request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * Lets Java callers invoke this directly on MapAddressManager.
         */
        @JvmStatic
        fun toFilterAddresses(addresses: List<MapAddressResponse>): ArrayList<Filter.Address> {
            // Sized to the input and keeps its order; an empty input gives an empty ArrayList.
            return ArrayList<Filter.Address>(addresses.size).also { result ->
                addresses.forEach { address ->
                    result.add(
                        Filter.Address(
                            lat = address.lat,
                            long = address.long,
                            fullAddress = address.fullAddress,
                            shortAddress = address.shortAddress,
                            name = address.name,
                            type = address.addressType,
                            cityId = address.cityId,
                            mapAddressId = address.id
                        )
                    )
                }
            }
        }
    }
}
