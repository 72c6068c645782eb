/*
 * Picks the next signup step and submits the pending workspace. Both methods read the pending
 * workspace and current user from identityManager. Submission results go to state, and the next
 * step goes to step.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.model.states.SignupStep
import com.velvovex.mealpal.model.states.WorkspaceSignupState
import kotlinx.coroutines.launch

class WorkspaceSignupViewModel: ViewModel() {

    private val _state = MutableLiveData<WorkspaceSignupState>()
    val state get() = _state

    private val identityManager get() = MPApp.appContext.identityManager

    fun submitWorkspace() {
        viewModelScope.launch {
            // Get variables of the workspace
            val workspace = identityManager.workspace ?: return@launch
            // Get variables of the company address
            val companyAddress = workspace.address ?: return@launch
            // Update state to being in progress
            _state.value = WorkspaceSignupState.InProgress()
            // Completed is posted only after both the create call and the user refresh succeed. A
            // failure in either one posts Error, even if the workspace was already created.
            _state.value = try {
                // Send request to create workspace via the API
                MPApp.appContext.api.createWorkspace(
                    workspace.companyId,
                    workspace.companyName,
                    companyAddress.id,
                    workspace.floor,
                    companyAddress.country,
                    companyAddress.place,
                    companyAddress.postcode,
                    companyAddress.address,
                    companyAddress.fullAddress,
                    companyAddress.latitude.toString(),
                    companyAddress.longitude.toString()
                )
                // Refresh the current user
                identityManager.updateCurrentUser()
                // Update state to completed
                WorkspaceSignupState.Completed()

            } catch (t: Throwable) {
                WorkspaceSignupState.Error(t)
            }
        }
    }

    private val _step = MutableLiveData<SignupStep>()
    val step get() = _step

    /**
     * The checks run in order and the first match wins. For example, a user with a name and a
     * workspace but no phoneVerifiedAt gets VerifyNumber. With no user, a pending name and a set
     * workspace, no branch matches and step keeps its value.
     */
    fun updateSignupStep() {
        val user = identityManager.currentUser
        when {
            identityManager.pendingSignupPair == null && user?.firstName.isNullOrEmpty() ->
                _step.value = SignupStep.CollectName()

            identityManager.workspace == null && user?.workspace == null ->
                _step.value = SignupStep.CollectWorkspace()
            user != null && user.phoneVerifiedAt == null ->
                _step.value = SignupStep.VerifyNumber()
            user != null -> _step.value = SignupStep.Completed()
        }
    }

}
