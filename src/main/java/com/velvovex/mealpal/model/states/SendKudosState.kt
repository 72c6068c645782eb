/*
 * Sealed states for sending kudos; Error holds a nullable cause, and Sent carries no data.
 */
package com.velvovex.mealpal.model.states

sealed class SendKudosState {
    class InProgress : SendKudosState()
    class Error(val t: Throwable?) : SendKudosState()
    class Sent : SendKudosState()
}
