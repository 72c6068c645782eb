/*
 * Shows a retention screen for a chosen cancellation reason and offers an alternative to
 * cancelling. onCreateView reads the reason, special offer and product type from the arguments. It
 * fills title, subtitle, button text and image from the reason's resource ids, then applies
 * overrides keyed on the reason id, each with its own text and button action. "Cancel anyway" goes
 * through CancelSubscriptionViewModel and the usage downgrade goes through
 * DowngradeCancelPlanViewModel. The fragment observes both state streams and reports final
 * outcomes to the host through InteractionListener, so the host must set listener before the user
 * can act.
 */
package com.velvovex.mealpal.fragment

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.CancelReason
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.databinding.FragmentCancelReasonBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.model.states.CancelPlanState
import com.velvovex.mealpal.model.states.ChangePlanState
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.StringUtils
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.CancelSubscriptionViewModel
import com.velvovex.mealpal.viewmodel.DowngradeCancelPlanViewModel
import java.util.Locale

class CancelReasonFragment : MealPalFragment() {

    /**
     * Callbacks the host implements, since the fragment does no navigation itself.
     * onCancellationConfirmed fires only after CancelPlanState.Cancelled and onPlanChanged only
     * after ChangePlanState.Success.
     */
    interface InteractionListener {
        fun onCancellationConfirmed(cancellationReason: CancelReason)
        fun onPlanChangeRequested()
        fun onDismiss()
        fun onPlanChanged()
        fun onHoldAccountRequested(cancellationReason: CancelReason)
    }

    /**
     * Every call goes through ?., so while this is null, button taps and results still log but
     * reach nobody.
     */
    var listener: InteractionListener? = null

    /**
     * Set from the "reason" argument in onCreateView. Several handlers use !! on it, so if that
     * argument is absent or of another type they throw when they run.
     */
    var cancelReason: CancelReason? = null
    /**
     * Only the churn_usage branch reads this. Its button uses !! on it, so that reason needs the
     * "special_offer" argument.
     */
    var specialOffer: SpecialOfferResponse? = null
    /**
     * Stays null without a "PRODUCT_TYPE" argument. Log events receive it as is, while
     * cancellation falls back to lunch.
     */
    var productType: ProductType? = null
    val cancelSubscriptionViewModel: CancelSubscriptionViewModel by viewModels()
    val downgradeCancelPlanViewModel: DowngradeCancelPlanViewModel by viewModels()
    /**
     * Becomes true only when the hold-account log event is non-null. Nothing in this fragment
     * reads it.
     */
    var holdAccountClicked: Boolean = false
    lateinit var binding: FragmentCancelReasonBinding

    /**
     * The log event may be null, in which case nothing is logged and the flag stays false, but the
     * host is still asked to hold the account. Several reason branches wire this to the button or
     * to the tapped email link.
     */
    fun holdAccount() {
        LogTag.CancelPagePop.clickHoldAccount(productType, cancelReason?.id)?.apply {
            holdAccountClicked = true
            log()
        }
        listener?.onHoldAccountRequested(cancelReason!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the binding root carries no parent layout params
        // until the fragment adds it.
        binding = FragmentCancelReasonBinding.inflate(inflater)

        // The safe cast keeps a value of another type out of the field instead of throwing,
        // leaving it null.
        arguments?.getSerializable("reason")?.let {
            cancelReason = it as? CancelReason
        }
        arguments?.getSerializable("special_offer")?.let {
            specialOffer = it as? SpecialOfferResponse
        }
        (arguments?.getSerializable("PRODUCT_TYPE") as? ProductType?)?.let {
            productType = it
        }

        binding.closeButton.setOnClickListener {
            LogTag.CancelPagePop.clickXButton(
                productType,
                cancelReason?.id
            )?.log()
            listener?.onDismiss()
        }
        binding.cancelAnywaysButton.setOnClickListener {
            LogTag.CancelPagePop.clickCancelAnyway(
                productType,
                cancelReason?.id
            )?.log()
            // The call returns nothing used here. Progress, error and success all arrive through
            // the planState observer registered below.
            cancelSubscriptionViewModel.cancelSubscription(cancelReason!!, productType ?: ProductType.lunch)
        }

        // A resource id of 0 or less means "not set". Title and subtitle are then hidden, while
        // the button text and image keep their layout defaults. The reason-specific when below
        // runs afterwards and can overwrite any of these.
        cancelReason?.let {
            if (it.titleResId > 0) {
                binding.titleText.text = getString(it.titleResId)
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.GONE
            }
            if (it.subtitleResId > 0) {
                binding.subtitleText.text = getString(it.subtitleResId)
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.GONE
            }

            if (it.ctaResId > 0) {
                binding.ctaButton.text = getString(it.ctaResId)
            }

            if (it.imageResId > 0) {
                // Height 0 with weight 1 makes the image take the remaining vertical space of its
                // LinearLayout parent. Wide images span the full width and are cropped, while
                // others keep their own width and are only shrunk to fit.
                val layoutParams: LinearLayout.LayoutParams
                if (it.isWideImage) {
                    binding.cancelReasonIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0
                    )
                } else {
                    binding.cancelReasonIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        0
                    )
                }
                layoutParams.weight = 1f
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.medium)

                binding.cancelReasonIcon.layoutParams = layoutParams
                binding.cancelReasonIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        it.imageResId
                    )
                )
            }
        }
        // Null when there is no current user or city. It is passed on as is both to the email
        // lookup and to the image choice below.
        val countryCode =
            MPApp.currentUser()?.city?.countryCodeAlphaTwo
        val emailAddress = Localization.getSupportEmail(countryCode)

        LogTag.CancelPagePop.view(
            productType, cancelReason?.id
        )?.log()
        // Ids not listed here keep the generic setup, and this fragment attaches no click listener
        // to ctaButton for them.
        when (cancelReason?.id) {
            "churn_price" -> {
                context?.let {
                    val iconResourceID: Int
                    // Lowercasing with Locale.US keeps the comparison independent of the device
                    // language. For example, "CA" becomes "ca" and picks the Toronto image. Both
                    // "gb" and "uk" give the UK image, and null or any other code gives the
                    // default one.
                    when (countryCode?.lowercase(Locale.US)) {
                        "ca" -> {
                            //Toronto image
                            iconResourceID = R.drawable.img_pal_meals_price_tor
                        }
                        "nz" -> {
                            //New Zealand image
                            iconResourceID = R.drawable.img_pal_meals_price_nz
                        }
                        "sg" -> {
                            //Singapore image
                            iconResourceID = R.drawable.img_pal_meals_price_sgp
                        }
                        "gb", "uk" -> {
                            //United Kingdom image
                            iconResourceID = R.drawable.img_pal_meals_price_uk
                        }
                        else -> {
                            iconResourceID = R.drawable.img_pal_meals_price
                        }
                    }
                    binding.cancelReasonIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            iconResourceID
                        )
                    )
                    // The discount text is inserted into the subtitle, then found again by the
                    // same string and highlighted in black.
                    val discount = getString(R.string.cancel_reason_save_40)
                    val subtitle = getString(R.string.cancel_reason_price_subtitle, discount)
                    binding.subtitleText.text = StringUtils.highlightSubstrings(
                        subtitle,
                        Color.BLACK,
                        discount
                    )
                    binding.ctaButton.setOnClickListener {
                        holdAccount()
                    }
                }
            }
            "churn_moving", "churn_neighborhood", "churn_timing", "churn_delivery", "churn_vegetarian" -> {
                binding.ctaButton.setOnClickListener {
                    holdAccount()
                }
            }
            "churn_usage" -> {
                // The icon is swapped for the rollover container, and all texts come from the
                // special offer. A null field there leaves that view empty rather than keeping the
                // generic text.
                binding.cancelReasonIcon.visibility = View.GONE
                binding.rolloverPlanContainer.visibility = View.VISIBLE
                binding.titleText.text = specialOffer?.specialOfferTitle
                binding.subtitleText.text = specialOffer?.specialOfferSubtitle
                binding.specialOfferTitle.text = specialOffer?.planTitle

                binding.ctaButton.text = specialOffer?.callToAction
                binding.ctaButton.setOnClickListener {
                    LogTag.CancelPagePop.clickDowngradeToSlower(
                        productType,
                        cancelReason?.id
                    )?.log()
                    // The outcome comes back through the change-plan observer below, which shows
                    // loadingContainer and finally calls onPlanChanged.
                    downgradeCancelPlanViewModel.changePlan(specialOffer!!)
                }
            }
            "churn_dietary" -> {
                context?.let {
                    val subtitle =
                        getString(R.string.cancel_reason_dietary_subtitle, emailAddress)
                    // The support email inside the subtitle becomes a red clickable span. Tapping
                    // it runs holdAccount rather than opening a mail app.
                    val highlightedSubtitle = StringUtils.withClickableSpan(
                        subtitle,
                        emailAddress,
                        ContextCompat.getColor(it, R.color.butterfly_red)
                    ) {
                        holdAccount()
                    }
                    // The span's click only fires when the TextView has LinkMovementMethod set.
                    binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
                    binding.subtitleText.text = highlightedSubtitle
                    binding.ctaButton.setOnClickListener {
                        LogTag.CancelPagePop.clickSatisfyDietaryNeeds(
                            productType,
                            cancelReason?.id
                        )?.log()
                        listener?.onPlanChangeRequested()
                    }
                }
            }
            "churn_meals" -> {
                context?.let {
                    val subtitle =
                        getString(R.string.cancel_reason_meals_subtitle, emailAddress)
                    val highlightedSubtitle = StringUtils.withClickableSpan(
                        subtitle,
                        emailAddress,
                        ContextCompat.getColor(it, R.color.butterfly_red)
                    ) {
                        holdAccount()
                    }
                    binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
                    binding.subtitleText.text = highlightedSubtitle
                    binding.ctaButton.setOnClickListener {
                        listener?.onDismiss()
                    }
                }
            }
            "churn_IT" -> {
                context?.let {
                    val subtitle =
                        getString(R.string.cancel_reason_it_subtitle, emailAddress)
                    val highlightedSubtitle = StringUtils.withClickableSpan(
                        subtitle,
                        emailAddress,
                        ContextCompat.getColor(it, R.color.butterfly_red)
                    ) {
                        holdAccount()
                    }
                    binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
                    binding.subtitleText.text = highlightedSubtitle
                    binding.ctaButton.setOnClickListener {
                        listener?.onPlanChangeRequested()
                    }
                }
            }
            "churn_working_from_home", "churn_travel", "churn_other" -> {
                binding.ctaButton.setOnClickListener {
                    LogTag.CancelPagePop.clickJustPause(
                        productType,
                        cancelReason?.id
                    )?.log()
                    listener?.onPlanChangeRequested()
                }
            }
        }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Reactivated is
        // deliberately ignored here, and the progress bar keeps whatever state it had.
        cancelSubscriptionViewModel.planState.observe(viewLifecycleOwner) {
            when (it) {
                is CancelPlanState.Error -> {
                    binding.progressBar.visibility = View.GONE
                    errorHandler.showThrowableSnackbar(view, it.error)
                }
                is CancelPlanState.InProgress -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is CancelPlanState.Cancelled -> {
                    binding.progressBar.visibility = View.GONE
                    // The reason goes back to the host only after the server-side cancellation
                    // succeeded, not when the button is tapped.
                    listener?.onCancellationConfirmed(cancelReason!!)
                }
                is CancelPlanState.Reactivated -> {
                    //do nothing
                }
            }
        }

        // The downgrade flow uses loadingContainer instead of progressBar, and its error snackbar
        // is anchored to ctaButton.
        downgradeCancelPlanViewModel.getChangePlanState().observe(viewLifecycleOwner) {
            when (it) {
                is ChangePlanState.Error -> {
                    binding.loadingContainer.visibility = View.GONE
                    errorHandler.showThrowableSnackbar(binding.ctaButton, it.throwable)
                }
                is ChangePlanState.InProgress -> {
                    binding.loadingContainer.visibility = View.VISIBLE
                }
                is ChangePlanState.Success -> {
                    binding.loadingContainer.visibility = View.GONE
                    listener?.onPlanChanged()
                }
            }
        }
        return binding.root
    }

    /**
     * Reapplied on every resume, so the light status bar comes back after returning from a screen
     * that changed it.
     */
    override fun onResume() {
        super.onResume()

        applyLightStatusBar()
    }

    companion object {
        const val defaultValue = 0
    }
}
