/*
 * Backs the workspace-details screen by calling the workpal API and the app's place search.
 * saveWorkspace builds one request body, from either a stored address id or a searched place, and
 * stores it. searchAddresses merges the company's known addresses with place-search results for
 * the current city. getCompanies forwards a company query. No state is kept between calls.
 */
package com.velvovex.mealpal.workpals.changeworkspace

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.ApiException
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.workpals.api.Company
import com.velvovex.mealpal.workpals.api.WorkpalApi
import com.velvovex.mealpal.workpals.api.WorkspaceBody
import com.velvovex.mealpal.workpals.api.instance

class WorkspaceDetailsRepositoryImplementation : WorkspaceDetailsViewModel.Repository {
    override suspend fun saveWorkspace(companyName: String?, companyId: String?, addressNumber: Int?, addressId: String?, place: SearchPlace?) {

        // When both are given, addressId wins over place; with neither, saving fails with
        // IllegalStateException.
        val body = when {
            addressId != null -> WorkspaceBody.init(companyId, companyName, addressNumber, addressId)
            place != null -> WorkspaceBody.init(companyId, companyName, addressNumber, place)
            else -> throw IllegalStateException()
        }
        WorkpalApi.instance.storeWorkspace(body)
    }

    /**
     * Returns place-search hits first, then the company's addresses filtered by the query. If the
     * query is blank and the company has at least one address, place search is skipped. A blank
     * company id or an HTTP 404 gives no company addresses, while other API errors propagate.
     */
    override suspend fun searchAddresses(companyId: String?, query: String?): List<WorkspaceDetailsViewModel.Address> {

        val currentAddresses = if (companyId.isNullOrBlank()) {
            emptyList()
        } else try {
            WorkpalApi.instance.getAddresses(companyId)
        } catch (e: ApiException) {
            if (e.httpCode == 404) {
                emptyList()
            }
            else {
                throw e
            }
        }.map {
            WorkspaceDetailsViewModel.Address.Real(it)
        }

        // Address.contains matches the trimmed query, ignoring case, so "main" matches "Main St".
        val addresses = if (query.isNullOrBlank()) currentAddresses else currentAddresses.filter {
            it.address.contains(query)
        }
        if (addresses.isNotEmpty() && query.isNullOrBlank()) {
            return addresses
        }

        val queryAddresses = try {
            val filterManager = MPApp.app.filterManager
            val place = MPApp.app.filterManager.currentCity
            filterManager.searchPlaces(place, query, false).map {
                WorkspaceDetailsViewModel.Address.Search(it)
            }
        } catch (e: Throwable) {
            emptyList<WorkspaceDetailsViewModel.Address.Search>()
        }
        return queryAddresses + addresses
    }

    /**
     * A blank query is sent as null.
     */
    override suspend fun getCompanies(query: String): List<Company> = WorkpalApi.instance.getCompanies(query.takeIf { !it.isBlank() })
}
