/*
 * Holds a user's first and last name, either of which may be null.
 */
package com.velvovex.mealpal.model.states

sealed class CollectNameState {
    class NameAvailable(val firstName: String?, val lastName: String?) : CollectNameState()
}
