/*
 * Sealed states of a preference update, each carrying the preference name so that updates to
 * different preferences can be told apart.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.view.PreferencesItem

sealed class UpdatePreferencesState {
    class InProgress(val preference: PreferencesItem.PreferenceName) : UpdatePreferencesState()
    class Error(val preference: PreferencesItem.PreferenceName, val error: Throwable?) : UpdatePreferencesState()
    class Success(val preference: PreferencesItem.PreferenceName) : UpdatePreferencesState()
}
