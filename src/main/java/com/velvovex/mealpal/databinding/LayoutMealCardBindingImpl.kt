/*
 * Fills a meal card layout from twelve nullable inputs, including restaurant, schedule, subtitle,
 * the reservation group and several flags. Each setter stores its value, ORs its own bit (0x1
 * through 0x1000) into dirtyFlags and requests a rebind, so several setter calls made before that
 * rebind run are combined into one pass. invalidateAll sets 0x2000, which every mask in
 * executeBindings includes, so it forces a full refresh. executeBindings takes and clears the
 * flags, computes display values only for groups whose bits are set, and then writes each view
 * under the same mask. No observables are registered, so field-change callbacks never trigger
 * work.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.menu.SubscriptionMenuAdapter
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Restaurant
import com.velvovex.mealpal.domain.Schedule
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.setProductTextColor
import io.noties.markwon.Markwon

class LayoutMealCardBindingImpl private constructor(
    component: DataBindingComponent,
    view: View,
    bindings: Array<Any?>,
) : LayoutMealCardBinding(
    component,
    view,
    bindings[14] as CardView,
    bindings[6] as AppCompatTextView,
    bindings[3] as AppCompatTextView,
    bindings[15] as AppCompatImageView,
    bindings[12] as AppCompatTextView,
    bindings[0] as FrameLayout,
    bindings[8] as AppCompatTextView,
    bindings[5] as AppCompatTextView,
    bindings[10] as AppCompatTextView,
    bindings[9] as AppCompatTextView,
    bindings[7] as AppCompatTextView,
    bindings[4] as AppCompatTextView,
    bindings[13] as AppCompatTextView,
    bindings[11] as AppCompatTextView,
    bindings[2] as TextView,
    bindings[1] as TextView,
) {

    /**
     * mapBindings fills 20 slots; the ids in sViewsWithIds take indices 14 to 19, and of those
     * only 14 and 15 are passed to the superclass.
     */
    constructor(component: DataBindingComponent, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, null, sViewsWithIds))

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.cv_meal_card, 14)
            put(R.id.icon, 15)
            put(R.id.placeholder, 16)
            put(R.id.barrierTop, 17)
            put(R.id.bottomBarrier, 18)
            put(R.id.white_transparency, 19)
        }
    }

    /**
     * Every bit stays set until init's invalidateAll replaces the value with 0x2000.
     */
    var dirtyFlags: Long = -1L

    init {
        mealCard.tag = null
        expandIcon.tag = null
        tagText.tag = null
        priceText.tag = null
        subtitleText.tag = null
        labelText.tag = null
        distanceText.tag = null
        statusText.tag = null
        favouriteButton.tag = null
        ratingText.tag = null
        titleText.tag = null
        countText.tag = null
        timeText.tag = null
        badgeText.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var flags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val count = this.count
        val recommendation = this.recommendation
        val productType = this.productType
        val restaurant = this.restaurant
        val selected = this.selected
        val favourite = this.favourite
        val showPrice = this.available
        val expanded = this.expanded
        val subtitle = this.subtitle
        val schedule = this.schedule
        val title = this.title
        val workpalGroup = this.workpalGroup

        var soldOutText: String? = null
        var soldOutVisible = false
        // Covers count (0x1), available (0x80) and a full refresh. The badge appears only when
        // available is not true and count is exactly 0: available=false with count=0 shows
        // Sold_out, but count=null or available=true hides it.
        if (flags and 0x2081L != 0L) {
            val context = root.context
            soldOutText = if (showPrice == true || count == null || count != 0) {
                null
            } else {
                context.getString(R.string.Sold_out)
            }
            soldOutVisible = soldOutText != null
        }

        var recommendationText: String? = null
        var recommendationVisible = false
        // The when statement covers null and both recommendation constants; the label is shown
        // only when the resolved text is non-empty.
        if (flags and 0x2002L != 0L) {
            val context = root.context
            recommendationText = when (recommendation) {
                null -> null
                MapSchedule.Recommendation.Loved -> context.getString(R.string.LOVED)
                MapSchedule.Recommendation.Recommended -> context.getString(R.string.RECOMMENDED)
            }
            recommendationVisible = (recommendationText?.length ?: 0) > 0
        }

        var address: String? = null
        var restaurantNameText: String? = null
        // When restaurant is null, both strings stay null, which clears distanceText and
        // statusText.
        if (flags and 0x2008L != 0L && restaurant != null) {
            address = restaurant.address
            restaurantNameText = restaurant.name
        }

        // safeUnbox maps a null Boolean to false; a group whose bit is clear also yields false,
        // but its view is not written.
        val selectedValue = if (flags and 0x2020L != 0L) ViewDataBinding.safeUnbox(selected) else false
        val favouriteValue = if (flags and 0x2040L != 0L) ViewDataBinding.safeUnbox(favourite) else false
        val expandedValue = if (flags and 0x2100L != 0L) ViewDataBinding.safeUnbox(expanded) else false

        var description: CharSequence? = null
        var descriptionVisibility = View.VISIBLE
        if (flags and 0x2200L != 0L) {
            val context = root.context
            // Blank subtitles are treated as missing; the rest is rendered as Markdown
            val content = subtitle?.takeIf { !it.isBlank() }
            // A new Markwon instance is built on every pass. For example, a subtitle that renders
            // to zero characters still counts as empty below and hides ratingText.
            description = if (content != null) Markwon.create(context).toMarkdown(content) else null
            val empty = (description?.length ?: 0) == 0
            flags = flags or if (empty) 0x20000L else 0x10000L
            descriptionVisibility = if (empty) View.GONE else View.VISIBLE
        }

        var mealNameText: String? = null
        var featured = false
        // When schedule is null, featured stays false and the meal name stays null.
        if (flags and 0x2400L != 0L) {
            val meal = schedule?.meal
            featured = schedule?.isFeatured ?: false
            mealNameText = meal?.name
        }

        var reservationIcon: String? = null
        var coworkers: String? = null
        var reservationIconVisibility = View.VISIBLE
        // 0x3000 means the reservation group changed or a full refresh is due.
        if (flags and 0x3000L != 0L) {
            val reservationGroups: List<WorkspaceMenu.ReservationGroup>? = workpalGroup?.reservationGroups
            // The badge shows the first matching kind: ordered for others, picked up, then delivered
            reservationIcon = when {
                reservationGroups != null && reservationGroups.any {
                    it.reservation?.pickupMethod == WorkspaceMenu.PickupMethod.ForOthers
                } -> "\u270b"
                reservationGroups != null && reservationGroups.any {
                    it.reservation?.pickupMethod == WorkspaceMenu.PickupMethod.ForPickUp
                } -> "\ud83d\ude4f"
                reservationGroups != null && reservationGroups.any {
                    it.reservation?.delivery == true
                } -> "\ud83d\udeb2"
                else -> null
            }
            val context = root.context
            // For example, names [A, B, C, D] give pattern_coworkers(A, B, "2"). Two names give "+
            // " followed by pattern_and, and one name is shown alone. A null or empty list leaves
            // coworkers null and clears countText.
            if (!reservationGroups.isNullOrEmpty()) {
                val textList = reservationGroups.map { it.coworker.name }
                coworkers = when (textList.size) {
                    1 -> textList.single()
                    2 -> "+ " + context.getString(R.string.pattern_and, textList[0], textList[1])
                    else -> context.getString(
                        R.string.pattern_coworkers, textList[0], textList[1], (textList.size - 2).toString()
                    )
                }
            }
            val hasIcon = reservationIcon != null
            flags = flags or if (hasIcon) 0x8000L else 0x4000L
            reservationIconVisibility = if (hasIcon) View.VISIBLE else View.GONE
        }

        // Write phase: each view is updated only when the mask for its inputs is set. The meal
        // name goes into subtitleText, and featured drives the visibility of timeText.
        if (flags and 0x2400L != 0L) {
            TextViewBindingAdapter.setText(subtitleText, mealNameText)
            timeText.applyVisibility(featured, false)
        }
        if (flags and 0x2100L != 0L) {
            expandIcon.applyVisibility(expandedValue, false)
        }
        if (flags and 0x3000L != 0L) {
            TextViewBindingAdapter.setText(tagText, reservationIcon)
            tagText.visibility = reservationIconVisibility
            TextViewBindingAdapter.setText(countText, coworkers)
        }
        // productType is not pre-computed; it only sets the text color of subtitleText.
        if (flags and 0x2004L != 0L) {
            subtitleText.setProductTextColor(productType)
        }
        if (flags and 0x2002L != 0L) {
            TextViewBindingAdapter.setText(labelText, recommendationText)
            labelText.applyVisibility(recommendationVisible, false)
        }
        if (flags and 0x2008L != 0L) {
            TextViewBindingAdapter.setText(distanceText, address)
            TextViewBindingAdapter.setText(statusText, restaurantNameText)
        }
        if (flags and 0x2020L != 0L) {
            favouriteButton.applyVisibility(selectedValue, false)
        }
        if (flags and 0x2200L != 0L) {
            TextViewBindingAdapter.setText(ratingText, description)
            ratingText.visibility = descriptionVisibility
        }
        // Under 0x2800, title is written as given, with no formatting.
        if (flags and 0x2800L != 0L) {
            TextViewBindingAdapter.setText(titleText, title)
        }
        // favourite controls the visibility of titleText, separately from its text, so either can
        // change without the other.
        if (flags and 0x2040L != 0L) {
            titleText.applyVisibility(favouriteValue, false)
        }
        if (flags and 0x2081L != 0L) {
            TextViewBindingAdapter.setText(badgeText, soldOutText)
            badgeText.applyVisibility(soldOutVisible, false)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2000 already satisfies every mask.
            this.dirtyFlags = 0x2000L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        this.dirtyFlags != 0L
    }

    /**
     * Nothing in this binding is observed, so there is never a field change to act on.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean = false

    /**
     * Each setter follows the same order: store the value, mark its bit under the lock, notify
     * listeners, then schedule the rebind.
     */
    override fun setCount(count: Int?) {
        this.count = count
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x1L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    override fun setFavourite(favourite: Boolean?) {
        this.favourite = favourite
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x40L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }

    override fun setExpanded(expanded: Boolean?) {
        this.expanded = expanded
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x100L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    override fun setProductType(productType: ProductType?) {
        this.productType = productType
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x4L
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    override fun setRecommendation(recommendation: MapSchedule.Recommendation?) {
        this.recommendation = recommendation
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x2L
        }
        notifyPropertyChanged(27)
        requestRebind()
    }

    override fun setRestaurant(restaurant: Restaurant?) {
        this.restaurant = restaurant
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x8L
        }
        notifyPropertyChanged(28)
        requestRebind()
    }

    override fun setSchedule(schedule: Schedule?) {
        this.schedule = schedule
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x400L
        }
        notifyPropertyChanged(29)
        requestRebind()
    }

    override fun setSelected(selected: Boolean?) {
        this.selected = selected
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x20L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Passing true suppresses the sold-out badge whatever count is.
     */
    override fun setAvailable(showPrice: Boolean?) {
        this.available = showPrice
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x80L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    override fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x200L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }

    override fun setTitle(title: String?) {
        this.title = title
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x800L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * The reservation group drives tagText, its visibility and countText through the 0x1000 bit.
     */
    override fun setWorkpalGroup(workpalGroup: SubscriptionMenuAdapter.WorkpalGroup?) {
        this.workpalGroup = workpalGroup
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x1000L
        }
        notifyPropertyChanged(35)
        requestRebind()
    }
}
