/*
 * Shows a default auto-refill bonus offer and lets the user accept or decline it. Accepting asks
 * PaymentDetailsViewModel to enable auto-refill. The activity reacts to that view model's state
 * flow by showing the progress bar, showing errors, or, once a configuration arrives, hiding both
 * buttons and showing a success dialog. The dialog's OK button, the decline button and back press
 * each finish with a result and an analytics event.
 */
package com.velvovex.mealpal.activity

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.AutoRefillBonusesResponse
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.fragment.PaymentDetailsViewModel
import com.velvovex.mealpal.manager.AnalyticsManager
import com.velvovex.mealpal.model.analytics.AnalyticsEvent
import com.velvovex.mealpal.utils.collectSafety
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach

open class AutoRefillDefaultBonusActivity : AppCompatActivity() {

    val paymentViewModel: PaymentDetailsViewModel by viewModels()

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    lateinit var autoRefillBonus: AutoRefillBonusesResponse

    companion object {
        const val AUTO_REFILL_BONUS = "autoRefillBonus"
        const val REQUEST_CODE = 0
    }

    /**
     * A subclass can swap the layout, but it must still contain in_progress, tv_positive_button
     * and tv_negative_button, since onCreate looks them up by id.
     */
    @get:LayoutRes
    protected open val layoutId = R.layout.activity_autorefill_default_bonus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        // The cast does not accept null, so the launching intent must carry the bonus under
        // AUTO_REFILL_BONUS or onCreate fails here.
        autoRefillBonus = intent.getSerializableExtra(AUTO_REFILL_BONUS) as AutoRefillBonusesResponse

        paymentViewModel.state.onEach { state ->
            val progressBar = findViewById<View>(R.id.`in_progress`)
            // Only an error or a received configuration hides the progress bar again; a state that
            // merely stops loading leaves it visible.
            if(state.loading) {
                progressBar.visibility = View.VISIBLE
            }

            state.error?.let {
                progressBar.visibility = View.GONE
                errorHandler.showError(this, it) { _, _ -> }
            }

            // A non-null configuration is treated as success: the buttons are hidden so the
            // request cannot be sent twice while the dialog is up.
            state.autoRefillConfiguration?.also {
                progressBar.visibility = View.GONE
                findViewById<View>(R.id.tv_positive_button).visibility = View.GONE
                findViewById<View>(R.id.tv_negative_button).visibility = View.GONE
                val dialog = MealPalDialog.Builder(this).apply {
                    iconRes = R.drawable.ic_icon_confetti_circle
                    setTitleRes(R.string.bravo)
                    // Integer division drops the cents, so amountCents 1050 is shown as 10;
                    // amountCents must be non-null here.
                    message = SpannableString(getString(R.string.autorefill_default_bonus_success_message, autoRefillBonus.amountCents!! / 100))
                    primaryButton =
                        MealPalDialog.Button(
                            MealPalDialog.ButtonType.TEXT,
                            MealPalDialog.ButtonPosition.LEFT, getString(R.string.ok)
                        ) { _, _ ->
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                }.build()
                dialog.show(supportFragmentManager, "MealPalDialog")
                trackSubmitted()
            }
        }.collectSafety(this)

        findViewById<View>(R.id.tv_positive_button).setOnClickListener {
            paymentViewModel.enableAutoRefill(autoRefillBonus)
        }

        findViewById<View>(R.id.tv_negative_button).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            trackClosed()
            finish()
        }

        // errorHandler and analyticsManager are lateinit and are only set by the second call, so
        // trackDisplayed has to come after it.
        MPApp.getOrBuildAppComponent().injectPaymentDetailsViewModel(paymentViewModel)
        MPApp.getOrBuildAppComponent().injectAutoRefillDefaultBonusActivity(this)
        trackDisplayed()
    }

    open fun trackSubmitted() {
        val bundle = Bundle()
        bundle.putString("action", "submitted")
        bundle.putString("label", "default_bonus")
        this.analyticsManager.tracker.track(AnalyticsEvent(bundle))
    }

    open fun trackDisplayed() {
        val bundle = Bundle()
        bundle.putString("action", "displayed")
        bundle.putString("label", "default_bonus")
        this.analyticsManager.tracker.track(AnalyticsEvent(bundle))
    }

    open fun trackClosed() {
        val bundle = Bundle()
        bundle.putString("action", "closed")
        bundle.putString("label", "default_bonus")
        this.analyticsManager.tracker.track(AnalyticsEvent(bundle))
    }


    /**
     * Final, so subclasses keep this exit path; back press reports RESULT_OK, while the decline
     * button reports RESULT_CANCELED.
     */
    final override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        trackClosed()
        super.onBackPressed()
    }
}
