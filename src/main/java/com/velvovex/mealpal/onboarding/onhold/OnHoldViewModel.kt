/*
 * Holds the state behind the on-hold screen: the hold shown, its formatted price, plan title, next
 * cycle date and support email, plus data-binding fields for title, subtitle and button
 * enablement. loadHold fills these from a given hold or from IdentityManager, preferring a lunch
 * hold over a dinner one. isEarlyReactivationAllowed decides from the held product's last
 * resumption date. reactivateNow calls SubscriptionManager and publishes InProgress, then Success
 * or Error, through reactivateEarlyStateData, which the fragment observes.
 */
package com.velvovex.mealpal.onboarding.onhold

import android.text.TextUtils

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.SubscriptionManager
import com.velvovex.mealpal.model.states.ReactivateEarlyState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.viewmodel.DisposableViewModel

import java.util.Locale

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

private const val DATE_FORMAT = "yyyy-MM-dd"
open class OnHoldViewModel(
    private val subscriptionManager: SubscriptionManager,
    private val identityManager: IdentityManager,
) : DisposableViewModel() {
    /**
     * Set by loadHold and read by the fragment's rendering and by reactivateNow, whose request
     * sends its id, or null when no hold is loaded.
     */
    var hold: Hold? = null

    private val reactivateEarlyState = MutableLiveData<ReactivateEarlyState>()
    /**
     * Read-only view of the mutable state, so only this class posts reactivation states.
     */
    val reactivateEarlyStateData: LiveData<ReactivateEarlyState> = reactivateEarlyState

    val title = ObservableField("")
    val subtitle = ObservableField("")

    /**
     * False while a reactivation request is pending; set back to true on either outcome.
     */
    val buttonEnabled = ObservableField(true)
    /**
     * Replaced on each loadHold, which also falls back to "us" when no country is given.
     */
    var countryCode = "us"
    var formattedPrice: String? = ""
    var nextCycleStartDate: String? = ""
    var planTitle: String? = ""
    var changeNoticeEmail: String? = ""

    /**
     * Returns lunch when a lunch hold exists, otherwise dinner when a dinner hold exists,
     * otherwise lunch. So with both holds present lunch wins, and with none the caller still gets
     * lunch and then a null hold.
     */
    internal fun getActiveProductType(): ProductType {
        var iterator = ProductType.lunch
        if (identityManager.getHold(iterator) == null) {
            iterator = ProductType.dinner
            if (identityManager.getHold(iterator) == null) {
                iterator = ProductType.lunch
            }
        }
        return iterator
    }

    /**
     * Reads lastHoldResumptionDate from the lunch product when a lunch hold exists, otherwise from
     * dinner if that has a hold. With neither, the date stays empty and the answer is false.
     */
    fun isEarlyReactivationAllowed(): Boolean {
        val lunchHold = identityManager.getHold(ProductType.lunch)
        val dinnerHold = identityManager.getHold(ProductType.dinner)
        var lastReactivationDate: String? = ""

        if (lunchHold != null) {
            lastReactivationDate = identityManager.getProduct(ProductType.lunch)?.lastHoldResumptionDate
        } else if (dinnerHold != null) {
            lastReactivationDate = identityManager.getProduct(ProductType.dinner)?.lastHoldResumptionDate
        }

        return when {
            // Also false when the loaded hold is marked not updatable; a null hold does not block
            // here.
            lastReactivationDate == null ||
                hold?.updatable == false ||
                TextUtils.isEmpty(lastReactivationDate)
            -> false

            else -> {
                // The date must be strictly after today: tomorrow's date gives true, today's gives
                // false. A string in another format makes parse throw DateTimeParseException.
                LocalDate.parse(lastReactivationDate, DateTimeFormatter.ofPattern(DATE_FORMAT))
                    .isAfter(LocalDate.now())
            }
        }
    }

    fun reactivateNow() {
        reactivateEarlyState.value = ReactivateEarlyState.InProgress()
        buttonEnabled.set(false)

        // The resulting disposable is added to compositeDisposable along with the view model's
        // other subscriptions.
        val subscription = subscriptionManager.reactivateFromHold(hold?.id)
            .subscribe(
                {
                    buttonEnabled.set(true)
                    reactivateEarlyState.value = ReactivateEarlyState.Success()
                },
                {
                    buttonEnabled.set(true)
                    // The raw throwable is wrapped in ApiError; the fragment later shows its
                    // cause.
                    reactivateEarlyState.value = ReactivateEarlyState.Error(ApiError.fromThrowable(it))
                },
            )
        compositeDisposable.add(subscription)
    }

    fun loadHold(hold: Hold? = null, countryCode: String? = null) {
        // Shadows the parameter so that a null country falls back to "us".
        val countryCode = countryCode ?: "us"
        var hold = hold
        // Without an explicit hold, the one for getActiveProductType is used, which can still be
        // null.
        if (hold == null) {
            hold = identityManager.getHold(getActiveProductType())
        }
        this.hold = hold
        this.countryCode = countryCode
        changeNoticeEmail = Localization.getSupportEmail(countryCode)
        var ok = false
        hold?.plan?.let {
            val format = it.planBoxTitle
            val currency = it.currency
            val price = it.pricePerMeal
            // The currency code, compared case-insensitively, decides the symbol and its
            // placement. Price "9.50" with "EUR" gives "9.50€", with "GBP" gives "£9.50", and with
            // anything else, including a null currency, gives "$9.50". With no hold or no plan,
            // formattedPrice and planTitle keep their earlier values.
            formattedPrice = when {
                price == null -> ""
                currency?.lowercase() == "eur" -> price + "\u20ac"
                currency?.lowercase() == "gbp" -> "\u00a3" + price
                else -> "$" + price
            }
            planTitle = it.formattedTitle ?: ""
        }
        if (Locale.US.country.equals(this.countryCode, ignoreCase = true)) {
            ok = true
        } else if (Locale.CANADA.country.equals(this.countryCode, ignoreCase = true)) {
            ok = true
        }

        if (hold != null) {
            // nextCycleStartDate is only replaced when the hold has a succeeding cycle start date.
            hold.succeedingCycleStartDate?.let {
                nextCycleStartDate = Localization.formatDateForCountry(it, countryCode, false)
            }

            // These ObservableFields feed the layout bound through setViewModel. The subtitle
            // joins the same two markdown parts as the fragment's tvTitle.
            title.set(hold.titleMarkdown)
            subtitle.set("${hold.subtitleMarkdown} ${hold.reactivationDetailsMarkdown}")
        }
    }
}
