/*
 * Sealed states for changing a favorite; Success carries the isFavorite flag, and Error carries a
 * nullable cause.
 */
package com.velvovex.mealpal.model.states

sealed class ModifyFavoriteState {
    class InProgress : ModifyFavoriteState()
    class Error(val error: Throwable?) : ModifyFavoriteState()
    class Success(val isFavorite: Boolean) : ModifyFavoriteState()
}
