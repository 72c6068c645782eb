/*
 * Binds one reservation cell's views to a MyReservationsModel and a MyReservationsViewModel,
 * deriving the address, meal list text, meal image, pickup status header, pickup time label,
 * redeem views and disclaimer texts. The setters and the observer of the view model's properties
 * StateFlow only OR bits into mDirtyFlags (1 properties, 2 model, 4 view model, 8 initial bind)
 * and request a rebind. executeBindings later takes and clears those bits under a lock, computes
 * every value, and writes only the views whose inputs changed. Values that need only the model are
 * recomputed under mask 0xa, while anything that reads the properties is recomputed when any of
 * the four bits is set. Clicks on the card and on the time view reach onClicked through listener
 * ids 1 and 2.
 */
package com.velvovex.mealpal.databinding

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.WeekdayScheduleMeal
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.myreservations.MyReservationsModel
import com.velvovex.mealpal.myreservations.MyReservationsViewModel
import com.velvovex.mealpal.myreservations.UpcomingReservationsViewUtils
import com.velvovex.mealpal.myreservations.UpcomingReservationsViewUtils.DisclaimerState
import com.velvovex.mealpal.utils.getColorCompat
import com.velvovex.mealpal.utils.loadImage
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.workpals.models.PickupMethod
import kotlinx.coroutines.flow.StateFlow

/**
 * mapBindings fills an 18-slot array indexed by the layout's tags and by sViewsWithIds, and each
 * slot is cast here to the view type the superclass expects. The one local field is the properties
 * StateFlow, registered as field 0.
 */
class CellMyReservationBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : CellMyReservationBinding(bindingComponent, root, 1 /* localFieldCount */
        , bindings[10] as View /* divider */, bindings[12] as AppCompatTextView /* titleText */, bindings[11] as AppCompatTextView /* subtitleText */, bindings[6] as AppCompatImageView /* iconImage */, bindings[13] as LinearLayoutCompat /* container */, bindings[9] as AppCompatTextView /* noteText */, bindings[3] as View /* bottomDivider */, bindings[15] as AppCompatTextView /* timeText */, bindings[14] as View /* topDivider */, bindings[4] as AppCompatImageView /* arrowImage */, bindings[5] as AppCompatTextView /* dateText */, bindings[16] as Barrier /* pickupWarningBarrier */, bindings[17] as View /* restantntBack */, bindings[8] as AppCompatTextView /* priceText */, bindings[7] as AppCompatTextView /* statusText */, bindings[1] as AppCompatTextView /* totalText */), OnClickListener.Listener {

    /**
     * The public constructor builds the bindings array from the inflated root, so it must run on
     * the layout that matches these indices.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sViewsWithIds))

    // 1: properties flow, 2: model, 4: view model, 8: initial bind
    @JvmField
    var mDirtyFlags = -1L

    /**
     * The card root sits at bindings[2] and is not passed to the superclass, so it is kept here to
     * receive the card click listener.
     */
    @JvmField
    val cardLayout: ConstraintLayout

    /**
     * Forwards clicks to onClicked with source id 1.
     */
    @JvmField
    val mReservationClickListener: View.OnClickListener
    /**
     * Forwards clicks to onClicked with source id 2.
     */
    @JvmField
    val mPickupClickListener: View.OnClickListener

    init {
        // Clearing the tags removes the placeholder tags that mapBindings used to locate these
        // views.
        divider.tag = null
        titleText.tag = null
        subtitleText.tag = null
        iconImage.tag = null
        container.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        cardLayout = bindings[2] as ConstraintLayout
        cardLayout.tag = null
        noteText.tag = null
        bottomDivider.tag = null
        timeText.tag = null
        topDivider.tag = null
        arrowImage.tag = null
        dateText.tag = null
        priceText.tag = null
        statusText.tag = null
        totalText.tag = null
        // Storing the binding on the root lets data binding find this instance from the view
        // again.
        root.setTag(R.id.dataBinding, this)
        mReservationClickListener = OnClickListener(this, 1)
        mPickupClickListener = OnClickListener(this, 2)
        // Flag 8 alone marks the initial bind, which passes every mask checked in executeBindings,
        // so the first pass writes all views and attaches the click listeners.
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /****
     * Sets the reservation model and schedules a rebind.
     */
    override fun setModel(model: MyReservationsModel?) {
        synchronized(this) {
            // Bit 2 makes the next pass recompute both the model-only values and the values that
            // also read the properties.
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        this.mModel = model
        // Notifies data-binding observers of this instance that the model property changed.
        notifyPropertyChanged(16)
        this.requestRebind()
    }

    /**
     * Bit 4 only triggers the block that reads the properties. Model-only views such as the
     * address or meal image stay as they are.
     */
    override fun setViewModel(viewModel: MyReservationsViewModel?) {
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }
        this.mViewModel = viewModel
        notifyPropertyChanged(30)
        this.requestRebind()
    }

    /**
     * executes all bindings including click listeners
     */
    override fun executeBindings() {
        // Taking the flags and zeroing them in one lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // The model and view model are read once, so every value in this pass comes from the same
        // pair, even if a setter runs meanwhile.
        val model = this.mModel
        val viewModel = this.mViewModel
        var meal: WeekdayScheduleMeal? = null
        var disclaimerTitle: String? = null
        var disclaimerDescription: String? = null
        // The int defaults equal View.VISIBLE, and they only matter when a block below runs
        // without overwriting them.
        var statusIconVisibility = 0
        var statusVisibility = 0
        var address: String? = null
        var offeringColor: ColorStateList? = null
        var restaurantName: String? = null
        var statusTextColor = 0
        var disclaimerDescriptionVisibility = 0
        var redeemVisibility = 0
        var mealsNames: CharSequence? = null
        var statusBackground: ColorStateList? = null
        var statusGravity = 0
        var label: String? = null
        var disclaimerVisibility = 0
        var pickupStatusText: Spanned? = null
        var mealImageMissing = false
        var disclaimerTitleVisibility = 0
        var booleanHasMatches = false
        var hasMealsNames = false
        var mealImage: String? = null

        if ((dirtyFlags and 0xfL) != 0L) {
            // Mask 0xa is model (2) or initial bind (8). A properties-only change skips this work
            // and keeps the model views as they are.
            if ((dirtyFlags and 0xaL) != 0L) {
                val context = root.context

                // delivery address or the restaurant's address
                address = if (model?.reservation?.for_delivery == true) {
                    context.getString(R.string.Delivery_to, model?.reservation?.delivery_address)
                } else {
                    model?.reservation?.restaurant?.address
                }

                // Any offering other than lunch, including a null model, gets the violet tint.
                offeringColor = if (model?.reservation?.product_offering == ProductType.lunch) {
                    ContextCompat.getColorStateList(context, R.color.red_selected)
                } else {
                    ContextCompat.getColorStateList(context, R.color.violet)
                }

                val matches = model?.matches
                val meals = model?.meals
                val reservation = model?.reservation
                booleanHasMatches = matches?.hasMatches() ?: false

                // align meals in single text view below each other, each followed by its count
                mealsNames = if (meals.isNullOrEmpty()) {
                    null
                } else {
                    val parts = ArrayList<Spannable>()
                    for (item in meals) {
                        if (parts.isNotEmpty()) {
                            parts.add(SpannableString("\n"))
                        }
                        val name = SpannableString(item.name)
                        name.setSpan(ForegroundColorSpan(context.resources.getColorCompat(R.color.soy_sauce)),
                                0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        parts.add(name)
                        val count = SpannableString(" x" + item.count)
                        count.setSpan(ForegroundColorSpan(context.resources.getColorCompat(R.color.red_selected)),
                                0, count.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        count.setSpan(StyleSpan(Typeface.BOLD), 0, count.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        parts.add(count)
                    }
                    TextUtils.concat(*parts.toTypedArray())
                }

                // middle view data
                val restaurant = reservation?.restaurant
                meal = reservation?.meal
                hasMealsNames = mealsNames != null
                restaurantName = restaurant?.name
                mealImage = meal?.imageUrl
                mealImageMissing = mealImage == null
                // These bits are set only on the local copy. 0x20 marks a missing image URL and is
                // read below to pick the fallback image.
                dirtyFlags = dirtyFlags or (if (mealImageMissing) 0x20L else 0x10L)
            }

            val properties = viewModel?.properties
            // This re-registers field 0 on each pass, so replacing the view model moves
            // observation to the new properties flow. A null flow leaves nothing registered.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, properties)
            val propertiesValue_1 = properties?.value
            val context = root.context

            // pickup status header
            val forPickup = model?.reservation?.for_delivery == false
            // A header exists only for a pickup whose offering has workpals enabled in the current
            // properties. If the properties are null, no header is built.
            val local_pickupStatus: UpcomingReservationsViewUtils.PickupStatus? =
                if (forPickup && propertiesValue_1 != null
                        && (if (model.reservation.product_offering == ProductType.lunch)
                            propertiesValue_1.lunchWorkpalsEnabled
                        else
                            propertiesValue_1.dinnerWorkpalsEnabled)) {
                    when (model.reservation.pickupMethod) {
                        // Picking up for yourself shows no header.
                        PickupMethod.PickupForMyself -> null

                        PickupMethod.PickupForOthers -> {
                            // An empty recipient list counts as none, so no ForOthers header is
                            // built until someone is listed.
                            val recipients = model.pickupRecipients?.takeIf { it.isNotEmpty() }
                            if (recipients == null) {
                                null
                            } else {
                                UpcomingReservationsViewUtils.PickupStatus.ForOthers(
                                    model,
                                    model.pickupOrDeliveryTime,
                                    recipients,
                                    context)
                            }
                        }

                        PickupMethod.FlexibleLookingForPickup, PickupMethod.LookingForPickUp ->
                            UpcomingReservationsViewUtils.PickupStatus.ForPickup(
                                model,
                                propertiesValue_1,
                                context)
                    }
                } else {
                    null
                }

            // pickup time label
            if (model != null) {
                val template = if (model.reservation.product_offering == ProductType.lunch)
                    context.getString(R.string.Lunch_pickup_time)
                else
                    context.getString(R.string.Dinner_pickup_time)
                val withOffering = if (model.reservation.for_delivery)
                    // The first %s of the template takes the lowercased delivery or pickup word. The
                    // remaining ones take the times below.
                    template.replaceFirst("%s", context.getString(R.string.menu_delivery_title).lowercase())
                else
                    template.replaceFirst("%s", context.getString(R.string.menu_pick_up_title).lowercase())

                // A range like "11:00-14:00" splits into two parts, each formatted with the
                // time format of the properties' country (a failed format becomes ""). Any other
                // shape, with no dash or several, puts "-" into every remaining %s.
                val timeSpl = model.pickupOrDeliveryTime.split("-")
                label = if (timeSpl.size != 2) {
                    withOffering.replace("%s", "-")
                } else {
                    val start = UpcomingReservationsViewUtils.formatPickupTime(timeSpl[0],
                            propertiesValue_1?.countryCode ?: "") ?: ""
                    val end = UpcomingReservationsViewUtils.formatPickupTime(timeSpl[1],
                            propertiesValue_1?.countryCode ?: "") ?: ""
                    withOffering.replaceFirst("%s", start).replaceFirst("%s", end)
                }
            }

            // Example: redeemAfter 1000, now 1500, redeemUntil 2000 gives true. A null redeemUntil
            // means there is no upper bound. A null redeemAfter, a delivery, or null properties or
            // model gives false.
            var val0_isRedeemableOrNonExpired = false
            if (propertiesValue_1 != null && model != null && !model.reservation.for_delivery) {
                val redeemAfter = model.reservation.redeemAfterMills()
                if (redeemAfter != null) {
                    val redeemUntil = model.reservation.redeemUntilMills()
                    val0_isRedeemableOrNonExpired = redeemAfter < propertiesValue_1.timeNowInMills
                            && (redeemUntil == null || redeemUntil > propertiesValue_1.timeNowInMills)
                }
            }

            // disclaimer state
            val disclaimerState: DisclaimerState? =
                if (model?.reservation?.for_delivery != false
                        || (if (model.reservation.product_offering == ProductType.lunch)
                            propertiesValue_1 != null && !propertiesValue_1.lunchWorkpalsEnabled
                        else
                            propertiesValue_1 != null && !propertiesValue_1.dinnerWorkpalsEnabled)) {
                    null
                } else {
                    when (model.reservation.pickupMethod) {
                        PickupMethod.PickupForMyself -> DisclaimerState.ForYourSelf
                        PickupMethod.PickupForOthers -> DisclaimerState.ForOthers
                        PickupMethod.FlexibleLookingForPickup -> DisclaimerState.FlexibleLookingForPickup
                        PickupMethod.LookingForPickUp -> DisclaimerState.LookingForPickup
                    }
                }

            // Like 0x20, these bits only mark the chosen branch on the local copy. They never
            // reach mDirtyFlags.
            dirtyFlags = dirtyFlags or (if (val0_isRedeemableOrNonExpired) 0x80L else 0x40L)

            // Without a pickup status the icon stays hidden, and the color and gravity keep their
            // defaults of 0.
            var showStatusIcon = false
            if (local_pickupStatus != null) {
                statusTextColor = local_pickupStatus.textColor
                statusBackground = local_pickupStatus.backgroundColor
                statusGravity = local_pickupStatus.gravity
                pickupStatusText = local_pickupStatus.description
                showStatusIcon = local_pickupStatus.isLookingForPickup
            }
            dirtyFlags = dirtyFlags or (if (showStatusIcon) 0x20000L else 0x10000L)

            val hasPickupStatus = local_pickupStatus != null
            redeemVisibility = if (val0_isRedeemableOrNonExpired) View.VISIBLE else View.GONE
            val disclaimerMissing = disclaimerState == null
            dirtyFlags = dirtyFlags or (if (hasPickupStatus) 0x800L else 0x400L)
            dirtyFlags = dirtyFlags or (if (disclaimerMissing) 0x2000L else 0x1000L)

            // disclaimer texts
            if (disclaimerState != null) {
                // Both looking-for-pickup states share one title.
                disclaimerTitle = when (disclaimerState) {
                    DisclaimerState.ForYourSelf ->
                        context.getString(R.string.Reservation_disclaimer_title_myself)
                    DisclaimerState.FlexibleLookingForPickup, DisclaimerState.LookingForPickup ->
                        context.getString(R.string.Reservation_disclaimer_title_looking_for_pickup)
                    DisclaimerState.ForOthers ->
                        context.getString(R.string.Reservation_disclaimer_title_for_others)
                }

                disclaimerDescription = when (disclaimerState) {
                    DisclaimerState.ForYourSelf -> null

                    // The checks run in order. A known pickup intent owner wins, then an imminent
                    // pickup with nobody found, then existing matches, and otherwise no volunteers
                    // yet.
                    DisclaimerState.FlexibleLookingForPickup, DisclaimerState.LookingForPickup -> when {
                        model == null -> null
                        model.reservation.pickupIntentOwner?.name != null ->
                            context.getString(R.string.Reservation_disclaimer_desc_looking_complete,
                                    model.reservation.pickupIntentOwner?.name)
                        UpcomingReservationsViewUtils.isPickupImminent(model, propertiesValue_1) ->
                            context.getString(R.string.No_workpals_available_to_pickup)
                        model.matches.hasMatches() ->
                            context.getString(R.string.dascription_flexible_pickup_for_upcoming)
                        else ->
                            context.getString(R.string.No_volunteers_yet)
                    }

                    DisclaimerState.ForOthers -> {
                        // A null or empty recipient list shows the no-requests text.
                        val count = model?.pickupRecipients?.size
                        when {
                            count == null || count == 0 ->
                                context.getString(R.string.No_requests_yet)
                            count == 1 ->
                                context.getString(R.string.picking_up_for, model.pickupRecipients?.get(0))
                            // Example: ["Ann", "Ben"] is joined as "Ann & Ben". With three or more
                            // recipients, only the first two are passed to the others string.
                            count == 2 ->
                                context.getString(R.string.picking_up_for,
                                        model.pickupRecipients?.joinToString(" & "))
                            else ->
                                context.getString(R.string.picking_up_for_others,
                                        model.pickupRecipients?.getOrNull(0),
                                        model.pickupRecipients?.getOrNull(1))
                        }
                    }
                }
            }

            // View.visible & .gone conditions
            statusIconVisibility = if (showStatusIcon) View.VISIBLE else View.GONE
            statusVisibility = if (hasPickupStatus) View.VISIBLE else View.GONE
            disclaimerVisibility = if (disclaimerMissing) View.GONE else View.VISIBLE
            // A null title or description hides its text view instead of showing an empty line.
            val titleMissing = disclaimerTitle == null
            val descriptionMissing = disclaimerDescription == null
            dirtyFlags = dirtyFlags or (if (titleMissing) 0x200L else 0x100L)
            dirtyFlags = dirtyFlags or (if (descriptionMissing) 0x8000L else 0x4000L)
            disclaimerTitleVisibility = if (titleMissing) View.GONE else View.VISIBLE
            disclaimerDescriptionVisibility = if (descriptionMissing) View.GONE else View.VISIBLE
        }

        // falls back to the meal's image when it has no image url
        val fallbackImage = if ((dirtyFlags and 0x20L) != 0L) meal?.image else null
        // Outside a model change the image is cleared here, but it is only loaded inside the same
        // 0xa block below, so the view keeps its current image.
        if ((dirtyFlags and 0xaL) != 0L) {
            if (mealImageMissing) {
                mealImage = fallbackImage
            }
        } else {
            mealImage = null
        }

        // These views depend on the properties and on the model together, so any of the four dirty
        // bits rewrites them.
        if ((dirtyFlags and 0xfL) != 0L) {
            // disclaimer
            this.divider.visibility = disclaimerVisibility
            TextViewBindingAdapter.setText(this.titleText, disclaimerDescription)
            this.titleText.visibility = disclaimerDescriptionVisibility
            TextViewBindingAdapter.setText(this.subtitleText, disclaimerTitle)
            this.subtitleText.visibility = disclaimerTitleVisibility

            // pickup status header
            this.bottomDivider.visibility = statusVisibility
            this.timeText.visibility = redeemVisibility
            this.topDivider.visibility = redeemVisibility
            this.arrowImage.visibility = statusIconVisibility
            this.dateText.gravity = statusGravity
            // Without a status the old text is left in place, but statusVisibility is GONE, so the
            // view is hidden.
            if (pickupStatusText != null) {
                this.dateText.text = pickupStatusText
            }
            this.dateText.setTextColor(statusTextColor)
            this.dateText.visibility = statusVisibility

            TextViewBindingAdapter.setText(this.totalText, label)
            // backgroundTintList on a View exists only from API 21, so older devices keep the
            // layout's tint.
            if (getBuildSdkInt() >= 21) {
                this.bottomDivider.backgroundTintList = statusBackground
            }
        }
        // Only model changes and the initial bind reach these views, because none of them read the
        // properties.
        if ((dirtyFlags and 0xaL) != 0L) {
            // set the right meal image
            this.iconImage.loadImage(mealImage, null)
            // check if match section is visible
            this.container.applyVisibility(booleanHasMatches, false)
            TextViewBindingAdapter.setText(this.noteText, mealsNames)
            this.noteText.applyVisibility(hasMealsNames, false)
            TextViewBindingAdapter.setText(this.priceText, address)
            TextViewBindingAdapter.setText(this.statusText, restaurantName)
            if (getBuildSdkInt() >= 21) {
                this.timeText.backgroundTintList = offeringColor
            }
        }
        // Listeners are attached once on the initial bind. They read mModel and mViewModel at
        // click time, so later setter calls need no re-attach.
        if ((dirtyFlags and 8L) != 0L) {
            this.cardLayout.setOnClickListener(this.mReservationClickListener)
            this.timeText.setOnClickListener(this.mPickupClickListener)
        }
    }

    /***
     * Routes the card click (1) and the pickup click (2) to the view model.
     */
    override fun onClicked(sourceId: Int) {
        // The ids match OnClickListener(this, 1) and (this, 2) from init. Clicks are dropped while
        // no view model or model is set. Both open the reservation's meal screen, where an
        // upcoming reservation is picked up.
        when (sourceId) {
            1 -> {
                val model = this.mModel
                val viewModel = this.mViewModel
                if (viewModel != null && model != null) {
                    viewModel.onReservationClick(model.reservation)
                }
            }

            2 -> {
                val model = this.mModel
                val viewModel = this.mViewModel
                if (viewModel != null && model != null) {
                    viewModel.onReservationClick(model.reservation)
                }
            }
        }
    }


    /**
     * Local field 0 is the properties StateFlow registered in executeBindings. Any other id
     * reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelProperties(`object` as StateFlow<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Marks the properties flow as dirty when it reports a change.
     */
    private fun onChangeViewModelProperties(
        viewModelProperties: StateFlow<*>?,
        fieldId: Int): Boolean {
        // Only a change reported as BR._all marks bit 1. Other field ids return false and do not
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Any bit still set, including the 8 set in init before the first pass, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    companion object {
        /**
         * This lists views that have ids but no binding expressions, with their array slots. Slots
         * 16 and 17 match the Barrier and the View cast in the primary constructor.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.pickupWarningBarrier, 16)
            sViewsWithIds.put(R.id.restantntBack, 17)
        }
    }

}
