/*
 * Declares a view model that adds no state or behaviour beyond DisposableViewModel.
 */
package com.velvovex.mealpal.onboarding.highriskcc

import com.velvovex.mealpal.viewmodel.DisposableViewModel

open class HighRiskCCViewModel(

) : DisposableViewModel() {}
