/*
 * Fills one past-order list cell from a DeliveryReservation and a MyReservationsViewModel. Each
 * setter stores its value, sets one bit in dirtyFlags and asks for a rebind: 1 is the view model's
 * properties StateFlow, 2 the reservation, 4 the view model and 8 the one-time listener setup.
 * executeBindings then takes and clears the bits under the lock and updates only the view groups
 * those bits touch. Reservation text, the meal image and the rating icons depend on bits 2 and 8,
 * while the pickup status banner reacts to all four. A click on timeText goes through onClicked to
 * the view model.
 */
package com.velvovex.mealpal.databinding

import android.content.res.ColorStateList
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.domain.WeekdayScheduleMeal
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.myreservations.MyReservationsHistoryViewUtils
import com.velvovex.mealpal.myreservations.MyReservationsViewModel
import com.velvovex.mealpal.myreservations.MyReservationsViewUtils
import com.velvovex.mealpal.utils.loadImage
import com.velvovex.mealpal.workpals.models.PickupMethod
import kotlinx.coroutines.flow.StateFlow

/**
 * The super call takes each view from the mapped bindings array by slot: slot 0 is the root
 * ConstraintLayout, and slots 15 and 16 come from viewIndexes. The 1 after root is the count of
 * observed local fields, here only the properties StateFlow with id 0.
 */
class CellMyOrderPastBindingImpl private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : CellMyOrderPastBinding(bindingComponent, root, 1, bindings[1] as AppCompatTextView,
        bindings[11] as AppCompatTextView, bindings[15] as Barrier,
        bindings[10] as AppCompatImageView, bindings[12] as AppCompatTextView, bindings[8] as View,
        bindings[9] as AppCompatTextView, bindings[2] as AppCompatTextView, bindings[16] as View,
        bindings[14] as AppCompatTextView, bindings[13] as AppCompatTextView,
        bindings[3] as AppCompatImageView, bindings[4] as AppCompatImageView,
        bindings[5] as AppCompatImageView, bindings[6] as AppCompatImageView,
        bindings[7] as AppCompatImageView), OnClickListener.Listener {
    /**
     * Starts as all ones, but the init block replaces it with 8. It is read and written only
     * inside synchronized(this).
     */
    var dirtyFlags: Long = -1L
    val clickListener: View.OnClickListener

    /**
     * Bit 2 marks the reservation part dirty. requestRebind schedules executeBindings rather than
     * running it at once, so several setters in a row cost one pass.
     */
    override fun setReservation(reservation: DeliveryReservation?) {
        this.mReservation = reservation
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    /**
     * Bit 4 reaches only the pickup block in executeBindings (mask 0xf), not the reservation text
     * (mask 0xa).
     */
    override fun setViewModel(viewModel: MyReservationsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    /**
     * True from a setter call or a StateFlow change until the next executeBindings clears the
     * bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Only local field 0, the StateFlow registered in executeBindings, is watched. A value change
     * sets bit 1 and returns true so that a rebind follows; that pass runs only the pickup block,
     * since 1 lies outside mask 0xa.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        `object` as StateFlow<*>?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * The flags are copied and cleared under the lock first, so a setter called during the pass
     * sets fresh bits for another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val reservation = reservation
        val viewModel = viewModel
        var reservationStatus_display_string: String? = null
        var formattedDate: String? = null
        var reservationMealName: String? = null
        var eTextViewTextColor = 0
        var rating2Visibility = 0
        var body4CharSequence: Spanned? = null
        var rating1Visibility = 0
        var rateVisibility = 0
        var reservationAddress: String? = null
        var rating4Visibility = 0
        var reservationMealMealImage: String? = null
        var statusVisibility = 0
        var rating5Visibility = 0
        var rating3Visibility = 0
        var eTextViewTextColorStateList: ColorStateList? = null
        var reservationRestaurantName: String? = null
        var pickupStatusVisibility = 0
        // Example: after construction and setReservation the flags are 0xA, so both blocks run and
        // the listener is attached. A later setViewModel alone gives 4, which skips the
        // reservation block and leaves its views untouched.
        if (dirtyFlags and 0xfL != 0L) {
            val reservationFlags = dirtyFlags and 0xaL
            if (reservationFlags != 0L) {
                // Thresholds 1 to 5 drive arrowImage, photoImage, badgeImage, checkImage and
                // closeImage, and threshold 0 drives timeText. If hasRatingAtLeast is true for 1
                // to 3 only, the first three icons are VISIBLE and the last two GONE.
                val hasRating2 = MyReservationsHistoryViewUtils.hasRatingAtLeast(reservation, 2)
                reservationStatus_display_string = reservation?.status_display_string
                val hasRating1 = MyReservationsHistoryViewUtils.hasRatingAtLeast(reservation, 1)
                val hasRating0 = MyReservationsHistoryViewUtils.hasRatingAtLeast(reservation, 0)
                reservationAddress = reservation?.restaurant_address
                val hasRating5 = MyReservationsHistoryViewUtils.hasRatingAtLeast(reservation, 5)
                val hasRating4 = MyReservationsHistoryViewUtils.hasRatingAtLeast(reservation, 4)
                val hasRating3 = MyReservationsHistoryViewUtils.hasRatingAtLeast(reservation, 3)
                if (reservationFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasRating2) 131072L else 65536L)
                }
                if (dirtyFlags and 0xaL != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasRating1) 32768L else 16384L)
                }
                if (dirtyFlags and 0xaL != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasRating0) 128L else 64L)
                }
                if (dirtyFlags and 0xaL != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasRating5) 32L else 16L)
                }
                if (dirtyFlags and 0xaL != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasRating4) 524288L else 262144L)
                }
                if (dirtyFlags and 0xaL != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasRating3) 512L else 256L)
                }
                val reservationMeal: WeekdayScheduleMeal?
                val reservationDate: String?
                if (reservation != null) {
                    reservationRestaurantName = reservation.restaurant_name
                    reservationDate = reservation.date
                    reservationMeal = reservation.meal
                } else {
                    reservationDate = null
                    reservationRestaurantName = null
                    reservationMeal = null
                }
                rating2Visibility = if (hasRating2) View.VISIBLE else View.GONE
                val hasStatus = reservationStatus_display_string != null
                rating1Visibility = if (hasRating1) View.VISIBLE else View.GONE
                // the rate button is hidden once a rating exists
                rateVisibility = if (hasRating0) View.GONE else View.VISIBLE
                rating5Visibility = if (hasRating5) View.VISIBLE else View.GONE
                rating4Visibility = if (hasRating4) View.VISIBLE else View.GONE
                rating3Visibility = if (hasRating3) View.VISIBLE else View.GONE
                // The date is formatted only when present. Without a reservation or a date the
                // title text is cleared.
                formattedDate = reservationDate?.let { MyReservationsViewUtils.formatDate(it) }
                if (dirtyFlags and 0xaL != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasStatus) 2048L else 1024L)
                }
                // Without a meal the name and the image URL stay null, which clears priceText and
                // passes null to loadImage.
                if (reservationMeal != null) {
                    reservationMealName = reservationMeal.name
                    reservationMealMealImage = reservationMeal.imageUrl
                }
                statusVisibility = if (hasStatus) View.VISIBLE else View.GONE
            }
            // This block runs for any of the four bits. It rebuilds the pickup status from the
            // current reservation even when only the view model or its flow changed.
            val viewModelProperties = viewModel?.properties
            // Registers the current view model's properties flow as local field 0, so its later
            // emissions arrive in onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelProperties)
            val viewModelPropertiesValue = viewModelProperties?.value
            val rootContext = root.context
            // A status exists only when the reservation has a user and its pickupMethod is
            // PickupForOthers, LookingForPickUp or FlexibleLookingForPickup. A null method,
            // PickupForMyself or a missing user gives null, which hides the banner.
            val mViewModelPickupStatus: MyReservationsHistoryViewUtils.PickupStatus? =
                    if (reservation?.user != null) {
                        when (reservation.pickupMethod) {
                            null, PickupMethod.PickupForMyself -> null
                            PickupMethod.PickupForOthers -> MyReservationsHistoryViewUtils.PickupStatus.PickupForOthers(
                                    reservation, viewModelPropertiesValue, rootContext)
                            PickupMethod.LookingForPickUp, PickupMethod.FlexibleLookingForPickup -> MyReservationsHistoryViewUtils.PickupStatus.LookingForPickup(
                                    reservation, viewModelPropertiesValue, rootContext)
                        }
                    } else {
                        null
                    }
            // The text color, tint and message all come from the one status object; with no status
            // they stay 0 and null.
            if (mViewModelPickupStatus != null) {
                eTextViewTextColor = mViewModelPickupStatus.textColor
                eTextViewTextColorStateList = mViewModelPickupStatus.background
                body4CharSequence = mViewModelPickupStatus.message
            }
            val hasPickupStatus = mViewModelPickupStatus != null
            if (dirtyFlags and 0xfL != 0L) {
                dirtyFlags = dirtyFlags or (if (hasPickupStatus) 8192L else 4096L)
            }
            pickupStatusVisibility = if (hasPickupStatus) View.VISIBLE else View.GONE
        }
        if (dirtyFlags and 0xaL != 0L) {
            TextViewBindingAdapter.setText(this.titleText, formattedDate)
            TextViewBindingAdapter.setText(this.subtitleText, reservationStatus_display_string)
            this.subtitleText.visibility = statusVisibility
            iconImage.loadImage(reservationMealMealImage, null)
            TextViewBindingAdapter.setText(this.priceText, reservationMealName)
            this.timeText.visibility = rateVisibility
            TextViewBindingAdapter.setText(this.statusText, reservationAddress)
            TextViewBindingAdapter.setText(this.totalText, reservationRestaurantName)
            this.arrowImage.visibility = rating1Visibility
            this.photoImage.visibility = rating2Visibility
            this.badgeImage.visibility = rating3Visibility
            this.checkImage.visibility = rating4Visibility
            this.closeImage.visibility = rating5Visibility
        }
        if (dirtyFlags and 0xfL != 0L) {
            // View.backgroundTintList exists only from API 21, so older builds skip the tint but
            // still get the visibility.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.divider.backgroundTintList = eTextViewTextColorStateList
            }
            this.divider.visibility = pickupStatusVisibility
            this.dateText.setTextColor(eTextViewTextColor)
            this.dateText.visibility = pickupStatusVisibility
            // Without a status the old message stays, but dateText is GONE at that point.
            if (body4CharSequence != null) {
                this.dateText.text = body4CharSequence
            }
        }
        // Bit 8 is set only in init, so the listener is attached on the first pass and not again.
        if (dirtyFlags and 8L != 0L) {
            this.timeText.setOnClickListener(clickListener)
        }
    }

    // callback impls
    override fun onClicked(sourceId: Int) {
        // localize variables for thread safety
        val reservation = reservation
        val viewModel = viewModel
        // viewModel != null
        if (viewModel != null) {
            // reservation != null
            if (reservation != null) {
                // The single listener (source id 1) ignores sourceId. A click does nothing until
                // both a view model and a reservation are set. It opens the past meal's screen,
                // where the meal is rated.
                viewModel.onReservationClick(reservation)
            }
        }
    }

    companion object {
        /**
         * Gives mapBindings the array slots of the views found by id, here headerBarrier and
         * restantntBack.
         */
        val viewIndexes = SparseIntArray()

        init {
            viewIndexes.put(R.id.headerBarrier, 15)
            viewIndexes.put(R.id.restantntBack, 16)
        }
    }

    /**
     * mapBindings walks root and fills an array of 17 slots, which the private constructor then
     * hands out to the view fields.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 17, viewIndexes))

    /**
     * Clears the view tags once the views have been mapped and stores this binding on the root
     * under R.id.dataBinding. It then creates the listener with source id 1, sets bit 8 and
     * schedules the first pass.
     */
    init {
        titleText.tag = null
        subtitleText.tag = null
        iconImage.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        priceText.tag = null
        divider.tag = null
        dateText.tag = null
        timeText.tag = null
        statusText.tag = null
        totalText.tag = null
        arrowImage.tag = null
        photoImage.tag = null
        badgeImage.tag = null
        checkImage.tag = null
        closeImage.tag = null
        root.setTag(R.id.dataBinding, this)
        clickListener = OnClickListener(this, 1)
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }
}
