/*
 * Suspends while the fragment's processEvent handles the given plan view-model event.
 */
package com.velvovex.mealpal.fragment

import com.velvovex.mealpal.viewmodel.PlanViewModel

private suspend fun PlanFragment.dispatchEvent(event: PlanViewModel.Event) = processEvent(event)
