/*
 * Drives the cancel-feedback screen. Each action sets the shared state flow to Loading and calls
 * the API in viewModelScope. On success it sets ShouldClose; on failure it returns to Normal and
 * pushes the error into a rendezvous channel. The screen watches state to show a spinner or close
 * itself, and collects errors as a separate one-shot stream.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.viewModelScope
import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.CancelFeedbackRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.domain.ProductType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CancelFeedbackViewModel : DisposableViewModel() {

    private val mutableState = MutableStateFlow(State.Normal)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Rendezvous capacity makes send suspend until a collector takes the error, so no error is
     * buffered; receiveAsFlow hands each error to one collector rather than replaying it.
     */
    private val errorChannel = Channel<Throwable>(Channel.RENDEZVOUS)
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    fun reactivateAccount(productType: ProductType) {
        viewModelScope.launch {
            mutableState.value = State.Loading
            try {
                MPApp.instance.api.service.reactivateSubscription(productType.type)
                mutableState.value = State.ShouldClose
            } catch (error: Throwable) {
                // State goes back to Normal before send because send suspends until collected, so
                // the screen leaves Loading even while nobody is collecting errors.
                mutableState.value = State.Normal
                errorChannel.send(error)
            }
        }
    }

    fun submitFeedback(score: Int, comments: String?) {
        viewModelScope.launch {
            mutableState.value = State.Loading
            val user = a_2.i()
            // When no user is returned, userId stays null and the call below fails before any
            // request is sent.
            val userId = user?.id
            val api = MPApp.instance.api
            try {
                // The feedback is tagged with the NPS_CANCEL source; comments may be null and
                // score is passed on without any range check.
                api.service.postCancelFeedback(
                    userId!!,
                    CancelFeedbackRequest(
                        comments = comments,
                        score = score,
                        source = SourceAttributes(SourceAttributes.Location.NPS_CANCEL)
                    )
                )
                mutableState.value = State.ShouldClose
            } catch (error: Throwable) {
                mutableState.value = State.Normal
                errorChannel.send(error)
            }
        }
    }

    enum class State {
        Normal,
        Loading,
        ShouldClose
    }

}
