/*
 * Builds the account screen: the signed-in user's avatar, name and city, membership or hold
 * details for marketplace users, and a remaining-meals view. It also turns the states of early
 * reactivation, early cycle start and plan reactivation into loading indicators, dialogs and
 * toasts. onCreateView inflates the binding, observes the view models' states and wires the click
 * listeners. onResume renders from the user cached in IdentityManager, then fetches user and
 * products and renders again on success. updateUserInfo picks between the hold row and the
 * membership row, and calls updateMembershipInfo for the membership row. The methods that touch
 * views read the nullable binding and return early once onDestroyView has cleared it.
 */
package com.velvovex.mealpal.fragment

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.velvovex.mealpal.GlideRequests
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.SavingsSettings
import com.velvovex.mealpal.api.response.UserSavings
import com.velvovex.mealpal.databinding.FragmentButterflyMyAccountBinding
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.UserStatus
import com.velvovex.mealpal.manager.SavingsManager
import com.velvovex.mealpal.model.states.CancelPlanState
import com.velvovex.mealpal.model.states.ReactivateEarlyState
import com.velvovex.mealpal.model.states.StartCycleEarlyState
import com.velvovex.mealpal.service.identity.FetchUserAndProductsConsumer
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.CityAvatarsUtil
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.restartApp
import com.velvovex.mealpal.view.RemainingMealsView
import com.velvovex.mealpal.viewmodel.CancelSubscriptionViewModel
import com.velvovex.mealpal.viewmodel.ReactivateEarlyViewModel
import app.focus.FragmentDismissListener
import app.focus.MyAccountClickListener
import app.focus.ReferClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Also acts as the remaining-meals view's listener, so the cycle actions started in that view are
 * routed to the view models here.
 */
class MyAccountFragment : MealPalFragment(), RemainingMealsView.InteractionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var binding: FragmentButterflyMyAccountBinding? = null

    /**
     * Reads MPApp.instance on every access instead of caching the manager in a field.
     */
    private val identityManager: IdentityManager
        get() = MPApp.instance.identityManager

    /**
     * Created by the viewModels() delegate, so each view model is scoped to this fragment and
     * outlives view recreation.
     */
    internal val reactivateEarlyViewModel: ReactivateEarlyViewModel by viewModels()
    private val cancelSubscriptionViewModel: CancelSubscriptionViewModel by viewModels()

    /**
     * Holds the same StateFlow as the SavingsManager singleton, not a snapshot, so readers always
     * see its latest savings and level pair, or null.
     */
    val savingsState: StateFlow<Pair<UserSavings, SavingsSettings.Level>?> = SavingsManager.instance.progress

    private fun updateMembershipInfo() {
        // Local copy of the binding, so the nested function below sees one stable non-null value.
        val binding = binding ?: return
        val user = identityManager.currentUser

        fun updateMembershipInfoForMarketplaceUser() {
            binding.rowFive.visibility = View.GONE
            // Only these rowThree children stay visible. For a MARKETPLACE_ANONYMOUS user, takeIf
            // yields null and listOfNotNull drops navItemTwo, so it is hidden as well.
            val visibleViews = listOfNotNull(
                binding.navItemThree,
                binding.navItemOne,
                binding.navItemTwo.takeIf { identityManager.currentUser?.status != UserStatus.MARKETPLACE_ANONYMOUS.status }
            )
            // Hides but never re-shows, so a child hidden on an earlier call stays hidden.
            binding.rowThree.children.forEach {
                if (!visibleViews.contains(it)) it.visibility = View.GONE
            }
            when (user?.status) {
                UserStatus.ACTIVE_MARKETPLACE.status,
                UserStatus.FORMER_MARKETPLACE.status,
                UserStatus.LAPSED_MARKETPLACE.status -> {
                    binding.navItemFour.applyVisibility(true, false)
                    // The cycle end date is used as the next cycle's start. The fee rows are
                    // filled only when it is present.
                    val product = identityManager.getProduct(ProductType.lunch)
                    val nextCycleStartString = product?.cycle?.endDate
                    if (nextCycleStartString != null) {
                        binding.rowOne.visibility = View.VISIBLE

                        val dateFormat = Localization.defaultDateFormat
                        val countryCode = identityManager.currentUser?.city?.countryCode?.lowercase()
                        // Country codes are compared after lowercasing, so "GBR" and "gbr" both
                        // give "£". Any other code, or a null one, falls back to "$".
                        val currencySymbol = when (countryCode) {
                            "gbr" -> "£"
                            "fra" -> "€"
                            else -> "$"
                        }

                        // Safe here only because the null check on cycle?.endDate above proved
                        // that product and cycle are non-null.
                        val nextPlan = product!!.cycle!!.nextPlan
                        nextPlan?.membershipFeeAmountCents?.let {
                            // Cents become units as a float, so 1299 becomes 12.99 and 0 becomes
                            // 0.0. A zero fee swaps textOne, the charge-date line, for textTwo.
                            val amount = it.toFloat() / 100
                            binding.textFour.text = getString(R.string.next_plan_price, currencySymbol, amount)
                            if (amount == 0f) {
                                binding.textOne.visibility = View.GONE
                                binding.textTwo.visibility = View.VISIBLE
                            } else {
                                binding.textOne.visibility = View.VISIBLE
                                binding.textTwo.visibility = View.GONE
                            }
                        } ?: run {
                            // With no next-plan fee, the price text is cleared, and textOne and
                            // textTwo keep whatever visibility they already had.
                            binding.textFour.text = ""
                        }

                        val utcFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        // The end date is read as yyyy-MM-dd and shown as dd MMM yyyy with US
                        // month names. If parse returns null, the date string is empty.
                        val date = utcFormat.parse(product.cycle!!.endDate)
                        val dateString = date?.let { SimpleDateFormat("dd MMM yyyy", Locale.US).format(it) } ?: ""

                        val feeChargedText =
                            getString(R.string.your_next_membership_fee_charged_on, dateString)
                        val feeChargedSpannable = SpannableString(feeChargedText)
                        val feeChargedStyle = StyleSpan(Typeface.BOLD)
                        // Makes the date part of the sentence bold by finding it with indexOf. An
                        // empty date gives an empty span at index 0.
                        feeChargedSpannable.setSpan(
                            feeChargedStyle,
                            feeChargedText.indexOf(dateString),
                            feeChargedText.indexOf(dateString) + dateString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.textOne.text = feeChargedSpannable

                        // Looks the lunch product up again. The savings line appears only when
                        // amountSaved is present, and it is never hidden again here.
                        identityManager.getProduct(ProductType.lunch)?.amountSaved?.let { savings ->
                            binding.textThree.visibility = View.VISIBLE
                            val displayString = savings.displayString
                            val savingsText = getString(R.string.saved, displayString)

                            // The "saved" phrase is nested inside the longer sentence, and only
                            // that phrase is made bold.
                            val fullSavingsText = getString(R.string.membership_savings, savingsText)
                            val fullSavingsTextSpannable = SpannableString(fullSavingsText)
                            val fullSavingsStyle = StyleSpan(Typeface.BOLD)
                            fullSavingsTextSpannable.setSpan(
                                fullSavingsStyle,
                                fullSavingsText.indexOf(savingsText),
                                fullSavingsText.indexOf(savingsText) + savingsText.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            binding.textThree.text = fullSavingsTextSpannable
                        }
                    }
                }

                UserStatus.ON_HOLD.status -> {
                    // Without a lunch hold, nothing changes and rowTwo keeps its current
                    // visibility.
                    identityManager.getHold(ProductType.lunch)?.let {
                        binding.rowTwo.visibility = View.VISIBLE
                        val utcFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
                        // Uses the same date conversion as the membership branch. A missing or
                        // unparseable lastDay gives an empty string, so the span covers nothing.
                        val dateString = it.lastDay?.let { utcFormat.parse(it)?.let(dateFormat::format) } ?: ""
                        val onHoldUntilText = SpannableString(getString(R.string.on_hold_until, dateString))
                        val onHoldStyle = StyleSpan(Typeface.BOLD)
                        onHoldUntilText.setSpan(
                            onHoldStyle,
                            onHoldUntilText.indexOf(dateString),
                            onHoldUntilText.indexOf(dateString) + dateString.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        binding.textFive.text = onHoldUntilText
                        // The listener gets this fragment and the lunch hold object, together with
                        // the 3 passed as its first argument.
                        binding.textSeven.setOnClickListener(ReferClickListener(3, this, it))
                    }
                }

                // An anonymous marketplace user has no avatar, initials, name or city to show, so
                // those views are hidden.
                UserStatus.MARKETPLACE_ANONYMOUS.status -> {
                    binding.firstIcon.visibility = View.GONE
                    binding.secondIcon.visibility = View.GONE
                    binding.textTen.visibility = View.GONE
                    binding.textEleven.visibility = View.GONE
                    binding.textNine.visibility = View.GONE
                }

                else -> {
                    // Neither active nor on hold. Nothing to display
                }
            }
        }
        // Non-marketplace users fall through without any change, so the views keep their layout
        // state.
        if (identityManager.isMarketplaceUser()) updateMembershipInfoForMarketplaceUser()
    }

    /**
     * Starting a cycle is delegated to the view model. The result comes back through
     * observeStartCycleEarly.
     */
    override fun onStartNewCycle(type: ProductType) {
        reactivateEarlyViewModel.startCycleEarly(type)
    }

    private fun setReactivateLoading(isLoading: Boolean) {
        val binding = this.binding ?: return
        // The overlay frame and the progress bar are shown or hidden together, covering the screen
        // during early reactivation.
        binding.frameContainer.applyVisibility(isLoading, false)
        binding.progressBar.applyVisibility(isLoading, false)
    }

    private fun updateUserInfo() {
        val binding = binding ?: return
        // updateUserInfo can be called from the network callback in onResume, so it also checks
        // that the fragment is still attached before using Glide with it.
        if (!isAdded) return
        val user = identityManager.currentUser
        binding.textTen.text = user?.initials

        // Falls back to the "NYC" avatar when the user is null, has no city, or has a cityCode
        // missing from the map. It returns null only if that entry itself is absent.
        fun getCityAvatarResId(user: MealPalUser?): Int? {
            val cityAvatarResIds = CityAvatarsUtil.cityAvatarResIds

            return if (user == null) cityAvatarResIds["NYC"]
            else {
                val city = user.city
                if (city == null) cityAvatarResIds["NYC"]
                else {
                    when (cityAvatarResIds.containsKey(city.cityCode)) {
                        true -> cityAvatarResIds[city.cityCode]
                        false -> cityAvatarResIds["NYC"]
                    }
                }
            }
        }

        // LEAD users get the bundled city avatar resource, and every other user gets the remote
        // avatarUrl. Both requests load into secondIcon.
        val request = if (user?.status == UserStatus.LEAD.status) {
            (Glide.with(this) as GlideRequests).asDrawable().load(getCityAvatarResId(user))
        } else {
            (Glide.with(this) as GlideRequests).load(user?.avatarUrl)
        }
        // Both callbacks return false, so Glide still updates the target as it normally does, and
        // the listener only adjusts the surrounding views.
        request.listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the image view is made invisible, so the initials and first icon
                    // underneath stay visible.
                    binding.secondIcon.visibility = View.INVISIBLE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Once the image loads, the placeholder icon and the initials are hidden so
                    // that only the cropped avatar shows.
                    binding.firstIcon.visibility = View.INVISIBLE
                    binding.textTen.visibility = View.INVISIBLE
                    return false
                }
            }
        ).apply(RequestOptions.circleCropTransform()).transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.secondIcon)

        identityManager.currentUser.let {
            binding.textEleven.text = it?.firstNamePlusInitial
            binding.textNine.text = it?.city?.name
            // The hold row is used only for an ON_HOLD user with a lunch or dinner hold. Otherwise
            // the membership row is shown and filled in.
            if (it?.status == UserStatus.ON_HOLD.status
                && (identityManager.getHold(ProductType.lunch) != null || identityManager.getHold(
                    ProductType.dinner
                ) != null)
            ) {
                binding.rowFour.visibility = View.VISIBLE
                binding.rowFive.visibility = View.GONE
            } else {
                binding.rowFour.visibility = View.GONE
                binding.rowFive.visibility = View.VISIBLE
                updateMembershipInfo()
            }
        }
        // The remaining-meals view reloads its own data, and this fragment is set as its listener
        // each time the user info is rendered.
        binding.remainingMeals.refresh()
        binding.remainingMeals.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding field is stored before the observers below are registered, because their
        // callbacks read it.
        val binding = FragmentButterflyMyAccountBinding.inflate(inflater).also { this.binding = it }

        // Sets the layout's fragment variable, and the lifecycle owner lets bound LiveData update
        // with the view's lifecycle.
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner

        // The observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again on the next onCreateView.
        reactivateEarlyViewModel.reactivateState.observe(viewLifecycleOwner, ::observeEarlyReactivation)

        reactivateEarlyViewModel.startCycleState.observe(viewLifecycleOwner, ::observeStartCycleEarly)

        cancelSubscriptionViewModel.planState.observe(viewLifecycleOwner, ::observeReactivatePlanState)

        // Each clickable view gets a listener with a distinct number from 0 to 9, along with this
        // fragment.
        binding.navItemFive.setOnClickListener(MyAccountClickListener(this, 3))
        binding.navItemFour.setOnClickListener(MyAccountClickListener(this, 4))
        binding.navItemSeven.setOnClickListener(MyAccountClickListener(this, 5))
        binding.navItemSix.setOnClickListener(MyAccountClickListener(this, 6))
        binding.navItemTwo.setOnClickListener(MyAccountClickListener(this, 7))
        binding.navItemOne.setOnClickListener(MyAccountClickListener(this, 8))
        binding.navItemEight.setOnClickListener(MyAccountClickListener(this, 9))
        binding.navItemThree.setOnClickListener(MyAccountClickListener(this, 0))
        binding.textEight.setOnClickListener(MyAccountClickListener(this, 1))
        binding.textSix.setOnClickListener(MyAccountClickListener(this, 2))

        updateMembershipInfo()
        // The card-update item is shown only when credit_card_update_allowed is exactly true. A
        // false or null value hides it.
        binding.navItemSeven.applyVisibility(identityManager.subscriptionTags.value.credit_card_update_allowed == true, false)

        return binding.root
    }

    /**
     * Reactivation progress is shown with the full-screen overlay, while the other two observers
     * use the remaining-meals view's own loading state.
     */
    private fun observeEarlyReactivation(state: ReactivateEarlyState?) {
        when (state) {
            is ReactivateEarlyState.InProgress -> {
                setReactivateLoading(true)
            }

            is ReactivateEarlyState.Success -> {
                setReactivateLoading(false)
                // After success, the membership row is rebuilt from the identity manager's current
                // data before the reactivated dialog is shown.
                updateMembershipInfo()
                val firstName = identityManager.currentUser?.firstName
                Dialogs.showReactivated(
                    context,
                    FragmentDismissListener(4),
                    firstName
                ).show(childFragmentManager, "MealPalDialog")
            }

            is ReactivateEarlyState.Error -> {
                setReactivateLoading(false)
                Dialogs.showOops(context, FragmentDismissListener(5))
                    .show(childFragmentManager, "MealPalDialog")
            }

            // A null state, such as before any request, leaves the screen unchanged.
            null -> {}
        }
    }

    private fun observeStartCycleEarly(state: StartCycleEarlyState?) {
        // This observer returns without action when there is no view. The early reactivation
        // observer has no such check, but its helpers do their own.
        val binding = binding ?: return
        when (state) {
            is StartCycleEarlyState.Success -> {
                binding.remainingMeals.setLoading(false)
                binding.remainingMeals.refresh()
                Dialogs.showAllSet(context, FragmentDismissListener(6))
                    .show(childFragmentManager, "MealPalDialog")
            }
            is StartCycleEarlyState.Error -> {
                binding.remainingMeals.setLoading(false)
                Dialogs.showOops(context, FragmentDismissListener(7))
                    .show(childFragmentManager, "MealPalDialog")
            }

            is StartCycleEarlyState.InProgress -> binding.remainingMeals.setLoading(true)
            else -> {}
        }
    }

    private fun observeReactivatePlanState(state: CancelPlanState?) {
        val binding = binding ?: return
        when (state) {
            is CancelPlanState.Reactivated -> {
                binding.remainingMeals.setLoading(false)
                binding.remainingMeals.refresh()
                binding.toast.show(getString(R.string.success_account_reactivated))
            }

            is CancelPlanState.Error -> {
                binding.remainingMeals.setLoading(false)
                // The thrown error goes to the inherited error handler, which shows it against the
                // fragment's root view.
                errorHandler.showThrowableSnackbar(view, state.error)
            }

            is CancelPlanState.InProgress -> binding.remainingMeals.setLoading(true)
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so that late callbacks find no view and return early.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()

        // Anonymous marketplace users skip both the immediate render and the fetch.
        if (identityManager.currentUser?.status == UserStatus.MARKETPLACE_ANONYMOUS.status) return
        // Renders from the cached user first, so the screen is filled before the fetch completes.
        updateUserInfo()
        // The fetch runs on the io scheduler and its result is delivered on the main thread,
        // because the success callback touches views. Errors are ignored and the cached render
        // stays.
        identityManager.userWithProducts
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                FetchUserAndProductsConsumer(
                    object : IdentityManager.UserWithProductsListener {
                        override fun onSuccess() {
                            updateUserInfo()
                        }

                        override fun onError(e: Throwable) {}
                    }
                )
            )
    }

    /**
     * This callback sends the product type to reactivateSubscription on the cancel-subscription
     * view model, and observeReactivatePlanState handles the result.
     */
    override fun onCancelCycle(productType: ProductType) {
        cancelSubscriptionViewModel.reactivateSubscription(productType)
    }

    companion object {
        const val defaultValue = 0

        @JvmStatic
        fun refreshUserInfo(fragment: MyAccountFragment) {
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed. The logout has to finish before the app is restarted, and the
            // restart happens only while an activity is attached.
            fragment.lifecycleScope.launch {
                fragment.identityManager.logout()
                fragment.activity?.let { it.restartApp() }
            }
        }
    }
}
