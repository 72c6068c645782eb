/*
 * Keeps the state of a payment screen: the wallet, its auto refill configuration, claimable or
 * redeemable bonuses and an auto refill amount pair being edited. Each public action first puts a
 * fresh default PaymentDetailsState into the flow, calls the API through coroutines or RxJava, and
 * then builds a complete new state from the cached fields. fetchWallet chains into a configuration
 * lookup and then fetchAutoRefillBonuses, and confirmEdition and disableAutoRefill rejoin that
 * chain. Rx subscriptions go into the inherited disposable container, and coroutines run in
 * viewModelScope.
 */
package com.velvovex.mealpal.fragment

import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.api.ApiException
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.response.AutoRefillBonusesResponse
import com.velvovex.mealpal.api.response.AutoRefillConfigurationResponse
import com.velvovex.mealpal.api.response.WalletResponse
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.model.states.AutoRefillEvent
import com.velvovex.mealpal.model.states.PaymentDetailsState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.SingleLiveEvent
import com.velvovex.mealpal.viewmodel.DisposableViewModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PaymentDetailsViewModel : DisposableViewModel() {
    /**
     * Every state change replaces the whole value, so the cached fields below are how one step's
     * results reach the next state built.
     */
    private val mutableState = MutableStateFlow(PaymentDetailsState())

    /**
     * The three injected fields are lateinit, so they must be injected before any method runs, or
     * access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var identityManager: IdentityManager

    @Inject
    lateinit var featureToggleManager: FeatureToggleManager

    @Inject
    lateinit var mealPalApi: MealPalApi

    /**
     * Used as the currency for a new configuration only while no wallet has been loaded.
     */
    var defaultCurrency = "AUD"
    /**
     * This is the same mutable flow object, not a read-only view, so collectors can also write to
     * it.
     */
    val state = mutableState
    val autoRefillEvent = SingleLiveEvent<AutoRefillEvent>()
    /**
     * Another name for autoRefillEvent, so both names deliver the same one-shot events.
     */
    val events = autoRefillEvent

    var wallet: WalletResponse? = null
    var autoRefillConfiguration: AutoRefillConfigurationResponse? = null
    var claimableBonuses: AutoRefillBonusesResponse? = null
    var redeemableBonuses: AutoRefillBonusesResponse? = null
    /**
     * Amounts being edited, as refill cents first and minimum balance cents second; null means no
     * edit is in progress.
     */
    var refillAmounts: Pair<Int, Int>? = null
    /**
     * When true, a finished claimable bonus lookup calls publishState, which overwrites the edited
     * amounts with the bonus's required amounts.
     */
    var showDetailsWhenDone = false
    /**
     * Set only by the delayed refresh in confirmEdition, so that just the next fetchWallet emits
     * an AutoRefillEvent.
     */
    private var walletRefreshPending = false

    /**
     * Saves the edited amounts as an enabled configuration; refillAmounts must be set first.
     */
    fun confirmEdition() {
        viewModelScope.launch {
            mutableState.value = PaymentDetailsState()
            val config = runCatching {
                val currency = wallet?.currency ?: defaultCurrency
                // The not-null assertions run inside runCatching, so a missing edit becomes a
                // thrown exception that shows up as an error state, not as a crash.
                mealPalApi.service.createAutoRefillConfiguration(
                    AutoRefillConfigurationResponse(
                        refillAmounts!!.first,
                        refillAmounts!!.second,
                        currency,
                        true
                    )
                )
            }.onFailure {
                // On failure the cached data and the unfinished edit are kept, so the screen can
                // show the error without losing input.
                mutableState.value = PaymentDetailsState(
                    loading = false,
                    walletEnabled = true,
                    wallet = wallet,
                    autoRefillConfiguration = autoRefillConfiguration,
                    autoRefillClaimableBonus = claimableBonuses,
                    autoRefillRedeemableBonus = redeemableBonuses,
                    autoRefillEditionState = refillAmounts,
                    error = it,
                )
            }.getOrNull() ?: return@launch
            autoRefillConfiguration = config
            // Clearing the edit here means later states no longer show the editor values.
            refillAmounts = null
            // This is a separate coroutine, so the delay does not hold up the outer launch, and it
            // is cancelled with the view model if that happens within the five seconds.
            viewModelScope.launch {
                delay(5_000)
                walletRefreshPending = true

                fetchWallet()
            }
        }
    }

    /**
     * Fetches the wallet details, then the configuration and bonuses where auto refill is offered.
     */
    fun fetchWallet() {
        // The wallet call is a suspending function, while the configuration call further down is
        // an Rx observable.
        viewModelScope.launch {
            mutableState.value = PaymentDetailsState()
            val response = runCatching { mealPalApi.service.wallet() }.onFailure {
                mutableState.value = PaymentDetailsState(
                    loading = false,
                    walletEnabled = true,
                    wallet = wallet,
                    autoRefillConfiguration = autoRefillConfiguration,
                    autoRefillClaimableBonus = claimableBonuses,
                    autoRefillRedeemableBonus = redeemableBonuses,
                    autoRefillEditionState = refillAmounts,
                    error = it,
                )
            }.getOrNull() ?: return@launch
            // The balances are compared before the cached wallet is replaced; moving the
            // assignment above this block would make every comparison equal.
            if (walletRefreshPending) {
                claimableBonuses?.let { bonuses ->
                    val currentWallet = wallet
                    // The event is simple when no earlier wallet is cached or the balance details
                    // did not change. For example, a balance that moved from 20.00 to 70.00 after
                    // refilling gives simple false and carries the bonus's required amount and its
                    // bonus cents.
                    val isBalanceUnchanged = currentWallet == null ||
                        currentWallet.totalBalanceDetails == response.totalBalanceDetails
                    autoRefillEvent.value = AutoRefillEvent(
                        simple = isBalanceUnchanged,
                        value = bonuses.requiredAutoRefillAmountCents,
                        bonus = bonuses.amountCents,
                    )
                }
                    ?: run { autoRefillEvent.value = AutoRefillEvent(true, 0, 0) }
                walletRefreshPending = false
            }
            this@PaymentDetailsViewModel.wallet = response
            val isCurrentUserInAutoRefillCountry =
                featureToggleManager.isAutoRefillCountry(identityManager.currentUser?.city?.countryCode)
            // Users outside auto refill countries get a wallet-only state with every auto refill
            // field null.
            if (isCurrentUserInAutoRefillCountry) {
                mealPalApi.service.autoRefillConfiguration().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Any> {
                        override fun onComplete() {
                        }

                        // The emitted item is cast to the configuration type, so any other type
                        // throws ClassCastException here.
                        override fun onNext(t: Any) {
                            autoRefillConfiguration =
                                t as AutoRefillConfigurationResponse
                            fetchAutoRefillBonuses()
                        }

                        override fun onError(e: Throwable) {
                            // A 404 means no configuration exists, which leads to the claimable
                            // bonus lookup rather than an error.
                            if (e is ApiException && e.httpCode == 404) {
                                autoRefillConfiguration = null
                                fetchAutoRefillBonuses()
                            } else {
                                // Any other failure disables the wallet section and drops every
                                // cached value from the shown state, although the fields
                                // themselves keep their values.
                                mutableState.value = PaymentDetailsState(
                                    loading = false,
                                    walletEnabled = false,
                                    wallet = null,
                                    autoRefillConfiguration = null,
                                    autoRefillClaimableBonus = null,
                                    autoRefillRedeemableBonus = null,
                                    autoRefillEditionState = null,
                                    error = e,
                                )
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            // Adding the subscription lets the base view model dispose it, so
                            // callbacks stop once it is cleared.
                            disposable.add(d)
                        }
                    })
            } else {
                mutableState.value = PaymentDetailsState(
                    loading = false,
                    walletEnabled = true,
                    wallet = this@PaymentDetailsViewModel.wallet,
                    autoRefillConfiguration = null,
                    autoRefillClaimableBonus = null,
                    autoRefillRedeemableBonus = null,
                    autoRefillEditionState = null,
                    error = null,
                )
            }
        }
    }

    /**
     * After a successful delete, the configuration is cleared, and that routes
     * fetchAutoRefillBonuses to the claimable bonus branch.
     */
    fun disableAutoRefill() {
        viewModelScope.launch {
            mutableState.value = PaymentDetailsState()
            runCatching {
                mealPalApi.service.deleteAutoRefillConfiguration()
            }.onFailure {
                mutableState.value = PaymentDetailsState(
                    loading = false,
                    walletEnabled = true,
                    wallet = wallet,
                    autoRefillConfiguration = autoRefillConfiguration,
                    autoRefillClaimableBonus = claimableBonuses,
                    autoRefillRedeemableBonus = redeemableBonuses,
                    autoRefillEditionState = refillAmounts,
                    error = it,
                )
            }.getOrNull() ?: return@launch
            autoRefillConfiguration = null
            fetchAutoRefillBonuses()
        }
    }

    /**
     * Users without a configuration are offered claimable bonuses; users with one are shown
     * redeemable bonuses. Only the first bonus in either list is kept.
     */
    fun fetchAutoRefillBonuses() {
        if (autoRefillConfiguration == null) {
            redeemableBonuses = null
            mealPalApi.service.autoRefillClaimableBonuses().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onNext(t: Any) {
                        // An unchecked cast, so the element types are not verified until a bonus
                        // is read.
                        val bonuses = (t as List<AutoRefillBonusesResponse>)
                        // An empty list shows no bonus, but the claimableBonuses field keeps
                        // whatever it held before.
                        if (bonuses.isEmpty()) {
                            mutableState.value = PaymentDetailsState(
                                loading = false,
                                walletEnabled = true,
                                wallet = wallet,
                                autoRefillConfiguration = autoRefillConfiguration,
                                autoRefillClaimableBonus = null,
                                autoRefillRedeemableBonus = null,
                                autoRefillEditionState = null,
                                error = null,
                            )
                        } else {
                            claimableBonuses = bonuses.first()
                            mutableState.value = PaymentDetailsState(
                                loading = false,
                                walletEnabled = true,
                                wallet = wallet,
                                autoRefillConfiguration = autoRefillConfiguration,
                                autoRefillClaimableBonus = claimableBonuses,
                                autoRefillRedeemableBonus = null,
                                autoRefillEditionState = null,
                                error = null,
                            )
                        }
                        if (showDetailsWhenDone) {
                            publishState()
                        }
                    }

                    // A failed lookup is treated like an empty list, and error stays null, so the
                    // user sees no error.
                    override fun onError(e: Throwable) {
                        mutableState.value = PaymentDetailsState(
                            loading = false,
                            walletEnabled = true,
                            wallet = wallet,
                            autoRefillConfiguration = autoRefillConfiguration,
                            autoRefillClaimableBonus = null,
                            autoRefillRedeemableBonus = null,
                            autoRefillEditionState = null,
                            error = null,
                        )
                        if (showDetailsWhenDone) {
                            publishState()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable.add(d)
                    }
                })
        } else {
            viewModelScope.launch {
                // Both caches are cleared before the call, so a failure leaves no stale bonus
                // behind.
                claimableBonuses = null
                redeemableBonuses = null
                // getOrNull turns any failure into null, and the else branch then shows the
                // configuration with no bonus.
                val bonuses = runCatching {
                    mealPalApi.service.autoRefillRedeemableBonuses()
                }.getOrNull()
                if (bonuses != null) {
                    bonuses.firstOrNull()?.let { redeemableBonuses = it }
                    mutableState.value = PaymentDetailsState(
                        loading = false,
                        walletEnabled = true,
                        wallet = wallet,
                        autoRefillConfiguration = autoRefillConfiguration,
                        autoRefillClaimableBonus = null,
                        autoRefillRedeemableBonus = bonuses.firstOrNull(),
                        autoRefillEditionState = null,
                        error = null,
                    )
                } else {
                    mutableState.value = PaymentDetailsState(
                        loading = false,
                        walletEnabled = true,
                        wallet = wallet,
                        autoRefillConfiguration = autoRefillConfiguration,
                        autoRefillClaimableBonus = null,
                        autoRefillRedeemableBonus = null,
                        autoRefillEditionState = null,
                        error = null,
                    )
                }
            }
        }
    }

    /**
     * Resolves amounts from the edit in progress, else from the saved configuration when both of
     * its amounts are present, else from 5000 and 2000 cents. For example, a configuration with
     * refill 10000 and a null minimum falls through to 5000 to 2000.
     */
    val refillAmountsSafe: Pair<Int, Int>
        get() = refillAmounts ?: autoRefillConfiguration?.let {
            it.autoRefillAmountCents?.let { refill ->
                it.minimumBalanceAmountCents?.let { minimum ->
                    refill to minimum
                }
            }
        } ?: (5000 to 2000)

    /**
     * Argument order matches the pair layout used everywhere: refill first, minimum second.
     */
    fun setRefillAmounts(refillAmountCents: Int, minimumBalanceCents: Int) {
        refillAmounts = refillAmountCents to minimumBalanceCents
        mutableState.value = PaymentDetailsState(
            loading = false,
            walletEnabled = true,
            wallet = wallet,
            autoRefillConfiguration = autoRefillConfiguration,
            autoRefillClaimableBonus = claimableBonuses,
            autoRefillRedeemableBonus = redeemableBonuses,
            autoRefillEditionState = refillAmounts,
            error = null,
        )
    }

    /**
     * Shows the received wallet once the balance animation is over.
     */
    fun updateWallet(wallet: WalletResponse) {
        // Updating the cache means later states and the balance comparison in fetchWallet use this
        // wallet.
        this.wallet = wallet
        mutableState.value = PaymentDetailsState(
            loading = false,
            walletEnabled = true,
            wallet = wallet,
            autoRefillConfiguration = autoRefillConfiguration,
            autoRefillClaimableBonus = claimableBonuses,
            autoRefillRedeemableBonus = redeemableBonuses,
            autoRefillEditionState = refillAmounts,
            error = null,
        )
    }

    /**
     * Turns auto refill on at once with the bonus's required amounts.
     */
    fun enableAutoRefill(bonus: AutoRefillBonusesResponse) {
        claimableBonuses = bonus
        // publishState copies the bonus's required amounts into refillAmounts, which
        // confirmEdition then reads; calling confirmEdition first would save stale or missing
        // amounts.
        publishState()
        confirmEdition()
    }

    /**
     * Replaces any edit with the claimable bonus's required amounts, or with 5000 and 2000 cents
     * when no bonus is cached, and shows the editor with them.
     */
    fun publishState() {
        // A cached bonus that lacks either required amount makes the not-null assertion throw
        // here.
        val (requiredAutoRefillAmount, requiredMinimum) = claimableBonuses
            ?.let { it.requiredAutoRefillAmountCents!! to it.requiredMinimumBalanceAmountCents!! }
            ?: (5000 to 2000)
        refillAmounts = requiredAutoRefillAmount to requiredMinimum
        mutableState.value = PaymentDetailsState(
            loading = false,
            walletEnabled = true,
            wallet = wallet,
            autoRefillConfiguration = autoRefillConfiguration,
            autoRefillClaimableBonus = claimableBonuses,
            autoRefillRedeemableBonus = redeemableBonuses,
            autoRefillEditionState = refillAmounts,
            error = null,
        )
    }
}
