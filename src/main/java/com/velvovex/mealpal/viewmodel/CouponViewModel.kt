/*
 * Runs coupon API calls in viewModelScope and reports each one as a sequence of states. Callers
 * observe couponsLiveData for claims and claimableCouponLiveData for listings. Each is set to
 * InProgress first, then to exactly one terminal state. viewModelScope runs on the main
 * dispatcher, so assigning value directly is allowed, and pending calls stop when the view model
 * is cleared.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.model.states.ClaimableCouponState
import com.velvovex.mealpal.model.states.CouponsState
import com.velvovex.mealpal.model.states.SpendableCouponState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CouponViewModel : ViewModel() {
    private val api: MealPalApi = MPApp.app.api
    private val _spendableCouponFlow = MutableStateFlow<SpendableCouponState?>(null)
    val spendableCouponFlow: StateFlow<SpendableCouponState?> = _spendableCouponFlow.asStateFlow()
    private val claimableCouponState = MutableLiveData<ClaimableCouponState>()
    val claimableCouponLiveData: MutableLiveData<ClaimableCouponState> get() = claimableCouponState

    private val couponsState = MutableLiveData<CouponsState>()
    val couponsLiveData: MutableLiveData<CouponsState> get() = couponsState

    fun claimCoupon(couponId: String) {
        viewModelScope.launch { couponsState.value = CouponsState.InProgress()
            couponsState.value = try {
                val response = api.service.claimCoupon(couponId)
                // Only the exact, case-sensitive status "claimed" counts as success. Any other
                // string, such as "Claimed" or an empty one, yields Rejected, while a thrown error
                // yields ClaimError instead.
                val status: Boolean = response.status == "claimed"
                if (status) {
                    CouponsState.Claimed()
                } else {
                    CouponsState.Rejected()
                }
            } catch (exception: Throwable) {
                CouponsState.ClaimError()
            }
        }
    }

    fun fetchClaimableCoupons() {
        viewModelScope.launch {
            claimableCouponState.value = ClaimableCouponState.InProgress()
            // The fetched result is wrapped as returned, and a failure keeps its cause in Error
            // for the observer.
            claimableCouponState.value = try { ClaimableCouponState.Complete(api.service.claimableCoupons())
            } catch (e: Throwable) {
                ClaimableCouponState.Error(e)
            }
        }
    }
}
