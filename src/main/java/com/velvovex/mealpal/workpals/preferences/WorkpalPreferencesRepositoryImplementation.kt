/*
 * Loads the current user's workspace through WorkpalApi. An HTTP 400 response is returned as null
 * (no workspace), and any other ApiException is rethrown to the caller.
 */
package com.velvovex.mealpal.workpals.preferences

import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.api.ApiException
import com.velvovex.mealpal.workpals.api.WorkpalApi
import com.velvovex.mealpal.workpals.api.WorkspaceModel
import com.velvovex.mealpal.workpals.api.instance

class WorkpalPreferencesRepositoryImplementation : WorkpalPreferencesViewModel.Repository {
    override suspend fun loadWorkspace(): WorkspaceModel? {
        // The user's id is required to query the workspace.
        val userId = a_2.i()?.id ?: throw IllegalStateException()
        return try {
            WorkpalApi.instance.getWorkspace(userId)
        } catch (t: ApiException) {
            when (t.httpCode) {
                // A 400 becomes null, so the view model shows it as Data with no workspace rather
                // than as an error.
                400 -> null
                else -> throw t
            }
        }
    }
}
