/*
 * Binds a meal header cell from three inputs: the view model's StateFlow state and two nullable
 * Boolean flags. From the header's type (Meal, Upcoming or Past) it builds the heading and
 * description, a pickup summary for past reservations, a price, a discount label, pickup
 * instructions, five icons and a rating row. Each input sets its own bit in mDirtyFlags, and
 * executeBindings snapshots the bits and updates only the views tied to the bits that changed. The
 * class is also the click target of two numbered listeners, which forward taps on iconView and
 * container to the view model.
 */
package com.velvovex.mealpal.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.meal.MealHeader
import com.velvovex.mealpal.meal.MealViewModel
import com.velvovex.mealpal.meal.formatIsoDate
import com.velvovex.mealpal.meal.getStarDrawable
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.boldAll
import com.velvovex.mealpal.utils.boldMarkdown
import com.velvovex.mealpal.utils.loadImage
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

class CellMealHeaderBindingImpl private constructor(
    component: DataBindingComponent,
    view: View,
    bindings: Array<Any?>
) : CellMealHeaderBinding(component, view, bindings[11] as AppCompatTextView, bindings[3] as AppCompatTextView, bindings[1] as AppCompatImageView, bindings[2] as TextView, bindings[12] as AppCompatTextView, bindings[13] as AppCompatTextView, bindings[14] as AppCompatTextView, bindings[5] as AppCompatImageView, bindings[6] as AppCompatImageView, bindings[7] as AppCompatImageView, bindings[8] as AppCompatImageView, bindings[9] as AppCompatImageView, bindings[4] as LinearLayoutCompat, bindings[10] as AppCompatTextView), OnClickListener.Listener {
    /**
     * Bits of pending change: 0x1 is a StateFlow emission, 0x2 is footerVisible, 0x4 is
     * headerVisible, 0x8 is the view model and 0x10 is a full rebind. The masks in executeBindings
     * combine these bits: 0x19 covers everything derived from the state, while 0x12 and 0x14 cover
     * the two flags.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Declared here rather than in the base binding; init fills it from slot 15.
     */
    val portionView: AppCompatTextView
    val firstClickListener: OnClickListener
    val secondClickListener: OnClickListener

    /**
     * position is the number each listener was built with in init. 1 comes from iconView and calls
     * onHeaderClick, and 2 comes from container and calls onRatingClick. Without a view model the
     * tap is ignored.
     */
    override fun onClicked(position: Int) {
        when (position) {
            1 -> {
                val viewModel: MealViewModel? = this.mViewModel
                if (viewModel != null) {
                    viewModel!!.onHeaderClick()
                }
            }
            2 -> {
                val viewModel1: MealViewModel? = this.mViewModel
                if (viewModel1 != null) {
                    viewModel1!!.onRatingClick()
                }
            }
        }
    }

    @Throws(Throwable::class)
    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are read and zeroed under the lock, so a setter called during the pass queues
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val footerVisible: Boolean? = this.footerVisible
        val headerVisible: Boolean? = this.headerVisible
        val viewModel: MealViewModel? = this.mViewModel
        var footerVisibleBoolean = false
        // safeUnbox treats a null flag as false, so an unset footerVisible hides timeView. The
        // flag is only read when its own bit or the full-rebind bit is set.
        if (dirtyFlags and 0x12.toLong() != 0L) {
            footerVisibleBoolean = ViewDataBinding.safeUnbox(footerVisible)
        }
        var headerVisibleBoolean = false
        if (dirtyFlags and 0x14.toLong() != 0L) {
            headerVisibleBoolean = ViewDataBinding.safeUnbox(headerVisible)
        }
        // State-derived values are recomputed when the flow emitted, the view model changed, or on
        // a full rebind (0x1, 0x8 and 0x10).
        val dirtyBindings = dirtyFlags and 0x19L
        var headerText: CharSequence? = null
        var reservationVisible = false
        var portionViewVisibility = 0
        var priceViewVisibility = 0
        var rightIconDrawable: Drawable? = null
        var containerVisible = false
        var chevronIconDrawable: Drawable? = null
        var infoIconDrawable: Drawable? = null
        var imageUrl: String? = null
        var cardPriceText: String? = null
        var description: String? = null
        var descriptionVisible = false
        var dateViewVisibility = 0
        var label: String? = null
        var pickupInstructions: String? = null
        var reservationText: SpannableString? = null
        var leftIconDrawable: Drawable? = null
        var statusIconDrawable: Drawable? = null
        if (dirtyBindings != 0L) {
            var viewModelStateFlow: StateFlow<MealViewModel.State>? = null
            if (viewModel != null) {
                // read viewModel.stateFlow
                viewModelStateFlow = viewModel.stateFlow
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow)
            var viewModelStateValue: MealViewModel.State? = null
            if (viewModelStateFlow != null) {
                // read viewModel.stateFlow.getValue()
                viewModelStateValue = viewModelStateFlow.value
            }
            // getStarDrawable takes the state and a position. Positions 1 to 5 go to leftIcon,
            // rightIcon, statusIcon, infoIcon and chevronIcon, in that order.
            statusIconDrawable = getStarDrawable(viewModelStateValue, 3, getRoot().getContext())
            rightIconDrawable = getStarDrawable(viewModelStateValue, 2, getRoot().getContext())
            leftIconDrawable = getStarDrawable(viewModelStateValue, 1, getRoot().getContext())
            val header: MealHeader? = viewModelStateValue?.header
            // pastReservation is non-null only for Past headers. Because the check is rated !=
            // true, a null rated counts as not rated.
            val pastReservation: DeliveryReservation? = (header?.type as? MealHeader.Type.Past)?.deliveryReservation
            // the rating row is shown for picked up meals that are not rated yet
            containerVisible = header != null && pastReservation != null &&
                header.rated != true && pastReservation.pickedUpAt != null
            chevronIconDrawable = getStarDrawable(viewModelStateValue, 5, getRoot().getContext())
            infoIconDrawable = getStarDrawable(viewModelStateValue, 4, getRoot().getContext())
            val headerType: MealHeader.Type? = header?.type
            // Upcoming and Meal headers show their description, but a blank one becomes null,
            // which also hides titleView through descriptionVisible. Past and missing headers have
            // no description.
            description = when (headerType) {
                is MealHeader.Type.Upcoming, MealHeader.Type.Meal -> header?.mealDescription?.takeUnless { it.isBlank() }
                is MealHeader.Type.Past, null -> null
            }
            // For example, the name Chef's "Big" **Bowl** loses its quotes and double asterisks
            // and becomes CHEFS BIG BOWL before boldAll. Past headers show the saved amount
            // through boldMarkdown instead, or null when formatted_saved_amount is null.
            headerText = when (headerType) {
                is MealHeader.Type.Meal, is MealHeader.Type.Upcoming -> {
                    val mealName: String? = header?.mealName
                    if (mealName != null) {
                        boldAll(mealName.replace("'", "").replace("\"", "").replace("**", "").uppercase(Locale.ROOT))
                    } else {
                        null
                    }
                }
                null -> null
                is MealHeader.Type.Past -> {
                    val savedAmount: String? = headerType.deliveryReservation.formatted_saved_amount
                    if (savedAmount != null) boldMarkdown(savedAmount) else null
                }
            }
            val context: Context = getRoot().getContext()
            val pastType: MealHeader.Type.Past? = headerType as? MealHeader.Type.Past
            // Only Past headers get reservation text; every other case hides textView.
            if (pastType == null) {
                reservationText = null
            } else {
                val pickedUpAt: String? = pastType.deliveryReservation.pickedUpAt
                val pickupTime: String? = if (pickedUpAt != null) formatIsoDate(pickedUpAt) else null
                // If the date cannot be parsed, formattedDate falls back to the raw date string.
                val formattedDate: String = Localization.formatDateForCountry(pastType.deliveryReservation.date, MPApp.instance.userCountry, false)
                val statusDisplayString = pastType.deliveryReservation.status_display_string
                // When pickedUpAt is null or formatIsoDate yields null, the status string alone is
                // shown, fully bold.
                if (pickupTime == null) {
                    reservationText = boldAll(statusDisplayString)
                } else {
                    val pickupUser: MealHeader.User? = header?.pickupUser
                    // Same-day pickups use patterns without the date. The check compares the raw
                    // API date string with today's date in the same format.
                    val completeText: String = if (pastType.deliveryReservation.date == Localization.defaultDateFormat.format(Date())) {
                        if (pickupUser != null) {
                            context.getString(R.string.reservation_complete_pattern_with_name_today,
                                statusDisplayString, pickupUser.name, pickupTime)
                        } else {
                            context.getString(R.string.reservation_complete_pattern_today,
                                statusDisplayString, pickupTime)
                        }
                    } else {
                        if (pickupUser != null) {
                            context.getString(R.string.reservation_complete_pattern_with_name,
                                statusDisplayString, pickupUser.name, pickupTime, formattedDate)
                        } else {
                            context.getString(R.string.reservation_complete_pattern,
                                statusDisplayString, pickupTime, formattedDate)
                        }
                    }
                    reservationText = boldMarkdown(completeText)
                }
            }
            // All four values stay null without a header, which hides dateView and priceView and
            // clears labelView.
            var cardPrice: Int? = null
            var upcomingReservation: Reservation? = null
            if (header != null) {
                label = header.discount
                cardPrice = header.mealPrice
                imageUrl = header.mealImage
                upcomingReservation = header.upcomingReservation
            }
            descriptionVisible = description != null
            reservationVisible = reservationText != null
            // A null meal price counts as 0, and 0 hides dateView. mealPrice 0 gives the text "0"
            // with visibility 8 (View.GONE), while mealPrice 12 gives "12" with visibility 0.
            val priceInt = cardPrice ?: 0
            val headerTextLength = headerText?.length ?: 0
            cardPriceText = cardPrice?.toString()
            pickupInstructions = upcomingReservation?.pickupInstructions
            val priceIntBoolean = priceInt == 0
            // portionView, which receives headerText, is hidden when headerText is null or empty,
            // for example on a Past header without a saved amount.
            val headerTextEmpty = headerTextLength == 0
            if (dirtyBindings != 0L) {
                dirtyFlags = dirtyFlags or (if (priceIntBoolean) 64L else 32L)
            }
            if (dirtyFlags and 0x19L != 0L) {
                dirtyFlags = dirtyFlags or (if (headerTextEmpty) 256L else 128L)
            }
            val pickupInstructionsLength = pickupInstructions?.length ?: 0
            dateViewVisibility = if (priceIntBoolean) 8 else 0
            portionViewVisibility = if (headerTextEmpty) 8 else 0
            // Null or empty pickup instructions hide priceView, which is the view that shows them.
            val pickupInstructionsEmpty = pickupInstructionsLength == 0
            if (dirtyFlags and 0x19L != 0L) {
                dirtyFlags = dirtyFlags or (if (pickupInstructionsEmpty) 1024L else 512L)
            }
            priceViewVisibility = if (pickupInstructionsEmpty) 8 else 0
        }
        // Writes every state-derived view in one block, so a missing header clears the texts,
        // images and icons instead of leaving stale values.
        if (dirtyFlags and 0x19L != 0L) {
            TextViewBindingAdapter.setText(this.titleView, description)
            this.titleView.applyVisibility(descriptionVisible, false)
            this.iconView.loadImage(imageUrl, null)
            TextViewBindingAdapter.setText(this.textView, reservationText)
            this.textView.applyVisibility(reservationVisible, false)
            TextViewBindingAdapter.setText(this.priceView, pickupInstructions)
            this.priceView.setVisibility(priceViewVisibility)
            TextViewBindingAdapter.setText(this.portionView, headerText)
            this.portionView.setVisibility(portionViewVisibility)
            TextViewBindingAdapter.setText(this.dateView, cardPriceText)
            this.dateView.setVisibility(dateViewVisibility)
            this.leftIcon.setImageDrawable(leftIconDrawable)
            this.rightIcon.setImageDrawable(rightIconDrawable)
            this.statusIcon.setImageDrawable(statusIconDrawable)
            this.infoIcon.setImageDrawable(infoIconDrawable)
            this.chevronIcon.setImageDrawable(chevronIconDrawable)
            this.container.applyVisibility(containerVisible, false)
            TextViewBindingAdapter.setText(this.labelView, label)
        }
        // headerVisible drives only subtitleView; this block runs when that flag was set or on a
        // full rebind.
        if (dirtyFlags and 0x14L != 0L) {
            this.subtitleView.applyVisibility(headerVisibleBoolean, false)
        }
        // The listeners are vals built in init, so they are attached only on a full rebind (0x10).
        if (dirtyFlags and 0x10L != 0L) {
            this.iconView.setOnClickListener(firstClickListener)
            this.container.setOnClickListener(secondClickListener)
        }
        // footerVisible drives only timeView.
        if (dirtyFlags and 0x12L != 0L) {
            this.timeView.applyVisibility(footerVisibleBoolean, false)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the bits with 0x10. Every mask in executeBindings includes 0x10, so all views and
     * both listeners are refreshed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10.toLong()
        }
        requestRebind()
    }

    /**
     * Only slot 0, the StateFlow registered during executeBindings, is watched.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelStateFlow(`object` as StateFlow<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelStateFlow(ViewModelStateFlow: StateFlow<*>?, fieldId: Int): Boolean {
        // Only a whole-object change (BR._all) marks bit 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1.toLong()
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 0x4, which on the next pass touches only subtitleView.
     */
    override fun setHeaderVisible(HeaderVisible: Boolean?) {
        this.mHeaderVisible = HeaderVisible
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4.toLong()
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Marks bit 0x2, which on the next pass touches only timeView.
     */
    override fun setFooterVisible(FooterVisible: Boolean?) {
        this.mFooterVisible = FooterVisible
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2.toLong()
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Marks bit 0x8, which recomputes every state-derived view and registers the new view model's
     * StateFlow.
     */
    override fun setViewModel(ViewModel: MealViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8.toLong()
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * Sixteen slots, 0 to 15, matching the indexes cast in the primary constructor and
     * portionView's slot 15.
     */
    constructor(component: DataBindingComponent, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 16,
        null, null)) {
    }

    /**
     * Clears the layout tags, attaches the binding to the root under R.id.dataBinding, and builds
     * listeners 1 and 2 before invalidateAll schedules the first pass that attaches them.
     */
    init {
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        this.iconView.setTag(null)
        this.textView.setTag(null)
        this.priceView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.portionView = bindings[15] as AppCompatTextView
        this.portionView.setTag(null)
        this.dateView.setTag(null)
        this.timeView.setTag(null)
        this.leftIcon.setTag(null)
        this.rightIcon.setTag(null)
        this.statusIcon.setTag(null)
        this.infoIcon.setTag(null)
        this.chevronIcon.setTag(null)
        this.container.setTag(null)
        this.labelView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        firstClickListener = OnClickListener(this, 1)
        secondClickListener = OnClickListener(this, 2)
        invalidateAll()
    }
}
