/*
 * Declares one callback for reacting to a parameterless action.
 */
package com.velvovex.mealpal.fragment

interface Listener {
    fun onAction()
}
