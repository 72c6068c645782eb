/*
 * Loads addon plans for lunch and dinner and the user's current products, and exposes them through
 * state flows plus one-shot events. fetchPlanAddons runs the lunch load to completion before the
 * dinner load, and each load makes its addon and upsell requests in parallel. refreshUserPlans
 * subscribes to an Rx source kept in disposables and works out whether each product can change
 * plan; it can also offer a reactivation dialog for a held product. After a successful early
 * reactivation, reactivate calls refreshUserPlans. All three methods write the same loading flag.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.AddonPlanResponse
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.putOrRemove
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.suspendCall
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A [ViewModel] for fetching and providing data related to plans.
 */
class PlanViewModel : DisposableViewModel() {

    class ProductState(
        val lunchCanChangePlan: Boolean,
        val dinnerCanChangePlan: Boolean
    )

    class AddonState(
        val selectedPlan: AddonPlanResponse?,
        val plans: List<AddonPlanResponse>
    )

    sealed class Event {
        class ShowReactivateDialog(val hold: Hold?): Event()
        class ShowError(val throwable: Throwable): Event()
    }

    private val productStateFlow = MutableStateFlow<ProductState?>(null)
    val productState = productStateFlow.asStateFlow()

    /**
     * The channel has no buffer, so send suspends until a collector takes the event, while trySend
     * drops the event when no collector is waiting.
     */
    private val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    private val loadingFlow = MutableStateFlow(false)
    val loading = loadingFlow.asStateFlow()

    private val lunchAddonsFlow = MutableStateFlow<AddonState?>(null)
    val lunchAddons = lunchAddonsFlow.asStateFlow()

    private val dinnerAddonsFlow = MutableStateFlow<AddonState?>(null)
    val dinnerAddons = dinnerAddonsFlow.asStateFlow()

    fun fetchPlanAddons(cityId: String, productTypes: Set<ProductType>) {
        viewModelScope.launch {
            loadingFlow.value = true

            // Keeps only the last failure, so a dinner error replaces a lunch error.
            var error: Throwable? = null

            // Inside coroutineScope, a failure in either request cancels the other and is rethrown
            // to the try around the call.
            suspend fun loadAddons(productType: ProductType) = coroutineScope {
                val addonsDeferred = async { MPApp.app.api.getAddonPlans(productType, cityId) }
                val upsellDeferred = async { MPApp.app.api.getUpsell(productType, cityId) }

                val plans = addonsDeferred.await()
                val upsell = upsellDeferred.await()

                // Store the server's upsell, or remove the stored one when the server returned none.
                MPApp.app.sharedPrefsManager.preferences.putOrRemove(
                    "key_upsell",
                    upsell?.let { UtilsApp.gson.toJson(it) }
                )

                // Chooses the plan with the smallest order and counts a null order as 0. For
                // example, orders "2", null and "1" select the null-order plan. An empty list
                // reaches first(), which throws, and a non-numeric order throws from toInt; both
                // end up in error.
                val selectedPlan = plans.minByOrNull {
                    it.order?.toInt() ?: 0
                } ?: plans.first()

                // sortedBy puts null orders first, which matches the selection above.
                return@coroutineScope AddonState(
                    selectedPlan = selectedPlan,
                    plans = plans.sortedBy { it.order?.toInt() }
                )
            }

            // A failed lunch load does not stop the dinner load, and a failed load leaves that
            // flow's previous value in place.
            if (productTypes.contains(ProductType.lunch)) {
                try {
                    lunchAddonsFlow.value = loadAddons(ProductType.lunch)
                } catch (e: Throwable) {
                    error = e
                }
            }

            if (productTypes.contains(ProductType.dinner)) {
                try {
                    dinnerAddonsFlow.value = loadAddons(ProductType.dinner)
                } catch (e: Throwable) {
                    error = e
                }
            }


            // The loading flag is cleared before sending, because send may suspend until the event
            // is collected.
            loadingFlow.value = false

            error?.let {
                eventChannel.send(Event.ShowError(it))
            }
        }
    }

    fun reactivate(hold: Hold) = viewModelScope.launch {
        loadingFlow.value = true
        val call = MPApp.app.api.earlyReactivationFromHold(hold.id)
        runCatching {
            // runCatching turns a failed request into a ShowError event rather than an exception
            // in the coroutine.
            suspendCall {
                call
            }
        }.onFailure { throwable ->
            loadingFlow.value = false
            eventChannel.send(
                Event.ShowError(throwable)
            )
        }.onSuccess {
            loadingFlow.value = false
            // Passes false so the reactivation dialog is not offered again right after the hold
            // has been ended.
            refreshUserPlans(tryToReactivate = false)
        }
    }

    fun refreshUserPlans(tryToReactivate: Boolean) {
        disposables.add(MPApp.app.identityManager.userWithProducts
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loadingFlow.value = true
            }
            .subscribe({ userPlans ->
                loadingFlow.value = false
                productStateFlow.value = ProductState(
                    lunchCanChangePlan = isChangePlan(userPlans.second),
                    dinnerCanChangePlan = isChangePlan(userPlans.third),
                )
                // The lunch hold takes priority, and return@subscribe ends the lambda, so at most
                // one dialog is sent per refresh.
                if (tryToReactivate) {
                    userPlans.second.hold?.let {
                        eventChannel.trySend(Event.ShowReactivateDialog(it))
                        return@subscribe
                    }
                    userPlans.third.hold?.let {
                        eventChannel.trySend(Event.ShowReactivateDialog(it))
                    }
                }
            }, { error ->
                loadingFlow.value = false
                eventChannel.trySend(Event.ShowError(error))
            }))
    }

    companion object {
        /**
         * Returns true only if an action equals "change_plan" after trimming, ignoring case; "
         * Change_Plan " matches. A null product or null actions gives false.
         */
        fun isChangePlan(product: Product?) =
            product?.actions?.any {
                it.trim().equals("change_plan", ignoreCase = true)
            } ?: false
    }
}
