/*
 * Reports two states as equivalent only when both are errors, whatever their throwables, and all
 * other pairs differ.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.viewmodel.MenuViewModel.State

internal object StateComparator : (State, State) -> Boolean {

  override fun invoke(oldState: State, newState: State): Boolean =
    oldState is State.Error && newState is State.Error
}
