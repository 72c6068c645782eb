/*
 * Subclassing keeps the List of PlannerDay type available to Gson despite erasure.
 */
package com.velvovex.mealpal.manager

import com.google.gson.reflect.TypeToken
import com.velvovex.mealpal.domain.PlannerDay

class PlannerTypeToken : TypeToken<List<PlannerDay>>()
