/*
 * Drives checkout by publishing network results into two LiveData streams, one for checkout
 * progress and one for coupons. The order preview and order completion use RxJava: they subscribe
 * on the IO scheduler, observe on the main thread, and add every subscription to the inherited
 * disposables. Coupon calls and the user refresh are called directly inside viewModelScope
 * coroutines. The three lateinit collaborators must be assigned before any method runs.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.request.CreateMembershipOrderRequest
import com.velvovex.mealpal.api.response.AutoRefillBonusesResponse
import com.velvovex.mealpal.api.response.OrderPreviewResponse
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.model.states.CheckoutState
import com.velvovex.mealpal.model.states.CouponsState
import com.velvovex.mealpal.service.identity.IdentityManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import retrofit2.Response

class CheckoutViewModel : DisposableViewModel() {
    /**
     * Assigned from outside after construction; reading any of these three before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mealPalApi: MealPalApi

    lateinit var identityManager: IdentityManager

    lateinit var sharedPrefsManager: SharedPrefsManager

    /**
     * Each MutableLiveData is created on first access through the delegates below, and the public
     * getters return that same instance.
     */
    private val checkoutStateLazy = lazy { MutableLiveData<CheckoutState>() }
    private val couponsStateLazy = lazy { MutableLiveData<CouponsState>() }

    private val checkoutState by checkoutStateLazy
    private val couponsState by couponsStateLazy

    val checkoutLiveData: MutableLiveData<CheckoutState> get() = checkoutState
    val couponsLiveData: MutableLiveData<CouponsState> get() = couponsState

    /**
     * Sets Initializing first. A 2xx reply then yields OrderPreviewSuccess with its body, while an
     * HTTP error status or a thrown error both yield InitializationError.
     */
    fun getOrderPreview(quantity: Int, scheduleId: String) {
        checkoutState.value = CheckoutState.Initializing()

        // Results are observed on the main thread because setting LiveData.value from another
        // thread throws.
        mealPalApi.service.createMembershipOrder(
            CreateMembershipOrderRequest(scheduleId, quantity)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<OrderPreviewResponse>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(response: Response<OrderPreviewResponse>) {
                    // body() is null for non-2xx responses, so those are reported as an error.
                    if (response.isSuccessful) {
                        checkoutState.value = CheckoutState.OrderPreviewSuccess(response.body())
                    } else {
                        checkoutState.value = CheckoutState.InitializationError()
                    }
                }

                override fun onError(e: Throwable) {
                    checkoutState.value = CheckoutState.InitializationError()
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Turns the outcome of completing an order into checkoutState. An HTTP error status gives
     * OrderError(null), and a thrown error gives PaymentProcessingError or OrderError. Success
     * starts the user refresh and then the bonus lookup.
     */
    class CompleteMarketplaceOrderObserver(
        val viewModel: CheckoutViewModel
    ) : Observer<Response<Void?>?> {
        override fun onSubscribe(d: Disposable) {
            viewModel.disposables.add(d)
        }

        override fun onNext(response: Response<Void?>) {
            if (response.isSuccessful) {
                // Refresh the user, then look for claimable auto-refill bonuses
                viewModel.viewModelScope.launch {
                    // runCatching catches any failure of the user refresh and reports it as
                    // OrderError with that exception, even though the order itself succeeded.
                    runCatching {
                        viewModel.identityManager.updateCurrentUser()
                    }.fold(
                        onSuccess = {
                            viewModel.sharedPrefsManager.saveReservationHandled(false)
                            viewModel.mealPalApi.service.autoRefillClaimableBonuses()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Observer<List<AutoRefillBonusesResponse>> {
                                    override fun onSubscribe(d: Disposable) {
                                        viewModel.disposables.add(d)
                                    }

                                    // An empty list gives OrderComplete. Otherwise only the first
                                    // bonus is shown, and the reservation-handled flag, cleared
                                    // before the request, is set back to true; with two bonuses,
                                    // the second is never published.
                                    override fun onNext(response: List<AutoRefillBonusesResponse>) {
                                        if (response.isEmpty()) {
                                            viewModel.checkoutState.value =
                                                CheckoutState.OrderComplete()
                                        } else {
                                            viewModel.checkoutState.value =
                                                CheckoutState.AutoRefillBonus(response.first())
                                            viewModel.sharedPrefsManager.saveReservationHandled(
                                                true
                                            )
                                        }
                                    }

                                    // A failed bonus lookup still reports OrderComplete, because
                                    // the order and the user refresh have already succeeded.
                                    override fun onError(e: Throwable) {
                                        viewModel.checkoutState.value = CheckoutState.OrderComplete()
                                    }

                                    override fun onComplete() {}

                                })
                        },
                        onFailure = { e ->
                            viewModel.checkoutState.value = CheckoutState.OrderError(e)
                        }
                    )
                }
            } else {
                viewModel.checkoutState.value = CheckoutState.OrderError(null)
            }
        }

        override fun onError(e: Throwable) {
            // Only an errorMsg exactly equal to the payment-failure code maps to
            // PaymentProcessingError. Any other message, or none, falls through to OrderError with
            // the original throwable.
            val err = ApiError.fromThrowable(e)

            if (err.errorMsg == "ERROR_PAYMENT_FAILED") {
                viewModel.checkoutState.value = CheckoutState.PaymentProcessingError()
            } else {
                viewModel.checkoutState.value = CheckoutState.OrderError(e)
            }
        }

        override fun onComplete() {
        }
    }

    /**
     * Publishes Claimed only when the response status is exactly "claimed". Any other status gives
     * Rejected, and a thrown error gives ClaimError.
     */
    fun claimCoupon(couponId: String) {
        viewModelScope.launch {
            couponsState.value = runCatching {
                mealPalApi.service.claimCoupon(couponId)
            }.fold(
                onSuccess = { response ->
                    when (response.status) {
                        "claimed" -> CouponsState.Claimed()
                        else -> CouponsState.Rejected()
                    }
                },
                onFailure = { CouponsState.ClaimError() }
            )

        }
    }

    fun fetchCoupons() {
        viewModelScope.launch {
            // InProgress is published first so observers see loading; the next assignment replaces
            // it with Success holding the response, or with Failure on any throwable.
            couponsState.value = CouponsState.InProgress()
            couponsState.value = try {
                val response = mealPalApi.service.userCoupons()
                CouponsState.Success(response)
            } catch (e: Throwable) {
                CouponsState.Failure()
            }
        }
    }
}
