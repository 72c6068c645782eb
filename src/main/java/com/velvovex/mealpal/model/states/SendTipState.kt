/*
 * Sealed states for sending a tip; Error holds a nullable cause, and Sent carries no data.
 */
package com.velvovex.mealpal.model.states

sealed class SendTipState {
    class InProgress : SendTipState()
    class Error(val t: Throwable?) : SendTipState()
    class Sent : SendTipState()
}
