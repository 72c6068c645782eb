/*
 * Parses a JSON string into planner days, callable as a String-to-list function.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.utils.UtilsApp

internal object PlannerParser : (String) -> List<PlannerDay>? {
    override fun invoke(value: String): List<PlannerDay> {
        // The token's type tells Gson to build PlannerDay elements.
        return UtilsApp.gson.fromJson(value, PlannerTypeToken().type)
    }
}
