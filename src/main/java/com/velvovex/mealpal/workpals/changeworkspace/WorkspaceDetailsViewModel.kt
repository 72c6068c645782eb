/*
 * Holds the editable state of a workspace's company and address for one screen and turns it into a
 * save request. The first init collector refetches companies whenever the company text changes and
 * clears the address fields. The second watches the company and address text together and searches
 * addresses for the company whose name matches the text. onUpdateClick saves the current text,
 * selection and address number through Repository, reloads the workspace and sends Close. Failures
 * go out on eventChannel, while the list keeps its previous items.
 */
package com.velvovex.mealpal.workpals.changeworkspace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.utils.recycler.BindingAdapter
import com.velvovex.mealpal.workpals.api.WorkpalApi
import com.velvovex.mealpal.workpals.api.WorkspaceModel
import com.velvovex.mealpal.workpals.api.instance
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WorkspaceDetailsViewModel(val previousCompany: Company.PreviousCompany?) :
    ViewModel() {

    private val repository: Repository = WorkspaceDetailsRepositoryImplementation()

    sealed class Event {
        // The throwable is passed in but not kept as a property.
        class Error(throwable: Throwable) : Event()
        class Close(val workspace: WorkspaceModel?) : Event() {
            /**
             * isClosed is true for every Close event.
             */
            val isClosed = true
        }
    }

    /**
     * A default Channel has no buffer, so each send suspends its collector or save coroutine until
     * the screen receives the event.
     */
    val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Selectable rows of the company list, matched to the text field by name, not by id.
     */
    sealed class Company : BindingAdapter.Item {
        abstract val id: String?
        abstract override val name: String?
        abstract val logoUrl: String?

        class Real(company: com.velvovex.mealpal.workpals.api.Company) : Company() {
            override val id = company.id
            override val name = company.name
            override val logoUrl = company.logoUrl
        }

        // NoCompany and NewCompany have a null id, so choosing either sends no company id to the
        // address search or the save.
        object NoCompany : Company() {
            val label = ">>No Have Company<<"
            override val id = null
            override val name = label
            override val logoUrl = null
        }

        object NewCompany : Company() {
            val label = ">>New company<<"
            override val id = null
            override val name = label
            override val logoUrl = null
        }

        class PreviousCompany(val workspace: WorkspaceModel) : Company() {
            override val id = workspace.company_id
            override val name = workspace.company_name
            override val logoUrl = null
        }
    }

    sealed class ListState<T : BindingAdapter.Item> {
        class Loading<T : BindingAdapter.Item> : ListState<T>()
        class Available<T : BindingAdapter.Item>(override val items: List<T>) : ListState<T>()
        class Error<T : BindingAdapter.Item>(
            throwable: Throwable,
            val previousItems: List<T>?
        ) : ListState<T>()

        /**
         * Loading has no items, while Error falls back to the items from before the failed load,
         * so a failed request can keep showing the last list.
         */
        open val items: List<T>?
            get() = when (this) {
                is Available -> items
                is Error -> previousItems
                is Loading -> null
            }
    }

    /**
     * Starts with the previous company's name, or with an empty string when there is no previous
     * company.
     */
    val companyQuery = MutableStateFlow(previousCompany?.name ?: "")
    val initialCompanyName = MutableStateFlow(previousCompany?.name)

    /** Set by the screen once the user has left a field after typing in it. */
    val isManual = MutableStateFlow(false)
    /** Set by the screen: true after a tap on the name field, false after a tap on its label. */
    val shouldQuery = MutableStateFlow(false)

    private val companiesState =
        MutableStateFlow<ListState<Company>>(ListState.Available<Company>(emptyList()))
    val companies = companiesState.asStateFlow()

    val addressQuery = MutableStateFlow("")
    val selectedAddressName = MutableStateFlow<String?>(null)

    private val addressesState =
        MutableStateFlow<ListState<Address>>(ListState.Available<Address>(emptyList()))
    val addresses = addressesState.asStateFlow()

    val addressNumber = MutableStateFlow<Int?>(null)
    val isCompanyCleared = MutableStateFlow(false)

    private val isSavingState = MutableStateFlow(false)
    val isSaving = isSavingState.asStateFlow()

    init {
        // Both collectors run in viewModelScope, and this collector's network call suspends it. A
        // StateFlow only delivers the latest value to a busy collector, so typing that happens
        // during a fetch is merged into one later query.
        companyQuery.onEach { query ->
            addressQuery.value = ""
            selectedAddressName.value = null
            addressNumber.value = null

            // Typing back the starting name, for example "Acme", still clears the address fields
            // but skips the company fetch.
            if (query == initialCompanyName.value) {
                return@onEach
            }

            if (query.isBlank()) {
                companiesState.value = ListState.Available<Company>(emptyList())
            } else {
                // Read before the switch to Loading, because Loading.items is null.
                val previousItems = companiesState.value.items

                companiesState.value = ListState.Loading()
                try {
                    val results = repository.getCompanies(query)
                    // For a query with two matches, the list is NoCompany, the two Real entries,
                    // then NewCompany.
                    val items = buildList {
                        add(Company.NoCompany)
                        addAll(results.map { Company.Real(it) })
                        if (query.isNotBlank()) add(Company.NewCompany)
                    }
                    companiesState.value = ListState.Available(items)
                } catch (throwable: Throwable) {
                    eventChannel.send(Event.Error(throwable))
                    companiesState.value = ListState.Error(throwable, previousItems)
                }
            }
        }.launchIn(viewModelScope)
    }

    sealed class Address : BindingAdapter.Item {
        abstract override val name: String

        class Real(val address: com.velvovex.mealpal.workpals.api.Address) : Address() {
            override val name = address.address
        }

        class Search(val place: SearchPlace) : Address() {
            override val name = place.name ?: ""
        }
    }

    init {
        // Fires on a change to either text, so editing the company also reruns the address search.
        combine(
            companyQuery,
            addressQuery
        ) { companyName, addressName -> companyName to addressName }
            .onEach { (companyName, addressName) ->
                if ((companyName.isBlank() && !isCompanyCleared.value) || addressName == selectedAddressName.value) {
                    return@onEach
                }

                val previousItems = addressesState.value.items

                addressesState.value = ListState.Loading()
                try {
                    // The id is looked up by name in the loaded company list. A label or an
                    // unmatched name gives null.
                    val companyId =
                        if (companyName == Company.NewCompany.label || companyName == Company.NoCompany.label) null else
                            companies.value.items?.firstOrNull { it.name == companyName }?.id
                    // Without a matching company id, the previous workspace's company is used
                    val results = repository.searchAddresses(
                        companyId = companyId ?: previousCompany?.id,
                        query = addressName
                    )
                    // Address results come from the repository already wrapped as Address items.
                    addressesState.value = ListState.Available(results)
                } catch (throwable: Throwable) {
                    eventChannel.send(Event.Error(throwable))
                    addressesState.value = ListState.Error(throwable, previousItems)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Sets isSaving while the save runs and clears it on both the failure and the success path.
     */
    fun onUpdateClick() {
        viewModelScope.launch {
            isSavingState.value = true

            // Picks the listed address whose name equals the typed text. With no match, both
            // addressId and place are null.
            val placeOrAddress = addresses.value.items?.firstOrNull { it.name == addressQuery.value }
            try {
                repository.saveWorkspace(
                    companyName = if (isCompanyCleared.value) null else companyQuery.value,
                    companyId = companies.value.items?.firstOrNull { it.name == companyQuery.value }?.id,
                    addressNumber = if (isCompanyCleared.value) null else addressNumber.value,
                    addressId = (placeOrAddress as? Address.Real)?.address?.id,
                    place = (placeOrAddress as? Address.Search)?.place
                )
            } catch (throwable: Throwable) {
                isSavingState.value = false
                eventChannel.send(Event.Error(throwable))
                return@launch
            }
            isSavingState.value = false

            // If a_2.i() gives no id, the !! below throws inside the try, so the workspace becomes
            // null.
            val userId = a_2.i()?.id

            // A failed reload is ignored, so the screen is told to close even without fresh
            // workspace data.
            val workspace = try {
                WorkpalApi.instance.getWorkspace(userId!!)
            } catch (ignored: Throwable) {
                null
            }

            eventChannel.send(Event.Close(workspace))
        }
    }

    /**
     * Remote operations used here. getCompanies and searchAddresses feed the two lists, and
     * saveWorkspace receives either an existing address id or a search place.
     */
    interface Repository {
        suspend fun getCompanies(query: String): List<com.velvovex.mealpal.workpals.api.Company>
        suspend fun searchAddresses(companyId: String?, query: String?): List<Address>
        suspend fun saveWorkspace(
            companyName: String?,
            companyId: String?,
            addressNumber: Int?,
            addressId: String?,
            place: SearchPlace?
        )
    }

    companion object {
        /**
         * An inclusive range from 0 through 99.
         */
        val validRange = 0..99
    }
}
