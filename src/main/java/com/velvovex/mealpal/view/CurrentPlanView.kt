/*
 * A custom vertical view that shows the plan, hold and cancellation state of one meal product. It
 * gets its content from bindProduct, which reads the product from the identity manager and then
 * takes one of two branches. With an active cycle it shows the plan title and description, the
 * next-cycle start, an optional hold footer, a cancellation notice and a reactivate link. With
 * only a hold it shows the hold header, its dates and the next plan. Each clickable child gets a
 * PlanActionClickListener (or, for one, a ClickRouter) that wraps the caller's InteractionListener
 * with an integer code.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.clicks.ClickRouter
import app.view.plan.PlanActionClickListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ViewCurrentPlanBinding
import com.velvovex.mealpal.domain.CycleAction
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.service.Cache
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.boldMarkdown
import com.velvovex.mealpal.utils.getProductColor
import io.noties.markwon.Markwon
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Takes the XML constructor signature, so the view can be declared in layouts, and passes
 * DEFAULT_STYLE as the default style attribute.
 */
class CurrentPlanView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, DEFAULT_STYLE) {


    /**
     * Created on first use and shared by every markdown field that bindProduct fills.
     */
    private val markwon: Markwon by lazy {
        Markwon.create(context)
    }
    private lateinit var binding: ViewCurrentPlanBinding
    /**
     * This getter, and the identityManager getter below, look the instance up again on each access
     * rather than holding a reference.
     */
    private val featureToggleManager: FeatureToggleManager
        get() = MPApp.appComponent().getFeatureToggleManager()
    private val identityManager: IdentityManager
        get() = MPApp.app.identityManager

    init {
        orientation = VERTICAL
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout, and
        // the vertical orientation set above governs it.
        binding = ViewCurrentPlanBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Returns without touching any view when the identity manager has no product of this type. A
     * product with neither a cycle nor a hold also leaves every view as it was.
     */
    fun bindProduct(
        productType: ProductType,
        isPlanCancelEnabled: Boolean,
        interactionListener: InteractionListener
    ) {
        val context = context
        binding.dividerView.setBackgroundColor(ContextCompat.getColor(context, productType.getProductColor()))
        // Only dinner and lunch set a heading; any other type leaves detailText3 with its layout
        // or earlier text.
        when (productType) {
            ProductType.dinner -> binding.detailText3.setText(R.string.current_dinner_plan)
            ProductType.lunch -> binding.detailText3.setText(R.string.current_lunch_plan)
            else -> {}
        }
        val locale = Localization.getLocaleForCountry(MPApp.app.userCountry)
        val product = identityManager.getProduct(productType) ?: return
        val cycle = product.cycle
        val hold = product.hold
        val plan = cycle?.plan
        if (cycle != null) {
            binding.headerLayout.setVisibility(GONE)
            if (plan != null) {
                val formattedTitle = plan.formattedTitle
                // A null or empty title leaves detailText2 showing whatever it held before.
                if (!formattedTitle.isNullOrEmpty()) {
                    // Single-asterisk emphasis is shown as bold
                    markwon.setMarkdown(
                        binding.detailText2, formattedTitle.replace("*", "**")
                    )
                }
            }
            val planDescription = cycle.planDescriptionMarkdown
            if (!planDescription.isNullOrEmpty()) {
                markwon.setMarkdown(
                    binding.detailText1, planDescription.replace("*", "**")
                )
            }

            // Plan changes are only offered in the cities enabled by the feature toggle config
            val isEnabledPlanChangeCity = isPlanCancelEnabled && run {
                val config = featureToggleManager.config.value
                val user = identityManager.currentUser
                val cityCode = user?.city?.cityCode
                cityCode != null && config.enabledPlanChangeCancelCities?.any { city ->
                    city.trim().equals(cityCode.trim(), ignoreCase = true)
                } ?: false
            }

            if(isEnabledPlanChangeCity) {
                binding.subtitleText.setVisibility(VISIBLE)
                binding.subtitleText.setText(R.string.change_plan_for_next_cycle)
            } else {
                binding.subtitleText.setVisibility(GONE)
            }

            val nextCycleStart = cycle.nextCycleStartDetails
            if (!nextCycleStart.isNullOrEmpty()) {
                binding.periodText.setVisibility(VISIBLE)
                markwon.setMarkdown(binding.periodText, nextCycleStart)
            } else {
                binding.periodText.setVisibility(GONE)
            }
            // The listener is attached even when subtitleText was just hidden.
            binding.subtitleText.setOnClickListener(
                PlanActionClickListener(
                    interactionListener,
                    productType,
                    0
                )
            )
            // Any hold whose reason is not "donate_a_cycle" gets the footer. A null hold or that
            // reason hides it.
            if (hold != null && hold.reason != "donate_a_cycle") {
                // The hold dates are strings parsed with a UTC formatter. A null string gives a
                // null date and, further down, an empty slot in the message.
                var firstDay = hold.firstDay?.let { Localization.createUtcDateFormat().parse(it) }
                var lastDay = hold.lastDay?.let { Localization.createUtcDateFormat().parse(it) }
                // The shift applies only when the reason is exactly "holiday_promo".
                if (hold.reason == "holiday_promo") {
                    // 86,400,000 ms is 24 × 60 × 60 × 1000, one day, so a date parsed at UTC
                    // midnight moves to the next day's midnight.
                    val MS_IN_DAY = 86400000
                    firstDay = firstDay?.let { Date(it.time + MS_IN_DAY) }
                    lastDay = lastDay?.let { Date(it.time + MS_IN_DAY) }
                }
                // The start omits the year and the end includes it, so the message reads as one
                // range ending in a year.
                val start =
                    firstDay?.let {
                        SimpleDateFormat("MMMM d", locale).format(it)
                    } ?: ""
                val end =
                    lastDay?.let {
                        SimpleDateFormat("MMMM d, yyyy", locale).format(it)
                    } ?: ""
                binding.detailText4.setText(context.getString(R.string.your_account_will_be_on_hold, start, end))
                // deletable and updatable are nullable, so only an explicit true shows the delete
                // or update link.
                if (hold.deletable == true) {
                    binding.detailText8.setVisibility(VISIBLE)
                    binding.detailText8.setOnClickListener(
                        PlanActionClickListener(
                            interactionListener,
                            productType,
                            1
                        )
                    )
                } else {
                    binding.detailText8.setVisibility(GONE)
                }
                if (hold.updatable == true) {
                    binding.titleText.setVisibility(VISIBLE)
                    binding.titleText.setOnClickListener(
                        PlanActionClickListener(
                            interactionListener,
                            productType,
                            2
                        )
                    )
                } else {
                    binding.titleText.setVisibility(GONE)
                }
                binding.footerLayout.setVisibility(VISIBLE)
            } else {
                binding.footerLayout.setVisibility(GONE)
            }
            // The notice appears only for a cancel action with no follow-up plan. A cancel that
            // already has a next plan hides planLayout.
            if (cycle.action == CycleAction.cancel && cycle.nextPlan == null) {
                binding.planLayout.setVisibility(VISIBLE)
                // The end date is parsed as UTC and printed with an abbreviated month. A null
                // endDate leaves the placeholder empty.
                val end =
                    cycle.endDate?.let { Localization.createUtcDateFormat().parse(it) }?.let {
                        SimpleDateFormat(
                            "MMM d, yyyy",
                            locale
                        ).format(it)
                    }
                        ?: ""
                binding.detailText7.setText(context.getString(R.string.your_account_will_cancel_on, end))
                binding.detailText6.setOnClickListener(
                    PlanActionClickListener(
                        interactionListener,
                        productType,
                        3
                    )
                )
            } else {
                binding.planLayout.setVisibility(GONE)
            }
            // Reactivation is decided from the product in the app cache, not from the identity
            // manager's product above. A missing product or actions list counts as no.
            val productObj = MPApp.appComponent.getCache().productForType(productType)
            val actions = productObj?.actions
            val canReactivate = actions != null && actions.contains("start_cycle")
            if (canReactivate) {
                binding.detailText9.setVisibility(VISIBLE)
                binding.detailText9.setOnClickListener(
                    PlanActionClickListener(
                        interactionListener,
                        productType,
                        4
                    )
                )
            } else {
                binding.detailText9.setVisibility(GONE)
            }
        } else if (hold != null) {
            val holdTitle = hold.titleMarkdown
            // Joins whichever of the two markdown parts are non-null with one space; if both are
            // null the subtitle is the empty string.
            val holdSubtitle = listOfNotNull(
                hold.subtitleMarkdown,
                hold.reactivationDetailsMarkdown
            ).joinToString(" ")
            // A null hold title sets null text, clearing detailText1.
            binding.detailText1.setText(holdTitle?.let { markwon.toMarkdown(it) })
            binding.detailText1.setVisibility(VISIBLE)
            binding.periodText.setVisibility(VISIBLE)
            binding.periodText.setText(markwon.toMarkdown(holdSubtitle))
            binding.detailText9.setText(R.string.reactivate_now)
            binding.detailText9.setVisibility(VISIBLE)
            binding.subtitleText.setText(R.string.update_hold_date)
            binding.subtitleText.setVisibility(VISIBLE)
            // Unlike the other links, this one routes through ClickRouter with the whole product
            // instead of the product type.
            binding.detailText9.setOnClickListener(ClickRouter(21, product, interactionListener))
            binding.subtitleText.setOnClickListener(
                PlanActionClickListener(
                    interactionListener,
                    productType,
                    5
                )
            )
            val holdPlan = hold.plan
            binding.detailText2.setText(holdPlan?.formattedTitle?.let {
                markwon.toMarkdown(
                    it
                )
            })
            binding.headerLayout.setVisibility(VISIBLE)
            // Same country lookup as locale at the top of the method.
            val localizedLocale = Localization.getLocaleForCountry(
                MPApp.app.userCountry
            )
            val start =
                hold.succeedingCycleStartDate?.let { Localization.createUtcDateFormat().parse(it) }
            val startString =
                start?.let { SimpleDateFormat("MMMM d, yyyy", localizedLocale).format(it) }
                    ?: ""
            // Fills the string resource with the formatted start date and the plan title, each
            // empty when missing, and then renders it through boldMarkdown.
            val nextCycle = context.getString(
                R.string.Your_nex_cycle_begins,
                startString,
                hold.plan?.formattedTitle ?: ""
            )
            binding.detailText5.setText(boldMarkdown(nextCycle))
            binding.detailText5.setVisibility(VISIBLE)
            binding.priceText.setOnClickListener(
                PlanActionClickListener(
                    interactionListener,
                    productType,
                    6
                )
            )
            binding.priceText.setVisibility(VISIBLE)
        }
    }

    /**
     * Implemented by the host. bindProduct hands it to the click listeners it attaches, so it
     * outlives the binding only as long as those views keep their listeners.
     */
    interface InteractionListener {
        fun onUpdateHold(productType: ProductType)
        fun onDeleteHold(productType: ProductType)
        fun onChangePlan(productType: ProductType)
        fun onCancelPlan(productType: ProductType)
        fun onStartCycle(productType: ProductType)
        fun onLinkClicked(url: String)
    }

    companion object {
        /**
         * Zero is passed as the default style attribute, so no theme style is applied on top of
         * the XML attributes.
         */
        private const val DEFAULT_STYLE = 0
    }
}
