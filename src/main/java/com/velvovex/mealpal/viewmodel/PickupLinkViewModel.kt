/*
 * Holds a pickup-link event: subclasses post to linkState, and observers read linkStateEvent,
 * which is the same object.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import com.velvovex.mealpal.model.states.PickupLinkState
import com.velvovex.mealpal.utils.SingleLiveEvent

open class PickupLinkViewModel: ViewModel() {
  protected val linkState: SingleLiveEvent<PickupLinkState> = SingleLiveEvent()
  val linkStateEvent = linkState
}
