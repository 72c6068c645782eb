/*
 * Shows one meal's details as a list of cells and turns the view model's navigation events into
 * screens, dialogs and reservation calls. The view model is built from a MealKey. Each State.Data
 * emission from it is rebuilt into cells for a StaticRecyclerAdapter. Each Navigation event goes
 * to processEvent. Many of those branches call back into the view model (reserve,
 * processMakeReservation, openReusablePopup, processState), which closes the loop. Results from
 * started activities come back through onActivityResult, keyed by the companion's request codes,
 * and mostly force a reload. pendingFinish links the pickup branch to onResume.
 */
package com.velvovex.mealpal.meal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.ChangeReservationActivity
import com.velvovex.mealpal.activity.CheckoutActivity
import com.velvovex.mealpal.activity.RateMealDialog
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.UnratedReservationResponse
import com.velvovex.mealpal.changereservation.cases.CancelReservationNavigation
import com.velvovex.mealpal.changereservation.cases.MakeReservationCase
import com.velvovex.mealpal.changereservation.cases.MakeReservationNavigation
import com.velvovex.mealpal.controller.CalendarController
import com.velvovex.mealpal.databinding.FragmentMealBinding
import com.velvovex.mealpal.dialog.TimePickerDialog
import com.velvovex.mealpal.dialog.reusable.ReusableDialog
import com.velvovex.mealpal.dialog.reusable.SingleUseDialog
import com.velvovex.mealpal.dialog.reusable.SoldOutDialog
import com.velvovex.mealpal.domain.CartDeliveryOrders
import com.velvovex.mealpal.invite.InviteFromContactsDialog
import com.velvovex.mealpal.invite.InviteFromContactsViewModel
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.manager.AskAFriendUtils
import com.velvovex.mealpal.manager.RecommendationManager
import com.velvovex.mealpal.meal.MealViewModel.Navigation
import com.velvovex.mealpal.onboarding.OnboardingActivity
import com.velvovex.mealpal.reserve.ReserveUtils
import com.velvovex.mealpal.utils.ExtendedKitchenUtils
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.utils.NavigationUtils
import com.velvovex.mealpal.utils.PackagingOptions
import com.velvovex.mealpal.utils.ReusablePackageUtils
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.velvovex.mealpal.utils.collectSafety
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MealFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a safe call, so
     * callbacks that fire after the view is gone (the packaging switch, the network snackbar) have
     * no visible effect.
     */
    private var binding: FragmentMealBinding? = null

    /**
     * Set only by the Pickup navigation branch and read in onResume, where it makes the host
     * activity finish instead of reloading.
     */
    private var pendingFinish: Boolean = false

    /**
     * Filled from saved instance state in onViewCreated. When set, the view model factory prefers
     * it over the fragment arguments.
     */
    private var mealKey: MealKey? = null

    /**
     * The factory runs only when no MealViewModel exists yet in this fragment's store. It picks
     * the key in order: this field, then the arguments bundle, then MealKey.invalid, so the
     * constructor never gets null.
     */
    val viewModel: MealViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * modelClass is ignored and a MealViewModel is always returned, hence the unchecked
             * cast.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val mealKey = (mealKey ?: mealKeyFromBundle(arguments) ?: MealKey.invalid)
                return MealViewModel(mealKey) as T
            }
        }
    }

    /**
     * Holds the quantity, schedule and pickup time to continue to checkout once a login started
     * with REQUEST_LOGIN returns. It is cleared after every login result.
     */
    var marketplaceLogin: MakeReservationCase.Result.MarketplaceLogin? = null

    /**
     * Dispatches on the request code. Codes without a branch, including
     * REQUEST_CHANGE_RESERVATION, fall through and do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_LOGIN -> {
                when (resultCode) {
                    // If a marketplace login is pending, a new or returning user goes straight to
                    // checkout with the saved values. Otherwise the screen does a forced reload.
                    RESULT_NEW_USER, RESULT_OLD_USER -> {
                        marketplaceLogin?.let {
                            CheckoutActivity.start(
                                it.quantity,
                                requireContext(),
                                it.scheduleId,
                                it.pickupTime,
                            )
                        } ?: apply {
                            viewModel.reload(true)
                            viewModel.favoriteToggled = true
                        }
                    }

                    RESULT_BUTTERFLY_USER -> {
                        viewModel.reload(true)
                        viewModel.favoriteToggled = true
                    }

                    // CLEAR_TASK together with NEW_TASK removes the current task, this screen
                    // included, so back does not return here after onboarding.
                    RESULT_ONBOARDING -> {
                        val activity = requireActivity()
                        val intent = Intent(activity, OnboardingActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        activity.startActivity(intent)
                    }
                }
                // Reached for every login result code, including ones that match no branch, such
                // as a cancel. A stale marketplace login is therefore never reused by a later
                // login.
                marketplaceLogin = null
            }

            REQUEST_CHECKOUT -> {
                // A coroutine on the fragment's lifecycle scope, cancelled if the fragment is
                // destroyed. RESULT_OK and RESULT_CANCELED leave the screen unchanged.
                lifecycleScope.launch {
                    // Only a completed checkout leads back to the main screen
                    if (resultCode == Activity.RESULT_FIRST_USER) {
                        viewModel.favoriteToggled = true
                        // Reports the finished reservation using the meal key's id as the
                        // reservation id, then restarts the main activity.
                        ReserveUtils.reserveFinished(
                            activity = requireActivity(),
                            location = SourceAttributes.Location.MEAL_RESERVED,
                            reservationId = viewModel.key.id,
                        )
                        ButterflyMainActivity.restart(requireActivity())
                    }
                }
            }

            REQUEST_REFRESH -> {
                viewModel.reload(true)
                viewModel.favoriteToggled = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // root.
        binding =
            FragmentMealBinding.inflate(inflater, null, false)

        return binding?.root
    }

    override fun onDestroyView() {
        // Dropped before super so nothing keeps the old view tree alive after the view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * On each resume the screen either closes, when a pickup was started earlier, or does a
     * non-forced reload. The view event is logged in both cases, even just before finishing.
     */
    override fun onResume() {
        super.onResume()
        if (pendingFinish) {
            requireActivity().finish()
        } else {
            viewModel.reload(false)
        }
        LogTag.MealDetails
            .View(viewModel.key.id)
            .log()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only non-null when the fragment is recreated. This runs before the view model is first
        // touched below, so the factory can still see the restored key.
        savedInstanceState?.apply {
            mealKey = mealKeyFromBundle(this)
        }

        // Gives the layout's data binding the view model and the view lifecycle owner so bound
        // values stop updating when the view is destroyed.
        binding?.apply {
            this.viewModel = this@MealFragment.viewModel
            this.lifecycleOwner = viewLifecycleOwner
        }

        // Each Data emission rebuilds the whole cell list and installs a new adapter. Error and
        // Loading leave the list currently shown untouched.
        viewModel.state.onEach { state ->
            when (state) {
                is MealViewModel.State.Data -> {
                    val cells = buildList<BindingCell<*>> {
                        val header = state.header
                        val type = header.type

                        // Keeps schedules from the header's restaurant whose meal name differs
                        // from this meal's, as long as the schedule list's product type equals the
                        // header's.
                        val otherReservations = state.schedule.schedules.filter {
                            it.restaurant.id == header.restaurantId &&
                                    it.schedule.meal?.name != header.mealName &&
                                    state.schedule.productType == header.productType
                        }

                        // The header cell is always first, whatever the state type.
                        add(MealHeaderCell(viewModel))

                        // Applies to every type other than Upcoming: the button background is
                        // refreshed and packaging cells are added as the flags allow.
                        val showPastResCell = type !is MealHeader.Type.Upcoming
                        if (showPastResCell) {
                            updateButtonBackground(header)

                            if (ExtendedKitchenUtils.isExtendedKitchenFeeEnabled()) {
                                add(MealExtendedKitchenDetails(viewModel))
                            }
                            // The bowl cell appears only when reusable packaging is enabled for
                            // this packaging and the packaging is REUSABLE or REUSABLE_DRY_TEST.
                            if (
                                ReusablePackageUtils.isReusablePackagingEnabled(header.packaging) &&
                                (header.packaging == PackagingOptions.REUSABLE.value ||
                                        header.packaging == PackagingOptions.REUSABLE_DRY_TEST.value)
                            ) {
                                add(MealReusableBowlCell(viewModel))
                            }
                            // Covers the three single-use-or-reusable variants. Flipping the
                            // switch re-runs updateButtonBackground, so the button drawable
                            // follows the shared packaging choice.
                            if (
                                ReusablePackageUtils.isReusablePackagingEnabled(header.packaging) &&
                                (header.packaging == PackagingOptions.SINGLE_USE_OR_REUSABLE.value ||
                                        header.packaging == PackagingOptions.SINGLE_USE_OR_REUSABLE_DRY_TEST.value ||
                                        header.packaging == PackagingOptions.SINGLE_USE_OR_REUSABLE_FLEX.value)
                            ) {
                                val packaging = header.packaging
                                add(
                                    MealReusableSwitchCell(
                                        viewModel = viewModel,
                                        packaging = packaging,
                                        onPositionChanged = {
                                            updateButtonBackground(header)
                                        }
                                    )
                                )
                            }
                        }

                        if (type is MealHeader.Type.Upcoming) {
                            val reservation = type.reservation
                            // If timePeriodInMills gives null, the chain ends in "" and the title
                            // cell is added with an empty title. Otherwise the formatted range
                            // goes into the delivery or the pickup string, chosen by
                            // reservation.for_delivery.
                            val date = reservation.timePeriodInMills()?.let {
                                formatDateRange(
                                    range = it,
                                    isoDate = null,
                                    countryId = MPApp.instance.userCountry
                                )
                            }?.let {
                                requireContext().getString(
                                    if (reservation.for_delivery) {
                                        R.string.reservation_delivery_at
                                    } else {
                                        R.string.reservation_pickup_at
                                    },
                                    it
                                )
                            } ?: ""

                            add(
                                MealWorkpalTitle(
                                    title = date,
                                )
                            )
                        }

                        add(MealAddress(viewModel))

                        // Quantity and container status rows are shown for Past and Upcoming, not
                        // for Meal.
                        val showQuantityCard = type is MealHeader.Type.Past || type is MealHeader.Type.Upcoming
                        if (showQuantityCard) {
                            // The type is read again from the view model's current state value
                            // rather than from this emission. Past uses the delivery reservation's
                            // quantity and Upcoming the reservation's total quantity. A null
                            // quantity yields an empty title cell.
                            val quantity = when (val type = viewModel.state.value.header?.type) {
                                is MealHeader.Type.Past -> type.deliveryReservation.quantity
                                is MealHeader.Type.Upcoming -> type.reservation.totalQuantity
                                else -> null
                            }
                            val quantityStatus = quantity?.let {
                                // The quantity goes through toInt before it is formatted into
                                // quantity_is, so the string shows a whole number.
                                requireContext().getString(R.string.quantity_is, quantity.toInt().toString())
                            }
                            add(MealWorkpalTitle(quantityStatus ?: ""))
                        }

                        if (showQuantityCard) {
                            // Added only when the header carries a container status.
                            header.containerStatus?.let {
                                add(MealContainerStatusCell(viewModel, it))
                            }
                        }

                        if (header.isSoloMeal) {
                            add(MealDetails(viewModel))
                        }

                        // The invite and ask-a-friend cells need a pickup reservation (not a
                        // delivery). Change reservation is offered for every upcoming reservation.
                        if (type is MealHeader.Type.Upcoming) {
                            val canInviteFriend = !header.isDelivery
                            if (canInviteFriend) {
                                add(mealInviteFriend(viewModel, requireContext()))
                                add(mealAskFriend(viewModel, requireContext()))
                            }
                            add(mealChangeReservation(viewModel, requireContext()))
                        }

                        // The workpal section title is shown only for pickups that have a pickup
                        // user or at least one workpal.
                        if (
                            !header.isDelivery &&
                            (header.pickupUser != null ||
                                    header.workpals?.isNotEmpty() == true)
                        ) {
                            // isOtherPickup only changes the wording for Past and Upcoming. Meal
                            // always uses the reserved-this-meal title.
                            val isOtherPickup = !(header.pickupUserIsMe)
                            val title = when (type) {
                                is MealHeader.Type.Meal -> {
                                    requireContext().getString(R.string.Workpals_who_reserved_this_meal)
                                }

                                is MealHeader.Type.Past -> {
                                    if (isOtherPickup) {
                                        requireContext().getString(R.string.Workpals_who_reserved_this_meal)
                                    } else {
                                        requireContext().getString(R.string.Worpals_you_picked_up_for)
                                    }
                                }

                                is MealHeader.Type.Upcoming -> {
                                    if (isOtherPickup) {
                                        requireContext().getString(R.string.Workpal_picking_up_your_meal)
                                    } else {
                                        requireContext().getString(R.string.Worpals_you_picking_up_for)
                                    }
                                }
                            }
                            add(
                                MealWorkpalTitle(
                                    title = title,
                                )
                            )
                        }

                        // A pickup user, when present, is the only workpal cell, at index 0, and
                        // the workpals list is ignored. Unlike the title above, this block does
                        // not check isDelivery.
                        header.pickupUser?.also {
                            add(
                                MealWorkpal(
                                    index = 0,
                                    workpal = it,
                                    viewModel = viewModel,
                                )
                            )
                        } ?: run {
                            val workpals = header.workpals

                            if (!workpals.isNullOrEmpty()) {
                                workpals.forEachIndexed { index, it ->
                                    add(
                                        MealWorkpal(
                                            index = index,
                                            workpal = it,
                                            viewModel = viewModel,
                                        )
                                    )
                                }
                            }
                        }

                        // The other meals from the same restaurant come last, and only if the
                        // filter found any.
                        if (otherReservations.isNotEmpty()) {
                            add(OtherMeals(otherReservations))
                        }
                    }

                    // A fresh adapter per emission, bound to the view lifecycle owner rather than
                    // the fragment's.
                    val adapter = StaticRecyclerAdapter(cells, viewLifecycleOwner)
                    binding?.mealList?.adapter = adapter
                }
                is MealViewModel.State.Error -> Unit
                MealViewModel.State.Loading -> Unit
            }
        }.collectSafety(viewLifecycleOwner)

        // Navigation events are collected for the lifetime of the view, and each one is handled in
        // full by processEvent before the next.
        viewModel.navigation
            .onEach { navigation ->
                processEvent(navigation)
            }
            .collectSafety(viewLifecycleOwner)
    }

    /**
     * Maps each navigation event to a UI action. It is suspend so it can run inside the flow
     * collector and call itself for the calendar error path.
     */
    suspend fun processEvent(navigation: Navigation) {
        when (navigation) {
            is Navigation.ChangeReservation -> {
                (requireActivity()).apply {
                    // The reservation id travels under the schedule_id key, alongside the key's
                    // analytic location and the product type.
                    val intent = Intent(this, ChangeReservationActivity::class.java).apply {
                        putExtra("schedule_id", navigation.reservationId)
                        putExtra("analytic.source", analyticReservedLocation)
                        putExtra("product.type", navigation.productType)
                    }
                    startActivityForResult(intent, REQUEST_CHANGE_RESERVATION)
                }
            }

            is Navigation.AskFriendToPickup -> {
                AskAFriendUtils.show(
                    requireActivity(),
                    navigation.reservation.id,
                    SourceAttributes.Location.MEAL_RESERVED
                )
            }

            is Navigation.Close -> {
                requireActivity().finish()
            }

            is Navigation.DisplayReusablePopup -> {
                // Logs the view event, then shows the reusable dialog. The secondary action only
                // logs.
                lifecycleScope.launch {
                    LogTag.Reusable.ViewReusable(scheduleId = navigation.scheduleId)
                        .log()
                    requireActivity().apply {
                        ReusableDialog.show(
                            activity = this,
                            onPrimaryAction = {
                                LogTag.Reusable
                                    .ClickSubmitReusable(scheduleId = navigation.scheduleId)
                                    .log()
                                if (navigation.initialPackaging == PackagingOptions.REUSABLE_DRY_TEST.value ||
                                    navigation.initialPackaging == PackagingOptions.SINGLE_USE_OR_REUSABLE_DRY_TEST.value
                                ) {
                                    showSinglePopup(navigation.scheduleId, navigation.interval)
                                } else {
                                    viewModel.reserve(
                                        interval = navigation.interval,
                                        packaging = navigation.packaging
                                    )
                                }
                            },
                            onSecondaryAction = {
                                LogTag.Reusable.ClickNevermindReusable(scheduleId = navigation.scheduleId)
                                    .log()
                            },
                        )
                    }
                }
            }

            is Navigation.DisplayTimePicker -> {
                // The view model's current quantity sets the time picker's quantity and picks the
                // plural form of the button text through the platform's quantity rules.
                val availableReservationCount = viewModel.quantity.value
                val firstAvailableReservation = resources.getQuantityString(
                    R.plurals.reserve_meal_plurals, availableReservationCount
                )
                TimePickerDialog.newInstance(
                    quantity = availableReservationCount,
                    scheduleId = navigation.scheduleId,
                    buttonTitle = firstAvailableReservation
                ).apply {
                    listener = object : TimePickerDialog.OnTimeIntervalSelectedListener {
                        override fun onIntervalSelected(timeInterval: String) {
                            // Works out the packaging to request. Reusable variants map to
                            // REUSABLE. Single-use-or-reusable variants take the shared
                            // ReusablePackageUtils choice. Anything else, a disabled feature, or a
                            // SINGLE_USE result gives null. For example, SINGLE_USE_OR_REUSABLE
                            // with the shared choice at SINGLE_USE gives null and a plain
                            // reservation, while with the choice at REUSABLE it gives
                            // REUSABLE.value and the reusable popup.
                            val packagingOptionsForReservation =
                                if (ReusablePackageUtils.isReusablePackagingEnabled(navigation.packaging)) {
                                    val currentPackaging = navigation.packaging
                                    when (currentPackaging) {
                                        PackagingOptions.REUSABLE.value,
                                        PackagingOptions.REUSABLE_DRY_TEST.value,
                                        PackagingOptions.REUSABLE_FLEX.value -> PackagingOptions.REUSABLE.value
                                        PackagingOptions.SINGLE_USE_OR_REUSABLE.value,
                                        PackagingOptions.SINGLE_USE_OR_REUSABLE_DRY_TEST.value,
                                        PackagingOptions.SINGLE_USE_OR_REUSABLE_FLEX.value
                                        -> ReusablePackageUtils.packagingOptions.value
                                        else -> null
                                    }.takeUnless {
                                        it == PackagingOptions.SINGLE_USE.value
                                    }
                                } else {
                                    null
                                }

                            // The delivery flag comes from the current filter state, which is read
                            // again below for the menu lookup.
                            val delivery = MPApp.instance.filterManager.filterFlow.value.delivery
                            val filter = MPApp.instance.filterManager.filterFlow.value
                            // If the view model has no header at this point, the chosen interval
                            // is dropped and nothing happens.
                            viewModel.state.value.header?.apply {
                                // isDelivery comes from the header receiver. The address, meal key
                                // id, quantity, interval, source location, menu for the current
                                // filter and the chosen packaging all go into the cart orders.
                                val cartDeliveryOrders = CartDeliveryOrders.construct(
                                    isDelivery,
                                    MPApp.instance.identityManager.deliveryAddress.value,
                                    viewModel.key.id,
                                    viewModel.quantity.value,
                                    timeInterval,
                                    SourceAttributes.Location.KITCHEN_MEAL_VIEW,
                                    RecommendationManager.instance.getMenu(filter),
                                    packagingOptionsForReservation
                                )
                                // Without a packaging choice, the reservation starts from the
                                // Initial state right away. With one, the view model's reusable
                                // popup path is used, passing the raw navigation packaging as
                                // well.
                                if (packagingOptionsForReservation == null) {
                                    viewModel.processMakeReservation(
                                        MakeReservationCase.State.Initial(delivery, cartDeliveryOrders),
                                        timeInterval
                                    )
                                } else {
                                    viewModel.openReusablePopup(
                                        viewModel.key.id,
                                        timeInterval,
                                        packagingOptionsForReservation,
                                        navigation.packaging
                                    )
                                }
                            }
                        }

                        override fun onNoIntervalSelected() {
                            // do nothing
                        }
                    }
                }.show(requireActivity().supportFragmentManager, "TimePickerDialog")
            }

            is Navigation.DisplayCalendar -> {
                // Any failure while adding to the calendar is turned into an Error event and
                // handled by the Error branch below.
                try {
                    CalendarController.addToCalendar(
                        requireContext(),
                        navigation.restaurantName,
                    )
                } catch (error: Throwable) {
                    processEvent(Navigation.Error(error = error))
                }
            }

            is Navigation.Pickup -> {
                // The screen is finished once the user comes back to it.
                pendingFinish = true

                // pendingFinish is set before this call, so when the user returns, onResume
                // finishes the activity instead of reloading.
                ReserveUtils.startPickup(
                    requireContext(),
                    navigation.scheduleId,
                    navigation.productType,
                    navigation.pickupStrategy
                )
            }

            is Navigation.Error -> {
                // runCatching swallows any failure in showing the error, for example
                // requireActivity throwing once the fragment is detached.
                runCatching {
                    MPApp.getOrBuildAppComponent()
                        .getErrorHandler()
                        .showError(
                            requireActivity(),
                            navigation.error,
                            null,
                        )
                }
            }

            is Navigation.NetworkError -> {
                // Uses the binding root as the snackbar anchor. After onDestroyView that root is
                // null.
                MPApp.getOrBuildAppComponent()
                    .getErrorHandler()
                    .showThrowableSnackbar(binding?.root, navigation.error)
            }

            is Navigation.InviteFriend -> {
                (requireActivity()).apply {
                    InviteFromContactsDialog.start(
                        activity = this,
                        locationType = InviteFromContactsViewModel.LocationType.OrderDetails,
                        reservationId = navigation.reservationId,
                    )
                }
            }

            is Navigation.NavigateToAddress -> {
                // Builds a navigation URI from the coordinates and limits the intent to the maps
                // package. If no app can handle it, startActivity throws and the exception is only
                // logged.
                requireContext().apply {
                    try {
                        val uri = Uri.parse(
                            "google.navigation:q=${navigation.latitude},${navigation.longitude}&mode=w&directictionsmode=walking"
                        )
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.google.android.apps.maps")
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.logError("NavigationUtils", e.message)
                    }
                }
            }
            is Navigation.MoveToCart -> {
                requireActivity().apply {
                    // The host activity finishes first, then the main activity is told to show the
                    // cart.
                    finish()
                    ButterflyMainActivity.moveToCart()
                }
            }

            is Navigation.ReserveResult -> {

                val result = navigation.response

                // Two packaging sold-out error codes are handled with popups and return early. All
                // other errors and results go through MakeReservationNavigation below.
                if (result is MakeReservationCase.Result.Error) {
                    when (result.error.code) {
                        "reusable_packaging_sold_out" -> {
                            // Reusable packaging is sold out, so the user is offered a single-use
                            // reservation for the same schedule and interval.
                            showSinglePopup(
                                scheduleId = navigation.scheduleId,
                                interval = navigation.interval
                            )
                            return
                        }

                        "single_use_packaging_sold_out" -> {
                            // Single-use packaging is sold out, so the user is offered a reusable
                            // reservation instead.
                            showSingleSoldOutPopup(
                                scheduleId = navigation.scheduleId,
                                interval = navigation.interval
                            )
                            return
                        }
                    }
                }

                // The navigation helper acts on the result and returns the next reservation state,
                // which is passed back to the view model with the same interval.
                MakeReservationNavigation.navigate(
                    fragment = this@MealFragment,
                    result = result,
                ).apply {
                    viewModel.processMakeReservation(this, navigation.interval)
                }
            }
            is Navigation.ProcessCancelResult -> {
                // The state returned by the cancel helper is handed back to the view model.
                CancelReservationNavigation.handleResult(
                    activity = requireActivity(),
                    result = navigation.result
                )
                    .apply {
                        viewModel.processState(this)
                    }
            }

            is Navigation.ProcessRating -> {
                // Wraps the single delivery reservation as a one-element unrated list for the
                // rating dialog. The rating result the dialog returns is then applied to the
                // header.
                RateMealDialog.start(
                    activity = requireActivity(),
                    eligibleForRatings = listOf(navigation.deliveryReservation).map { reservation ->
                        UnratedReservationResponse(
                            id = reservation.reservation_id,
                            reservation_date = reservation.date,
                            meal = UnratedReservationResponse.Meal(
                                name = reservation.meal.name,
                                description = reservation.meal.description,
                                image_url = reservation.meal.imageUrl,
                            ),
                            restaurant = UnratedReservationResponse.Restaurant(
                                id = reservation.restaurant_id,
                                name = reservation.restaurant_name,
                            ),
                            product_type = reservation.product_offering.type
                        )
                    }
                ).apply {
                    applyRating(this)
                }
            }
        }
    }

    /**
     * Does nothing without a header. Otherwise it writes a new Data state carrying the header's
     * updated rating and rated fields and keeps the current schedule, so the state collector
     * rebuilds the cells whenever the new value differs.
     */
    private fun applyRating(result: RateMealDialog.Companion.RatingResult) {
        val header = viewModel.state.value.header ?: return
        viewModel.favoriteToggled = true
        // The cast assumes the current state is Data, which is where the header above was read
        // from.
        viewModel.state.value = MealViewModel.State.Data(
            header.copy(rating = result.rating, rated = result.rated),
            (viewModel.state.value as MealViewModel.State.Data).schedule
        )
    }

    /**
     * Sent as the analytic source extra when the change-reservation screen is opened.
     */
    private val analyticReservedLocation: SourceAttributes.Location
        get() = viewModel.key.location

    /**
     * Confirming sets the shared packaging choice to SINGLE_USE, which also affects the button
     * background and later time picker choices, and then reserves with no packaging. This dialog
     * has no secondary action.
     */
    private fun showSinglePopup(scheduleId: String, interval: String) {
        lifecycleScope.launch {
            LogTag.Reusable.ViewReusable(scheduleId).log()
            requireActivity().apply {
                SingleUseDialog.show(
                    activity = this,
                    onPrimaryAction = {
                        LogTag.Reusable.ClickSubmitSingleUse(scheduleId).log()
                        ReusablePackageUtils.packagingOptions = PackagingOptions.SINGLE_USE
                        viewModel.reserve(interval = interval, packaging = null)
                    },
                )
            }
        }
    }

    /**
     * Confirming switches the shared packaging choice to REUSABLE and reserves with
     * REUSABLE.value. The secondary action only logs.
     */
    private fun showSingleSoldOutPopup(scheduleId: String, interval: String) {
        lifecycleScope.launch {
            LogTag.Reusable.ViewSingleUseSoldOut(scheduleId).log()
            requireActivity().apply {
                SoldOutDialog.show(
                    activity = this,
                    onPrimaryAction = {
                        LogTag.Reusable.ClickSoldOutSingle(scheduleId).log()
                        ReusablePackageUtils.packagingOptions = PackagingOptions.REUSABLE
                        viewModel.reserve(interval = interval, packaging = PackagingOptions.REUSABLE.value)
                    },
                    onSecondaryAction = {
                        LogTag.Reusable.ClickNevermindSoldOut(scheduleId).log()
                    }
                )
            }
        }
    }

    /**
     * The reusable drawable is used only when reusable packaging is enabled for the header's
     * packaging and the shared choice is REUSABLE. Any other case gets the default filled shape.
     * Nothing changes while the binding is null.
     */
    fun updateButtonBackground(header: MealHeader) {
        val titleView = when {
            ReusablePackageUtils.isReusablePackagingEnabled(header.packaging) && ReusablePackageUtils.packagingOptions == PackagingOptions.REUSABLE -> R.drawable.shape_bg_reusable_button_filled
            else -> R.drawable.shape_bg_button_filled
        }
        binding?.titleView?.background = ContextCompat.getDrawable(requireContext(), titleView)
    }

    /**
     * Request codes and login result codes are compared against requestCode and resultCode in
     * onActivityResult.
     */
    companion object {

        private const val REQUEST_LOGIN = 1
        private const val REQUEST_CHECKOUT = 2
        private const val REQUEST_REFRESH = 1111
        private const val REQUEST_CHANGE_RESERVATION = 3333

        /**
         * Result codes returned by the login screen. Their values 2 to 5 differ from RESULT_OK
         * (-1) and RESULT_CANCELED (0), so a cancelled login matches no branch and only clears
         * marketplaceLogin.
         */
        private const val RESULT_NEW_USER = 2
        private const val RESULT_BUTTERFLY_USER = 3
        private const val RESULT_OLD_USER = 4
        private const val RESULT_ONBOARDING = 5
    }
}
