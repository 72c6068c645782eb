/*
 * Sealed states for choosing a workspace address. They cover loading and errors, the find-company
 * and enter-address modes, result lists from company or address searches, the chosen company,
 * address or floor, and completion.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.CompanyAddressResponse
import com.velvovex.mealpal.api.response.CompanyResponse
import com.velvovex.mealpal.model.SearchPlace

sealed class WorkspaceAddressState {
    class InProgress : WorkspaceAddressState()
    class Error(val error: Throwable?) : WorkspaceAddressState()
    class FindCompany : WorkspaceAddressState()
    class EnterAddress : WorkspaceAddressState()
    /**
     * Keeps the search term that produced these results alongside them.
     */
    class CompaniesAvailable(val searchTerm: String, val companies: List<CompanyResponse>) :
        WorkspaceAddressState()
    class AddressesAvailable(val addresses: List<CompanyAddressResponse>) : WorkspaceAddressState()
    class MapboxAddressesAvailable(val addresses: List<SearchPlace>) : WorkspaceAddressState()
    /**
     * Company, address and floor are all nullable, so a selection can be partial.
     */
    class CompanyAddressSelected(
        val company: CompanyResponse?,
        val address: CompanyAddressResponse?,
        val floor: String?
    ) : WorkspaceAddressState()
    class MapboxAddressSelected(val address: CompanyAddressResponse) : WorkspaceAddressState()
    class FloorSelected(val floor: String) : WorkspaceAddressState()
    class Finished : WorkspaceAddressState()
}
