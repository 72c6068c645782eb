/*
 * Resolves the currently selected city by passing the city id held in the filter flow to the
 * planner's city lookup.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.service.identity.IdentityManager

class SelectCityViewModel : ViewModel() {

    lateinit var filterManager: FilterManager
    lateinit var identityManager: IdentityManager
    lateinit var plannerManager : PlannerManager

    /**
     * filterManager and plannerManager must be assigned before this call.
     */
    fun getSelectedCity(): City {
        return plannerManager.findCity(filterManager.filterFlow.value.cityId)
    }
}
