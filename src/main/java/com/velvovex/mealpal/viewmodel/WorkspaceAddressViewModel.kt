/*
 * Runs the workspace-address part of signup. It searches places and companies, stores the chosen
 * address and floor, and reports every outcome as a WorkspaceAddressState on one LiveData. Network
 * calls run in viewModelScope and post InProgress first, then either a result or Error.
 * confirmCompanyAddress later combines company, companyAddress and floorNumber into one
 * CompanyAddressSelected state. The three lateinit dependencies must be injected before any method
 * that uses them runs.
 */
package com.velvovex.mealpal.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.response.CompanyAddressResponse
import com.velvovex.mealpal.api.response.CompanyResponse
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.model.states.WorkspaceAddressState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.OrdinalHelper
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WorkspaceAddressViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var api: MealPalApi

    @Inject
    lateinit var filterManager: FilterManager

    @Inject
    lateinit var identityManager: IdentityManager

    private val _state: MutableLiveData<WorkspaceAddressState> = MutableLiveData()
    val state: MutableLiveData<WorkspaceAddressState>
        get() = _state

    internal val _events = Channel<Unit>()
    /**
     * receiveAsFlow hands each value sent to _events to only one collector.
     */
    val events: Flow<Unit> = _events.receiveAsFlow()

    /**
     * Set by selectMapboxAddress and read by confirmCompanyAddress; it stays null until a place is
     * chosen.
     */
    internal var companyAddress: CompanyAddressResponse? = null
    var company: CompanyResponse? = null
    /**
     * Defaults to 0, which formats as the lowercased main label.
     */
    internal var floorNumber: Int = 0

    fun selectMapboxAddress(address: SearchPlace) {
        // Create a CompanyAddressResponse object from the selected address
        companyAddress = CompanyAddressResponse().apply {
            this.address = address.shortAddress
            fullAddress = address.name
            // Coordinates are stored as strings and stay unset when the place has no position.
            address.position?.let { position ->
                lat = position.latitude().toString()
                long = position.longitude().toString()
            }
            locality = address.locality
            neighborhood = address.neighborhood
            place = address.place
            postcode = address.postcode
            region = address.region
            country = address.country
        }
        _state.value = WorkspaceAddressState.MapboxAddressSelected(companyAddress!!)
    }
    fun selectFloor(value: String) {
        // Text that is not a whole number, such as "2a" or an empty field, falls back to 0, the
        // main floor.
        val floor = value.toIntOrNull() ?: 0
        floorNumber = floor
        _state.value = WorkspaceAddressState.FloorSelected(formatFloorOrdinal(floor))
    }

    /**
     * Floors of 0 or below give the lowercased main string. Floors 1 to 19 read the ordinals array
     * at floor − 1, so floor 3 reads index 2. Floors 20 to 99 use getOrdinalWords, floors 100 to
     * 199 are built from the hundreds arrays, and floors above 199 use toOrdinalString.
     */
    fun formatFloorOrdinal(floor: Int): String {
        return when {
            floor <= 0 -> {
                // String resource "main", lowercased
                getApplication<MPApp>().getString(R.string.main).lowercase()

            }
            floor < 1 ->
                ""

            floor < 20 ->
                MPApp.appContext.resources.getStringArray(R.array.ordinals)[floor - 1]

            floor in 20..99 ->
                OrdinalHelper.getOrdinalWords(floor)

            floor in 100..199 -> {
                if (floor == 100) {
                    // 100 uses the first entry of the hundreds ordinals
                    MPApp.appContext.resources.getStringArray(R.array.hundreds_ordinals)[0]
                } else {
                    // For 101 to 199, the hundreds prefix is joined with the remainder's words
                    // through a string pattern; for 145, rest is 45 and getOrdinalWords(45) fills
                    // the second slot.
                    val hundredsPrefix = MPApp.appContext.resources.getStringArray(R.array.hundreds)[0]
                    val rest           = floor - 100

                    MPApp.appContext.resources.getString(
                        R.string.hundred_ordinal_pattern,
                        hundredsPrefix,
                        OrdinalHelper.getOrdinalWords(rest)
                    )
                }
            }

            floor > 199 ->
                OrdinalHelper.toOrdinalString(floor)

            else ->
                floor.toString()
        }
    }




    /**
     * Any thrown failure, including a failed request, becomes an Error state that carries the
     * throwable.
     */
    fun fetchCompanyAddresses(companyId: String) {
        viewModelScope.launch {
            _state.value = WorkspaceAddressState.InProgress()
            _state.value = try {
                val companyAddresses = api.service.companyAddresses(companyId)
                WorkspaceAddressState.AddressesAvailable(companyAddresses)
            } catch (t: Throwable) {
                WorkspaceAddressState.Error(t)
            }
        }
    }

    private var searchJob: Job? = null

    fun searchAddresses(query: String?) {
        // A newer query cancels the search still running, so an older result can't replace it.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // A null or blank query still cancels the earlier search but posts nothing, so the
            // last state stays.
            if (!query.isNullOrBlank()) {
                _state.value = WorkspaceAddressState.InProgress()
                _state.value = try {
                    val city = identityManager.currentUser?.city
                    WorkspaceAddressState.MapboxAddressesAvailable(
                        addresses = filterManager.searchPlaces(
                            city = city,
                            searchQuery = query,
                            includePlaces = true
                        )
                    )
                } catch (t: Throwable) {
                    // Rethrowing lets a cancelled search end quietly instead of posting Error over
                    // the newer search.
                    if (t is CancellationException) throw t
                    WorkspaceAddressState.Error(t)
                }
            }
        }
    }

    fun searchCompanyByName(companyName: String) {
        viewModelScope.launch {
            _state.value = WorkspaceAddressState.InProgress()
            _state.value = try {
                val companies = api.service.companies(companyName = companyName)
                WorkspaceAddressState.CompaniesAvailable(companyName, companies)
            } catch (t: Throwable) {
                WorkspaceAddressState.Error(t)
            }
        }
    }

    /**
     * company and companyAddress are passed as they stand, so either may be null; the floor label
     * is rebuilt from floorNumber.
     */
    fun confirmCompanyAddress() {
        _state.value = WorkspaceAddressState.CompanyAddressSelected(
            company,
            companyAddress,
            formatFloorOrdinal(floorNumber)
        )
    }

    /**
     * Uses the signed-in user's first name and falls back to the second value of the pending
     * signup pair; returns null when neither exists.
     */
    fun getUserDisplayName(): String? {
        return identityManager.currentUser?.firstName ?: identityManager.pendingSignupPair?.second
    }
}
