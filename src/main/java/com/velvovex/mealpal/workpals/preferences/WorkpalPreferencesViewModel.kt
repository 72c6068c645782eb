/*
 * Turns workspace loads from the repository into a State flow (Loading, Error or Data) and one-off
 * UI actions into an Event flow. Loading starts at construction. reload() runs it again, but if
 * data was already shown, a failure keeps that data and sends the error as an event.
 */
package com.velvovex.mealpal.workpals.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.workpals.api.WorkspaceModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WorkpalPreferencesViewModel : ViewModel() {
    private val repository: Repository = WorkpalPreferencesRepositoryImplementation()

    /**
     * This is a rendezvous channel, so each send suspends until a collector takes the event.
     */
    private val eventChannel: Channel<Event> = Channel()
    val events = eventChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            mutableState.value = try {
                val model = repository.loadWorkspace()
                State.Data(model)
            } catch (t: Throwable) {
                State.Error(t)
            }
        }
    }

    fun reload() {
        viewModelScope.launch {
            // Captured before Loading overwrites it, so a failed reload can restore it.
            val data = mutableState.value as? State.Data
            mutableState.value = State.Loading
            try {
                val model = repository.loadWorkspace()
                mutableState.value = State.Data(model)
            } catch (t: Throwable) {
                // Only a reload that had no earlier data falls into the Error state.
                if (data == null) {
                    mutableState.value = State.Error(t)
                } else {
                    eventChannel.send(Event.ShowThrowable(t))
                    mutableState.value = State.Data(data.model)
                }
            }
        }
    }

    fun onAddLocationClick() {
        viewModelScope.launch {
            // When state is Loading or Error, the event carries a null model.
            val data = state.value as? State.Data
            eventChannel.send(Event.ShowUpdateWorkspace(data?.model))
        }
    }

    sealed class Event {
        class ShowUpdateWorkspace(val workspace: WorkspaceModel?) : Event()
        class ShowThrowable(t: Throwable) : Event()
    }

    sealed class State {
        object Loading : State()
        class Error(t: Throwable) : State()
        class Data(val model: WorkspaceModel?) : State()
    }

    interface Repository {
        suspend fun loadWorkspace(): WorkspaceModel?
    }
}
