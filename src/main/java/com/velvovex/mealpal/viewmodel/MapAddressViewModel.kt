/*
 * Drives the map-address screen by turning address operations into one observable state. Each
 * public method first sets InProgress and later replaces it with Fetched, Created, Deleted,
 * Updated or Error. RxJava chains are kept in the inherited disposables, while create and delete
 * run as coroutines in viewModelScope. Selecting a city or changing the default address also
 * pushes the default into the filter manager, refreshes the identity session and reloads the
 * planner and legacy menu, in that order. The managers are field-injected and must be set before
 * any method is called.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.api.response.MapAddressResponse
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.model.states.MapAddressState
import com.velvovex.mealpal.service.identity.IdentityManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MapAddressViewModel : DisposableViewModel() {
    @Inject
    lateinit var mapAddressManager: MapAddressManager

    @Inject
    lateinit var filterManager: FilterManager

    @Inject
    lateinit var plannerManager: PlannerManager

    @Inject
    lateinit var identityManager: IdentityManager

    /**
     * Starts as null so collectors can tell that no operation has begun; state exposes it
     * read-only.
     */
    private val mutableState = MutableStateFlow<MapAddressState?>(null)
    val state : StateFlow<MapAddressState?> = mutableState.asStateFlow()

    fun citySelected(cityId: String) {
        mutableState.value = MapAddressState.InProgress()

        // The city update runs on its own and its result and errors are ignored, so a failure here
        // never changes state.
        val updateCityObservable = mapAddressManager.updateCity2(cityId).subscribe({ }, { })
        disposables.add(updateCityObservable)

        // The steps run in order: fetch the city's addresses, copy its default address (if any)
        // into the filter, refresh the session, observe the city's planner, then fetch the menu. A
        // failure at any step skips the rest and reaches the Error branch.
        val fetchObs =
                mapAddressManager.fetchMapAddresses2(cityId)
                .map { mapAddressManager.getDefaultMapAddress(cityId)?.let { defaultMapAddrs -> filterManager.updateAddress(defaultMapAddrs.toFilterAddress()) }; Unit }
                .flatMap { identityManager.refreshSession() }
                .flatMap { plannerManager.observePlanner(cityId) }
                .flatMap { plannerManager.fetchLegacyMenuWithInventories() }

        // Work runs on the io scheduler and state is set on the main thread; Fetched reads the
        // addresses back from the manager rather than from the emitted value.
        disposables.add(fetchObs
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { mutableState.value = MapAddressState.Fetched(mapAddressManager.getMapAddressesForCity(cityId)) },
                        { mutableState.value = MapAddressState.Error(ApiError.fromThrowable(it)) }
                )
        )
    }

    fun createMapAddresses(address: Filter.Address) {
        viewModelScope.launch {
            mutableState.value = MapAddressState.InProgress()
            // InProgress is replaced by Created on success or by Error for any Throwable thrown by
            // the create call.
            mutableState.value = try {
                mapAddressManager.createMapAddress(address)
                MapAddressState.Created()
            } catch (t: Throwable) {
                MapAddressState.Error(ApiError.fromThrowable(t))
            }
        }
    }

    fun deleteMapAddress(mapAddressId: String) {
        viewModelScope.launch {
            mutableState.value = MapAddressState.InProgress()
            mutableState.value = try {
                // Calls the manager's API service directly, so nothing else is updated after the
                // delete.
                mapAddressManager.api.service.deleteMapAddress(mapAddressId)
                MapAddressState.Deleted()
            } catch (t: Throwable) {
                MapAddressState.Error(ApiError.fromThrowable(t))
            }
        }
    }

    fun fetchMapAddresses(cityId: String) {
        mutableState.value = MapAddressState.InProgress()
        val fetchObservable2 = mapAddressManager.fetchMapAddresses2(cityId)
        // No schedulers are applied here, so the callbacks run on whatever thread the manager's
        // observable emits on.
        disposables.add(fetchObservable2.subscribe(
            { mutableState.value = MapAddressState.Fetched(mapAddressManager.getMapAddressesForCity(cityId)) },
            { mutableState.value = MapAddressState.Error(ApiError.fromThrowable(it)) }
        ))
    }

    /**
     * A null address or one that is already default leaves state untouched.
     */
    fun updateDefaultAddress(address: MapAddressResponse?) {
        address?.let {
            if(!it.isDefault) {
                // The previous default is looked up by city before this address's flag is flipped,
                // so the lookup still finds the old one.
                val prevDefault = mapAddressManager.getDefaultMapAddress(address.cityId)
                // Both flags are changed in place on the response objects before either save is
                // sent.
                address.isDefault = true
                prevDefault?.let {
                    it.isDefault = false
                    mutableState.value = MapAddressState.InProgress()
                    val update1 = mapAddressManager.updateMapAddress(address.toFilterAddress(), true)
                    val update2 = mapAddressManager.updateMapAddress(prevDefault.toFilterAddress(), false)

                    // Both addresses are saved before the session and planner are refreshed
                    val updateVenueTreasObs = Observable.zip(
                            update1, update2, { _, _ ->  Unit })
                            .map {
                                // Runs only once both saves have emitted; the planner is observed
                                // for the address's city, or the current city's planner if cityId
                                // is null.
                                filterManager.updateAddress(address.toFilterAddress())
                            }
                            .flatMap { identityManager.refreshSession() }
                            .flatMap { address.cityId?.let { plannerManager.observePlanner(it) } ?: plannerManager.observeCurrentCityPlanner() }
                            .flatMap {plannerManager.fetchLegacyMenuWithInventories() }

                    disposables.add(updateVenueTreasObs.subscribe(
                            { mutableState.value = MapAddressState.Updated() },
                            { mutableState.value = MapAddressState.Error(ApiError.fromThrowable(it)) }
                    ))
                } ?: run {
                    // With no previous default, only this address is saved, now carrying isDefault
                    // = true.
                    updateMapAddress(address)
                }
            }
        }

    }

    fun updateMapAddress(mapAddress: MapAddressResponse) {
        mutableState.value = MapAddressState.InProgress()
        // Saves with the address's own isDefault flag and, unlike the default change, refreshes
        // nothing else.
        val updateObservable2 = mapAddressManager.updateMapAddress(mapAddress.toFilterAddress(), mapAddress.isDefault)

        disposables.add(updateObservable2.subscribe(
            { mutableState.value = MapAddressState.Updated() },
            { mutableState.value = MapAddressState.Error(ApiError.fromThrowable(it)) }
        ))
    }
}
