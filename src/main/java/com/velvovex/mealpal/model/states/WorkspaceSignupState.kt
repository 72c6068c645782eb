/*
 * Workspace signup states: in progress, completed, or failed with an optional error.
 */
package com.velvovex.mealpal.model.states

sealed class WorkspaceSignupState {
    class InProgress : WorkspaceSignupState()
    class Error(val error: Throwable?) : WorkspaceSignupState()
    class Completed : WorkspaceSignupState()
}
