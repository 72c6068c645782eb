/*
 * Shows a wheel of pickup or delivery time slots for one schedule, then hands the chosen slot back
 * or opens checkout with it. onCreateView restores its parameters and looks up the schedule,
 * restaurant and user. It picks the current opening window and cuts it into fixed-length slots
 * that start after now. Each item pairs a localized label with a "k:mm-k:mm" value, which
 * selectInterval and launchCheckout read. If no slot exists it shows an error dialog and dismisses
 * itself.
 */
package com.velvovex.mealpal.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.dialogs.DismissButtonListener
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.AddPaymentOptionActivity
import com.velvovex.mealpal.activity.CheckoutActivity
import com.velvovex.mealpal.databinding.DialogTimePickerBinding
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.manager.TimeManager
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.makeDialogTransparent
import com.velvovex.mealpal.view.WheelPicker
import com.velvovex.mealpal.viewmodel.OrderPreviewViewModel
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit.MINUTES
import timber.log.Timber

class TimePickerDialog : DialogFragment() {

    @Inject
    lateinit var plannerManager: PlannerManager

    @Inject
    lateinit var identityManager: IdentityManager

    private lateinit var binding: DialogTimePickerBinding

    private lateinit var viewModel: OrderPreviewViewModel

    private var scheduleId: String? = null

    private var selectedInterval: String? = null

    private var buttonTitle: String? = null

    /**
     * Set by the caller; selectInterval gives it the stored value of the chosen slot.
     */
    var listener: OnTimeIntervalSelectedListener? = null

    private var quantity: Int = 0

    private var orderId: String? = null

    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)

        // ViewModelProvider(this) scopes the view model to this dialog, so it lives through
        // recreation, and its dependencies are injected right after it is fetched.
        viewModel = ViewModelProvider(this).get(OrderPreviewViewModel::class.java)
        MPApp.appComponent.injectOrderPreviewViewModel(viewModel)

        // orderId is read only from saved state, never from the arguments.
        if (bundle != null) {
            orderId = bundle.getString(PARAM_ORDER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        binding = DialogTimePickerBinding.inflate(inflater, group, false)

        binding.reserveMealText.setOnClickListener { selectInterval() }
        binding.reserveMealButton.setOnClickListener { launchCheckout() }
        binding.paymentDetailsText.setOnClickListener { launchAddPaymentOption() }
        binding.paymentDetailsLayout.setOnClickListener { launchAddPaymentOption() }

        requireDialog().makeDialogTransparent()

        // Injection must come before the plannerManager and identityManager calls further down, or
        // those lateinit fields are read before they are set.
        MPApp.appComponent.injectTimePickerDialog(this)

        (bundle ?: arguments)?.run {
                // The saved bundle wins over the arguments because onSaveInstanceState writes the
                // same keys, so a recreated dialog keeps its own values.
                scheduleId = getString(PARAM_SCHEDULE)
                selectedInterval = getString(PARAM_INTERVAL)
                buttonTitle = getString(PARAM_BUTTON_TITLE)
                // Defaults to 1 when neither bundle has a quantity.
                quantity = getInt(PARAM_QUANTITY, 1)
        }

        // In delivery mode the header asks for a delivery time and the portion-size block is
        // hidden.
        if (MPApp.app.filterManager.filterState.value.delivery) {
            binding.taxInfoText.text = MPApp.app.getString(R.string.select_delivery_time)
            binding.portionSizeLayout.visibility = View.GONE
        }

        binding.reserveMealText.text = buttonTitle

        // The schedule@ label lets return@schedule leave only this outer let. The payment check
        // below and the return of the root view still run.
        plannerManager.findSchedule(scheduleId)?.let schedule@{ schedule ->
            plannerManager.findRestaurant(scheduleId)?.let { restaurant ->
                identityManager.currentUser?.let { user ->

                    val intervalModel: Pair<Int, ArrayList<WheelPicker.Item>>? = if (MPApp.app.filterManager.filterState.value.delivery) {

                        val selectedIntervalKey = selectedInterval
                        val delivery = MPApp.app.filterManager.filterState.value.delivery

                        // Delivery times are used when present; otherwise the kitchen times are.
                        var kitchenTimes = restaurant.deliveryTimes
                        if (!delivery || kitchenTimes == null) {
                            kitchenTimes = restaurant.kitchenTimes
                        }

                        var startDate: ZonedDateTime? = null
                        var closeTime: ZonedDateTime? = null
                        var parsedInterval = 0

                        if (kitchenTimes != null && kitchenTimes.isNotEmpty()) {

                            // Only the first entry's interval field sets the slot length; zero
                            // means none was given.
                            parsedInterval = if (delivery && kitchenTimes.isNotEmpty() && kitchenTimes[0].interval != null) {
                                Integer.parseInt(kitchenTimes[0].interval!!)
                            } else {
                                0
                            }

                            var today: ZonedDateTime? = null
                            for (interval in kitchenTimes) {
                                // An entry still counts as open while now is before its before
                                // time, or before its close time when before is absent. now is
                                // taken once, in the zone of the first entry.
                                val close = ZonedDateTime.parse(interval.before ?: interval.close)
                                if (today == null) {
                                    today = ZonedDateTime.now(close.zone)
                                }

                                // The first entry still open supplies the window. Each passed
                                // entry only pushes closeTime to the latest close seen.
                                if (today.isBefore(close)) {
                                    startDate = ZonedDateTime.parse(interval.open)
                                    closeTime = ZonedDateTime.parse(interval.close)
                                    break
                                } else if (closeTime == null || closeTime.isBefore(close)) {
                                    closeTime = ZonedDateTime.parse(interval.close)
                                }
                            }
                        }

                        // When delivery is set, the last entry's close replaces whatever closeTime
                        // the loop chose.
                        if (delivery) {
                            val close = kitchenTimes?.lastOrNull()?.close
                            closeTime = if (close != null) ZonedDateTime.parse(close) else null
                        }

                        val intervals = arrayListOf<WheelPicker.Item>()

                        // With no open entry there is no window; the null leads to the error
                        // dialog further down.
                        if (startDate == null || closeTime == null) {
                            null

                        } else {

                            val countryCode = user.city!!.countryCode

                            // A window that doesn't end after it starts yields no slots, which
                            // also ends in the error dialog.
                            val timeIntervals: List<Pair<String, String>> = if (!closeTime.isAfter(startDate)) {
                                ArrayList()
                            } else {

                                // Slot length: the given interval for delivery, 30 minutes if none
                                // was given, and 15 outside delivery.
                                val intervalMinutes = if (MPApp.app.filterManager.filterState.value.delivery) {
                                    if (parsedInterval == 0) 30 else parsedInterval
                                } else {
                                    15
                                }

                                Timber.d("intervalMinutes: $intervalMinutes")

                                val today = ZonedDateTime.now(startDate.zone)
                                var endTime = startDate.plus(intervalMinutes.toLong(), MINUTES)

                                val formatter = DateTimeFormatter.ofPattern(Localization.getTimePattern(countryCode))
                                // "k" prints hours 1–24, so the stored key writes midnight as
                                // 24:00, while the label follows the country's pattern.
                                val formatter2 = DateTimeFormatter.ofPattern("k:mm")

                                val mutableIntervalModel = ArrayList<Pair<String, String>>()
                                var endDate: ZonedDateTime = startDate
                                // A slot is built only while its end is not after closeTime. Slots
                                // starting at or before now are skipped but still advance the
                                // step, so the grid stays aligned to startDate. Example: start
                                // 11:00, 15 minutes, now 11:10: 11:00-11:15 is skipped and
                                // 11:15-11:30 comes first.
                                while (!endTime.isAfter(closeTime)) {
                                    if (endDate.isAfter(today)) {
                                        val displayedInterval = String.format("%s - %s", formatter.format(endDate), formatter.format(endTime))
                                        val storedInterval = String.format("%s-%s", formatter2.format(endDate), formatter2.format(endTime))
                                        mutableIntervalModel.add(Pair(displayedInterval, storedInterval))
                                    }
                                    endDate = endTime
                                    endTime = endDate.plus(intervalMinutes.toLong(), MINUTES)
                                }

                                // With a given interval, even indices are kept and then at most
                                // three. Example: 30-minute slots 11:00–13:00 give four, and
                                // indices 0 and 2 leave 11:00-11:30 and 12:00-12:30.
                                if (parsedInterval == 0) {
                                    mutableIntervalModel
                                } else {
                                    // Keep every other interval.
                                    mutableIntervalModel.mapIndexed { index, pair -> if (index % 2 != 0) null else pair }.filterNotNull().toList().take(3)
                                }
                            }

                            // The preselected row is the last slot whose label equals
                            // selectedInterval; row 0 when none does.
                            var selectedIntervalIndex = 0
                            var clockTime = 0

                            for (interval in timeIntervals) {
                                val (key, value) = interval
                                intervals.add(WheelPicker.Item(key, value))
                                // The match is against the display label, not the stored "k:mm"
                                // value.
                                if (selectedIntervalKey != null && selectedIntervalKey.contentEquals(key)) {
                                    selectedIntervalIndex = clockTime
                                }
                                clockTime++
                            }

                            Pair(selectedIntervalIndex, intervals)
                        }

                    } else {

                        val selectedIntervalKey = selectedInterval

                        // Outside delivery this resolves to the kitchen times.
                        val kitchenTimes = if (!MPApp.app.filterManager.filterState.value.delivery || restaurant.deliveryTimes == null) {
                            restaurant.kitchenTimes
                        } else {
                            restaurant.deliveryTimes
                        }

                        val delivery = MPApp.app.filterManager.filterState.value.delivery

                        var startDate: ZonedDateTime? = null
                        var closeTime: ZonedDateTime? = null
                        val parsedInterval: Int

                        // Missing or empty times leave startDate null, so no slots are built.
                        if (kitchenTimes == null || kitchenTimes.size < 1) {

                            parsedInterval = 0
                        } else {

                            parsedInterval = if (delivery && kitchenTimes[0].interval != null) {
                                Integer.valueOf(kitchenTimes[0].interval)
                            } else {
                                0
                            }

                            var today: ZonedDateTime? = null
                            for (interval in kitchenTimes) {
                                val close = ZonedDateTime.parse(if (interval.before != null) interval.before else interval.close)
                                if (today == null) {
                                    today = ZonedDateTime.now(close.zone)
                                }

                                // Unlike the delivery branch, passed entries leave closeTime
                                // alone, so the first entry still open alone decides the window.
                                if (today.isBefore(close)) {
                                    startDate = ZonedDateTime.parse(interval.open)
                                    closeTime = ZonedDateTime.parse(interval.close)
                                    break
                                }
                            }
                        }

                        val intervals = arrayListOf<WheelPicker.Item>()

                        if (startDate == null || closeTime == null) {
                            null

                        } else {

                            val countryCode = user.city!!.countryCode

                            val timeIntervals: List<Pair<String, String>> = if (closeTime.isAfter(startDate)) {

                                val intervalMinutes = if (MPApp.app.filterManager.filterState.value.delivery) {
                                    if (parsedInterval == 0) 30 else parsedInterval
                                }
                                else {
                                    15
                                }

                                Timber.d("intervalMinutes: $intervalMinutes")

                                // now comes from TimeManager in the window's zone and decides
                                // which slots are in the past.
                                val today = TimeManager.zonedDateTimeAt(startDate.zone)
                                var endDate: ZonedDateTime = startDate
                                var finalEndTime = startDate.plus(intervalMinutes.toLong(), MINUTES)
                                val formatter = DateTimeFormatter.ofPattern(Localization.getTimePattern(countryCode))
                                val formatter2 = DateTimeFormatter.ofPattern("k:mm")
                                val mutableIntervalModel = ArrayList<Pair<String, String>>()
                                // The last slot must end at or before closeTime. Example: 11:00 to
                                // 11:40 in 15-minute steps gives 11:00-11:15 and 11:15-11:30,
                                // since 11:30-11:45 runs past close.
                                while (!finalEndTime.isAfter(closeTime)) {
                                    if (endDate.isAfter(today)) {
                                        val formattedStartDate = String.format("%s - %s", formatter.format(endDate), formatter.format(finalEndTime))
                                        val dateRangeKey = String.format("%s-%s", formatter2.format(endDate), formatter2.format(finalEndTime))
                                        mutableIntervalModel.add(Pair(formattedStartDate, dateRangeKey))
                                    }
                                    endDate = finalEndTime
                                    finalEndTime = endDate.plus(intervalMinutes.toLong(), MINUTES)
                                }

                                mutableIntervalModel
                            } else {
                                ArrayList()
                            }

                            var selectedIntervalIndex = 0
                            var clockTime = 0
                            for (interval in timeIntervals) {
                                val key = interval.first
                                val value = interval.second
                                intervals.add(WheelPicker.Item(key, value))
                                if (selectedIntervalKey != null && selectedIntervalKey.contentEquals(key)) {
                                    selectedIntervalIndex = clockTime
                                }
                                clockTime++
                            }

                            Pair(
                                selectedIntervalIndex,
                                intervals
                            )
                        }
                    }

                    // An empty list counts the same as no window: the user sees a kitchen-closed
                    // message with an OK button, and this dialog closes.
                    if ((intervalModel == null || intervalModel.second.isEmpty())) {

                        activity?.let {
                            MealPalDialog.create(
                                R.drawable.ic_kitchen_closed_clock,
                                it.getString(R.string.MEAL_ERROR_PICKUP_TIME_OUTSIDE_OF_PICKUP_HOURS),
                                it.getString(R.string.MEAL_ERROR_PICKUP_TIME_OUTSIDE_OF_PICKUP_HOURS_TEXT),
                                MealPalDialog.Button(
                                    MealPalDialog.ButtonType.TEXT,
                                    it.getString(R.string.ok),
                                    DismissButtonListener(2)
                                ),
                                null
                            ).show(activity!!.supportFragmentManager, "MealPalDialog")
                        }

                        dismiss()
                        return@schedule
                    }

                    // Fills the wheel with the slots and preselects the matched row.
                    binding.wheelPicker.setItems(
                        intervalModel.first,
                        intervalModel.second
                    )
                }
            }

            // Show portion sizes unless the order is for delivery.

            if (!MPApp.app.filterManager.filterState.value.delivery) {

                // Portion size comes from the schedule's meal. Without one, the whole block is
                // hidden.
                val portionSize = schedule.meal?.portionSizeKey

                if (portionSize != null) {

                    binding.portionSizeHeader.setText(R.string.most_pals_say_this_meal_is_a)

                    // "unavailable" hides the tag and changes the header. A key not listed here
                    // leaves the layout's own tag image in place.
                    when (portionSize) {
                        "unavailable" -> {
                            binding.portionSizeLabel.visibility = View.GONE
                            binding.portionSizeHeader.setText(R.string.not_enough_pals_rated)
                        }
                        "large" -> { binding.portionSizeLabel.setImageResource(R.drawable.tag_large) }
                        "light" -> { binding.portionSizeLabel.setImageResource(R.drawable.tag_light) }
                        "standard" -> { binding.portionSizeLabel.setImageResource(R.drawable.tag_standard) }
                    }

                    binding.portionSizeLayout.visibility = View.VISIBLE
                } else {
                    binding.portionSizeLayout.visibility = View.GONE
                }
            }
        }

        // If the user has an active payment card, fetch coupons and show the reserve button.

        if (identityManager.isMarketplaceUser() && identityManager.currentUser!!.activePaymentCard != null) {

            // scheduleId!! throws if neither bundle held a schedule id.
            viewModel.fetchCoupons(quantity, scheduleId!!)

            binding.reserveMealText.visibility = View.GONE
            binding.reserveMealLayout.visibility = View.VISIBLE

            viewModel.getState().observe(viewLifecycleOwner) { }
        }

        return binding.root
    }

    /**
     * Opens checkout for the selected time interval.
     */
    fun launchCheckout() {
        // Passes the selected item's stored "k:mm-k:mm" value. The cast needs each item value to
        // be a String, as the items built above are.
        CheckoutActivity.start(
            quantity,
            requireContext(),
            scheduleId!!,
            binding.wheelPicker.selectedItem.value as String
        )
    }

    /**
     * Hands the selected item's stored "k:mm" key to the caller's listener, then closes.
     */
    private fun selectInterval() {
        listener?.onIntervalSelected(binding.wheelPicker.selectedItem.value as String)
        dismiss()
    }

    /**
     * Launch add payment option
     */
    private fun launchAddPaymentOption() {
        // Opens a screen where the user can add a payment method.
        AddPaymentOptionActivity.start(requireContext())
    }

    override fun onSaveInstanceState(bundle: Bundle) {

        super.onSaveInstanceState(bundle)

        // Writes the same keys the arguments use, so onCreateView can read either bundle. The
        // interval is written only when one is set.
        bundle.putString(PARAM_SCHEDULE, scheduleId)

        if (selectedInterval != null) {
            bundle.putString(PARAM_INTERVAL, selectedInterval)
        }

        bundle.putString(PARAM_ORDER, orderId)

        bundle.putString(PARAM_BUTTON_TITLE, buttonTitle)

        bundle.putInt(PARAM_QUANTITY, quantity)
    }

    interface OnTimeIntervalSelectedListener {

        fun onIntervalSelected(interval: String)

        fun onNoIntervalSelected()
    }

    companion object {

        const val PARAM_SCHEDULE = "schedule.id"
        const val PARAM_INTERVAL = "selected.interval"
        const val PARAM_BUTTON_TITLE = "button.title"
        const val PARAM_QUANTITY = "quantity"
        const val PARAM_ORDER = "orderId"

        /**
         * Plain constant with value 0.
         */
        const val defaultFlags = 0

        @JvmStatic
        fun newInstance(quantity: Int, scheduleId: String?, buttonTitle: String?): TimePickerDialog {

            val dialog = TimePickerDialog()
            val args = Bundle()
            args.putString(PARAM_SCHEDULE, scheduleId)
            args.putString(PARAM_BUTTON_TITLE, buttonTitle)
            args.putInt(PARAM_QUANTITY, quantity)
            dialog.setArguments(args)

            return dialog
        }
    }
}
