/*
 * Shows the signed-in user's lunch and dinner plan state: the current plan, the next lunch plan,
 * sign-up boxes for products without a cycle, and a support disclaimer. Flows from PlanViewModel
 * feed events, add-on prices, the loading overlay and the change-plan flags into the views.
 * LiveData from three other view models, and an OK result from the plan change screen, all route
 * through setLoading(true), which asks PlanViewModel to refresh the plans. updatePlanViews reads
 * cycles and holds from IdentityManager on every call. It compares them with nextPlanId and hold,
 * which are kept across calls and in saved state, so it can blink and show a toast when they
 * change.
 */
package com.velvovex.mealpal.fragment

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.activity.PlanChangeActivity
import com.velvovex.mealpal.databinding.FragmentPlanBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.domain.CycleAction
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.UserStatus
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.StringUtils
import com.velvovex.mealpal.utils.boldMarkdown
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.getParcelableCompat
import com.velvovex.mealpal.view.CurrentPlanView
import com.velvovex.mealpal.view.NextPlan
import com.velvovex.mealpal.view.PlanBoxLayout
import com.velvovex.mealpal.viewmodel.CancelSubscriptionViewModel
import com.velvovex.mealpal.viewmodel.HoldReasonViewModel
import com.velvovex.mealpal.viewmodel.PlanViewModel
import com.velvovex.mealpal.viewmodel.ReactivateEarlyViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlanFragment : Fragment(), PlanBoxLayout.PlanBoxInteractionListener, CurrentPlanView.InteractionListener, NextPlan.InteractionListener {

    /**
     * Assigned at the start of onCreateView; every collector and updatePlanViews reads it, so none
     * of them may run before the view is inflated.
     */
    lateinit var binding: FragmentPlanBinding

    val planViewModel by viewModels<PlanViewModel>()

    private val cancelSubscriptionViewModel by viewModels<CancelSubscriptionViewModel>()

    private val reactivateEarlyViewModel by viewModels<ReactivateEarlyViewModel>()

    private val holdReasonViewModel by viewModels<HoldReasonViewModel>()

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Only RESULT_OK triggers a refresh; a cancelled plan change
     * leaves the screen as it is.
     */
    private val planChangeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> setLoading(true)
            else -> Unit
        }
    }

    /**
     * Receives taps on the sign-up boxes, together with the user's city id, which is null when the
     * user or city is unknown.
     */
    interface InteractionListener {
        fun onPlanSelected(productOffering: ProductType, cityGroup: String?)
    }

    /**
     * When this is null, tapping a plan box has no effect.
     */
    var listener: InteractionListener? = null

    /**
     * Last lunch next-plan id seen by updatePlanViews. A differing new id means the next plan
     * changed. A null next plan with a cancel action means the account was set to cancel.
     */
    private var nextPlanId: String? = null

    /**
     * Last lunch hold seen by updatePlanViews. Comparing it with the current hold tells a deleted,
     * new or re-dated hold apart.
     */
    private var hold: Hold? = null

    /**
     * Stays false until updatePlanViews has rendered a lunch cycle once. Until then a hold that is
     * already present is treated as existing state, so no "hold set" toast is shown.
     */
    private var uiInitiated = false

    /**
     * Read from the app on every access rather than cached, so each call sees the manager's
     * current user, cycles and holds.
     */
    val identityManager: IdentityManager
        get() = MPApp.app.identityManager

    override fun onNextPlanClicked(productOffering: ProductType) {
        onChangePlan(productOffering)
    }

    override fun onPlanBoxClicked(productOffering: ProductType) {
        listener?.onPlanSelected(
            productOffering,
            identityManager.currentUser?.city?.id
        )
    }

    /**
     * Logs the event and calls reactivateSubscription. The planState observer in onCreateView then
     * refreshes the plans.
     */
    override fun onStartCycle(productOffering: ProductType) {
        LogTag.PlanPage.ReactivateAccount(productOffering).log()
        cancelSubscriptionViewModel.reactivateSubscription(productOffering)
    }

    /**
     * Calls startCycleEarly. The startCycleState observer then triggers the refresh.
     */
    override fun onCancelPlan(productOffering: ProductType) {
        reactivateEarlyViewModel.startCycleEarly(productOffering)
    }

    override fun onLinkClicked(type: String) {
        reactivateEarlyViewModel.reactivateEarlyFromHold(type)
    }

    /**
     * Does nothing, and logs nothing, when there is no hold for the product or the hold has no id.
     */
    override fun onUpdateHold(productOffering: ProductType) {
        identityManager.getHold(productOffering)?.id?.let {
            LogTag.PlanPage.RemoveHold(productOffering).log()
            holdReasonViewModel.deleteHold(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlanBinding.inflate(inflater, container, false)

        // On recreation the saved change-tracking state is restored. Otherwise nextPlanId is
        // seeded from the current lunch cycle, so the first render does not treat the existing
        // next plan as a change.
        savedInstanceState?.run {
            nextPlanId = getString(KEY_NEXT_PLAN_ID)
            hold = getParcelableCompat(Hold::class.java) as Hold?
            uiInitiated = getBoolean(KEY_UI_INITIATED, false)
        } ?: run {
            identityManager.getCycle(ProductType.lunch)?.nextPlan?.let { nextPlan ->
                nextPlanId = nextPlan.id
            }
        }

        // Each event goes to processEvent, which is a suspend function. Collection is tied to the
        // view lifecycle, not the fragment's.
        planViewModel.events.onEach { event ->
            processEvent(event)
        }.collectSafety(viewLifecycleOwner)

        // A null add-on binds a null price, so the box renders without a price but still shows the
        // pickup hours.
        planViewModel.lunchAddons.onEach { addon ->
            binding.lunchPlanBox.bindPlan(
                ProductType.lunch,
                addon?.selectedPlan?.planBoxPrice,
                getString(R.string.pick_up_monday_friday_from_11_30am_to_2_30pm)
            )
        }.collectSafety(viewLifecycleOwner)

        planViewModel.dinnerAddons.onEach { addon ->
            binding.dinnerPlanBox.bindPlan(
                ProductType.dinner,
                addon?.selectedPlan?.planBoxPrice,
                getString(R.string.pick_up_monday_friday_from_5_30pm_to_8_30pm)
            )
        }.collectSafety(viewLifecycleOwner)

        val loadingContainer = binding.planLoadingContainer
        planViewModel.loading.onEach { loading ->
            loadingContainer.isVisible = loading
        }.collectSafety(viewLifecycleOwner)

        // Every new change-plan state re-runs the full layout pass.
        planViewModel.productState.onEach { productState ->
            updatePlanViews(productState)
        }.collectSafety(viewLifecycleOwner)

        // This observer and the next three ignore the emitted value. Any emission just triggers a
        // plan refresh.
        cancelSubscriptionViewModel.planState.observe(viewLifecycleOwner) {
            setLoading(true)
        }

        reactivateEarlyViewModel.startCycleState.observe(viewLifecycleOwner) {
            setLoading(true)
        }

        reactivateEarlyViewModel.reactivateState.observe(viewLifecycleOwner) {
            setLoading(true)
        }

        holdReasonViewModel.deleteHoldState.observe(viewLifecycleOwner) {
            setLoading(true)
        }

        // Renders once with no product state, so both change-plan flags count as false and the
        // disclaimer stays hidden until a state arrives.
        updatePlanViews(null)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved under the same keys that onCreateView restores, so tracking survives recreation.
        outState.putString(KEY_NEXT_PLAN_ID, nextPlanId)
        outState.putParcelable(KEY_HOLD_ID, hold)
        outState.putBoolean(KEY_UI_INITIATED, uiInitiated)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes false to the refresh, unlike the observers, which pass true.
        setLoading(false)

        identityManager.currentUser?.run {
            // Add-ons are fetched only for products with no cycle. For example, a user with a
            // lunch cycle but no dinner cycle gets the set {dinner}. Nothing is fetched when the
            // user or the city id is missing.
            city?.id?.let { cityId ->
                planViewModel.fetchPlanAddons(
                    cityId,
                    ProductType.values()
                        .filter { identityManager.getCycle(it) == null }.toSet()
                )
            }
        }
    }

    /**
     * Hides every plan view, then shows only what the current lunch and dinner cycles, holds and
     * productState call for. Along the way it compares the lunch cycle with the stored nextPlanId
     * and hold to decide on animations and toasts, and it updates both fields for the next call.
     */
    fun updatePlanViews(productState: PlanViewModel.ProductState?) {
        // Starting from all-hidden means each branch below only has to reveal views. Without it,
        // views from an earlier state would stay visible.
        binding.currentLunchPlanView.visibility = View.GONE
        binding.nextLunchPlan.visibility = View.GONE
        binding.lunchPlanBox.visibility = View.GONE

        binding.currentDinnerPlanView.visibility = View.GONE
        binding.dinnerPlanBox.visibility = View.GONE
        binding.planChangesDisclaimer.visibility = View.GONE

        // With no signed-in user, every view stays hidden and the tracked fields are left
        // unchanged.
        val currentUser = identityManager.currentUser ?: return

        val lunchProduct = identityManager.getProduct(ProductType.lunch)
        val lunchCycle = identityManager.getCycle(ProductType.lunch)
        val lunchHold = identityManager.getHold(ProductType.lunch)

        lunchCycle?.let { cycle ->
            val plan = cycle.plan
            val nextPlan = cycle.nextPlan
            if (plan != null) {
                // Changing is allowed only when the state permits it and no different next plan is
                // queued. For example, current plan A with next plan B gives false, and the
                // next-plan card is shown instead.
                binding.currentLunchPlanView.bindProduct(
                    ProductType.lunch,
                    productState?.lunchCanChangePlan == true && (nextPlan == null || plan.id == nextPlan.id),
                    this
                )
                binding.currentLunchPlanView.visibility = View.VISIBLE
            }

            // The next-plan card appears only when the next plan differs from the current one and
            // the lunch product is known.
            if (nextPlan != null && plan != null
                && lunchProduct != null && plan.id != nextPlan.id
            ) {
                binding.nextLunchPlan.bindProduct(
                    ProductType.lunch,
                    productState?.lunchCanChangePlan == true,
                    lunchProduct,
                    this
                )
                binding.nextLunchPlan.visibility = View.VISIBLE

                // A null stored id means there is nothing to compare with, so the first sighting
                // of a next plan neither blinks nor shows a toast.
                if (nextPlanId != null && nextPlan.id != nextPlanId) {
                    binding.nextLunchPlan.apply {
                        // The explicit this.binding inside apply refers to the NextPlan view's own
                        // binding, not the fragment's.
                        val bgColor = ContextCompat.getColor(context, R.color.butterfly_red_blink)
                        val from = Color.WHITE
                        // Blink the next plan card to draw attention to the change
                        with(ObjectAnimator.ofInt(this.binding.rootLayout, "backgroundColor", from, bgColor, from, bgColor, from)) {
                            duration = 2000
                            setEvaluator(ArgbEvaluator())
                            start()
                        }
                    }

                    showToast(R.string.your_next_cycle_has_been_updated)
                }
            } else {
                binding.nextLunchPlan.visibility = View.GONE
            }

            // Three transitions are checked. A hold that disappeared shows the deleted message at
            // once. A new hold after the first render shows a message. An existing hold whose
            // lastDay moved shows "hold date set".
            if (lunchHold == null && hold != null) {
                binding.mealpalToast.show(getString(R.string.success_hold_deleted))
            } else if (lunchHold != null && hold == null && uiInitiated) {
                if ("holiday_promo" == lunchHold.reason) {
                    val productOfferingName = Localization.getProductTypeLabel(requireContext(), ProductType.lunch)
                    // A missing first or last day becomes an empty string in the holiday message,
                    // not a null.
                    val from = lunchHold.firstDay?.let {
                        Localization.formatDateForCountry(it, MPApp.app.userCountry, false)
                    }.orEmpty()
                    val to = lunchHold.lastDay?.let {
                        Localization.formatDateForCountry(it, MPApp.app.userCountry, true)
                    }.orEmpty()
                    val message = requireContext().getString(
                        R.string.Holiday_description,
                        productOfferingName,
                        from,
                        to
                    )

                    lifecycleScope.launch {
                        binding.mealpalToast.show(message)
                    }
                } else {
                    showToast(R.string.your_hold_date_is_set)
                }
            } else if (lunchHold != null
                && hold != null
                && lunchHold.lastDay != hold?.lastDay) {
                showToast(R.string.your_hold_date_is_set)
            }
            // Updated only after all three comparisons above, since they need the previous hold.
            hold = lunchHold

            if (nextPlanId != null && nextPlan == null && cycle.action == CycleAction.cancel) {
                // nextPlanId is cleared so the cancel toast is not shown again on the next
                // refresh.
                showToast(R.string.your_account_is_set_to_cancel)
                nextPlanId = null
            }

            // Updated only after the cancel check above, which needs the previous id. When there
            // is no next plan, the old id is kept unless the cancel toast was just shown.
            if (nextPlan != null) {
                nextPlanId = nextPlan.id
            }

            // A donate_a_cycle hold forces the next-plan card visible with changes disabled. This
            // overrides the card visibility set earlier, even when the next plan equals the
            // current one.
            if (lunchHold != null
                && lunchProduct != null
                && lunchHold.reason == "donate_a_cycle"
            ) {
                binding.nextLunchPlan.visibility = View.VISIBLE
                binding.nextLunchPlan.bindProduct(
                    ProductType.lunch,
                    false,
                    lunchProduct,
                    this@PlanFragment
                )
            }

            // Set only on the path where a lunch cycle exists; without one it keeps its previous
            // value.
            uiInitiated = true
        } ?: run {
            // Without a lunch cycle, an active hold still shows the current plan view, with
            // changes allowed. Otherwise the sign-up box is shown and wired to this fragment.
            if (lunchHold?.active == true) {
                binding.lunchPlanBox.visibility = View.GONE
                binding.currentLunchPlanView.visibility = View.VISIBLE
                binding.currentLunchPlanView.bindProduct(
                    ProductType.lunch,
                    true,
                    this
                )
            } else {
                binding.lunchPlanBox.visibility = View.VISIBLE
                binding.lunchPlanBox.listener = this
            }
        }

        val dinnerCycle = identityManager.getCycle(ProductType.dinner)

        dinnerCycle?.let { cycle ->
            val plan = cycle.plan
            val nextPlan = cycle.nextPlan
            if (plan != null) {
                // Unlike lunch, a missing next plan disables changing here, because plan.id never
                // equals null.
                binding.currentDinnerPlanView.bindProduct(
                    ProductType.dinner,
                    productState?.dinnerCanChangePlan == true && plan.id == nextPlan?.id,
                    this
                )
                binding.currentDinnerPlanView.visibility = View.VISIBLE
            }

        }
        // Without a dinner cycle, the dinner box is shown only when the user's city offers dinner;
        // dinner holds are not checked.
        if (dinnerCycle == null) {
            if (currentUser.city?.dinner == true) {
                binding.dinnerPlanBox.visibility = View.VISIBLE
                binding.dinnerPlanBox.listener = this
            }
        }

        productState?.run {
            // The disclaimer appears only when neither product can change plans. A null state
            // skips it entirely.
            if (!lunchCanChangePlan && !dinnerCanChangePlan) {
                val email = Localization.getSupportEmail(MPApp.app.userCountry)
                val disclaimer = getString(R.string.plan_disclaimer, email)
                val accentColor = ContextCompat.getColor(requireContext(), R.color.butterfly_red)

                binding.planChangesDisclaimer.visibility = View.VISIBLE
                // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the
                // email text would not respond.
                binding.changePlansDisclaimer.movementMethod = LinkMovementMethod.getInstance()
                // Only the email substring becomes clickable. Tapping it opens a mailto intent for
                // the support address.
                binding.changePlansDisclaimer.text = StringUtils.withClickableSpan(
                    disclaimer,
                    email,
                    accentColor
                ) { address ->
                    requireActivity().startActivity(
                        Intent(Intent.ACTION_VIEW).setData("mailto:$email".toUri())
                    )
                }
            }
        }

        // Elevation is applied only to views left visible by this pass.
        applyElevation(binding.currentLunchPlanView)
        applyElevation(binding.currentDinnerPlanView)
        applyElevation(binding.lunchPlanBox)
        applyElevation(binding.dinnerPlanBox)
    }

    /**
     * Sets the shallow elevation on the view when it is visible and does nothing otherwise, so
     * hidden views keep whatever elevation they already had.
     */
    private fun applyElevation(view: ViewGroup) {
        view.takeIf { it.visibility == View.VISIBLE }?.run {
            ViewCompat.setElevation(
                view,
                resources.getDimension(R.dimen.elevation_shallow)
            )
        }
    }

    /**
     * Handles one-off events from PlanViewModel. It either asks whether to end a hold early or
     * shows an error snackbar.
     */
    suspend fun processEvent(event: PlanViewModel.Event) {
        when (event) {
            is PlanViewModel.Event.ShowReactivateDialog -> {
                val activity = requireActivity()
                val title = getString(R.string.Your_plan_has_been_updated)

                // The hold's lastDay is parsed with the default format and re-formatted for the
                // user's country. A missing hold, missing day or unparsable value yields null.
                val dateString = event.hold?.lastDay?.let {
                    Localization.defaultDateFormat.parse(it)?.let { date ->
                        val countryCode = MPApp.app.userCountry
                        val locale = Localization.getLocaleForCountry(countryCode)

                        // AU, NZ, GB and FR put the day first with the full month name, SG
                        // abbreviates the month, and every other country puts the month first.
                        val format: DateFormat = when (countryCode.uppercase(locale)) {
                            "AU", "NZ" -> SimpleDateFormat("dd MMMM yyyy", locale)
                            "GB", "FR" -> SimpleDateFormat("dd MMMM yyyy", locale)
                            "SG" -> SimpleDateFormat("dd MMM yyyy", locale)
                            else -> SimpleDateFormat("MMMM dd, yyyy", locale)
                        }

                        format.format(date)
                    }
                }

                // A null date string is replaced by an empty string, so the message is still
                // built.
                val message = boldMarkdown(getString(R.string.Do_you_want_to_remove_hold, dateString ?: ""))

                val topButton = CommonDialogV2.Button(
                    CommonDialogV2.ButtonType.Red,
                    getString(R.string.Yes_reactivate_now).uppercase()
                )

                val bottomButton = CommonDialogV2.Button(
                    CommonDialogV2.ButtonType.White,
                    getString(R.string.no_thanks).uppercase()
                )

                CommonDialogV2.show(
                    activity,
                    null,
                    title,
                    true,
                    null,
                    null,
                    null,
                    message,
                    null,
                    false,
                    topButton,
                    bottomButton,
                    true,
                    false
                ).run {
                    // Only the top button acts, reactivating with the event's hold. Every other
                    // tap closes without a change.
                    when (this) {
                        CommonDialogV2.Tap.ButtonTop -> {
                            event.hold?.let { planViewModel.reactivate(it) }
                        }
                        CommonDialogV2.Tap.ButtonBottom -> {
                            // no op
                        }
                        CommonDialogV2.Tap.Close -> {
                            // no op
                        }
                        CommonDialogV2.Tap.Description -> {
                            // no op
                        }
                        CommonDialogV2.Tap.None -> {
                            // no op
                        }
                    }
                }
            }
            is PlanViewModel.Event.ShowError -> {
                // Errors are shown as a snackbar anchored to this fragment's root view.
                MPApp.getOrBuildAppComponent().getErrorHandler().showThrowableSnackbar(
                    binding.root,
                    event.throwable
                )
            }
        }
    }

    /**
     * Every refresh trigger in this fragment goes through here. The flag is passed straight to
     * refreshUserPlans.
     */
    fun setLoading(loading: Boolean) {
        planViewModel.refreshUserPlans(loading)
    }

    override fun onChangePlan(productOffering: ProductType) {
        val existingHold = identityManager.getHold(productOffering)
        // The current plan id comes from the hold, so it is null when the product has no hold. An
        // OK result returns through planChangeLauncher and refreshes the plans.
        planChangeLauncher.launch(
            Intent(
                context,
                PlanChangeActivity::class.java
            ).apply {
                putExtra(
                    "productOffering",
                    productOffering
                )
                putExtra(
                    "currentPlan",
                    existingHold?.plan?.id
                )
                putExtra(
                    "existingHoldIntent",
                    existingHold
                )
            }
        )
    }

    override fun onDeleteHold(productOffering: ProductType) {
        // Returns silently when the product has no hold. Otherwise it logs and opens the hold
        // screen.
        val hold = identityManager.getHold(productOffering) ?: return

        LogTag.PlanPage.ChangeDate(productOffering).log()

        val user = identityManager.currentUser
        // True only for a signed-in user whose status string matches ON_HOLD's.
        val isOnHold = user != null && user.status == UserStatus.ON_HOLD.status
        HoldPlanActivity.start(requireContext(), productOffering, null, hold, isOnHold)
    }

    private fun showToast(textResource: Int) {
        // Messages are delayed 1000 ms on the toast view. The deleted-hold and holiday messages in
        // updatePlanViews call show directly and skip this delay.
        binding.mealpalToast.postDelayed({
            binding.mealpalToast.show(getString(textResource))
        }, 1000)
    }

    companion object {

        const val DEFAULT_INDEX = 0
        /**
         * Bundle keys shared by onSaveInstanceState and the restore in onCreateView; they must
         * stay identical in both places.
         */
        private const val KEY_NEXT_PLAN_ID = "next.plan.id"
        private const val KEY_HOLD_ID = "hold.id"
        private const val KEY_UI_INITIATED = "ui.initiated"
    }
}
