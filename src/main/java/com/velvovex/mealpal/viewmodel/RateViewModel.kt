/*
 * Holds each answer of the rating form in its own public MutableStateFlow, which the UI writes
 * directly and reads through the read-only views. The rating starts at 0 and the other answers
 * start at null. formValid combines rating, mealEaten, more2Mins and portionSize into one submit
 * flag. It is started eagerly in viewModelScope, so it holds a current value from the start.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import com.velvovex.mealpal.api.PortionSize
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope

class RateViewModel : ViewModel() {
    companion object {
        // Sets the value, or clears it when the flow already holds that value.
        fun <T> MutableStateFlow<T?>.updateIfChanged(value: T) {
            // Example: if describe holds Healthy, calling it with Healthy sets null and calling it
            // with ComfortFood sets ComfortFood, so tapping a chosen option twice deselects it.
            this.value = if (this.value != value) value else null
        }
    }

    enum class Describe {
        Healthy,
        ComfortFood,
        TreatYourself,
        SuperFresh,
    }

    val rating = MutableStateFlow(0)

    val mealEaten = MutableStateFlow<Boolean?>(null)
    val mealEatenFlow = mealEaten.asStateFlow()

    val portionSize = MutableStateFlow<PortionSize?>(null)
    val portionSizeFlow = portionSize.asStateFlow()

    val describe = MutableStateFlow<Describe?>(null)
    val describeFlow = describe.asStateFlow()

    val more2Mins = MutableStateFlow<Boolean?>(null)
    val more2MinsFlow = more2Mins.asStateFlow()

    val inProgress = MutableStateFlow(false)

    // The timing answer is only required when the meal was eaten and inProgress is set.
    val formValid = combine(rating, mealEaten, more2Mins, portionSize) { rating, mealEaten, more2Mins, portionSize ->
        val whatDidYouHaveOk = if (mealEaten == true) more2Mins != null || inProgress.value != true else mealEaten != null
        // Example: rating 4, mealEaten false and a chosen portionSize give true, while rating 0
        // gives false whatever the other answers are.
        rating > 0 && whatDidYouHaveOk && portionSize != null
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
}
