/*
 * Binds a meal screen's views to a MealViewModel. The model's state, quantity and favourite flows
 * each own one bit in mDirtyFlags (0x1, 0x2, 0x4), and so do a model swap (0x8) and a full
 * invalidation (0x10). executeBindings snapshots and clears those bits, recomputes only the values
 * whose inputs are marked, and writes them to the views. Flow emissions come back through
 * onFieldChange, which turns local ids 0, 1 and 2 into the first three bits. Six OnClickListener
 * instances carry ids 1 to 6 into onClicked, which calls the model or steps the quantity within
 * its bounds.
 */
package com.velvovex.mealpal.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.meal.MealFragmentViewUtils
import com.velvovex.mealpal.meal.MealHeader
import com.velvovex.mealpal.meal.MealViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Receives the views located by mapBindings and passes them to the superclass fields by fixed slot
 * index. Slot 0 is the root, and slot 3 is kept here as actionClose.
 */
class FragmentMealBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : FragmentMealBinding(
    component,
    view,
    bindings[14] as AppCompatTextView?,
    bindings[9] as ConstraintLayout?,
    bindings[15] as FrameLayout?,
    bindings[2] as AppCompatImageView?,
    bindings[10] as ConstraintLayout?,
    bindings[8] as AppCompatTextView?,
    bindings[7] as AppCompatTextView?,
    bindings[5] as AppCompatImageView?,
    bindings[6] as AppCompatTextView?,
    bindings[4] as ProgressBar?,
    bindings[11] as AppCompatImageView?,
    bindings[13] as AppCompatImageView?,
    bindings[1] as RecyclerView?,
    bindings[12] as AppCompatTextView?
), OnClickListener.Listener {

    /**
     * Collects 17 view slots from the inflated layout. The single view listed in sViewsWithIds is
     * found by its id and lands in slot 16.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds)
    )

    /**
     * Pending-work bits: 0x1 state flow, 0x2 quantity flow, 0x4 favourite flow, 0x8 model
     * replaced, 0x10 everything. It starts at -1, but init overwrites it with 0x10 through
     * invalidateAll.
     */
    var mDirtyFlags = -1L
    val actionClose: AppCompatImageView
    /**
     * Each listener calls back into this binding, and the number it was built with is the sourceId
     * that onClicked switches on.
     */
    val minusClickListener: OnClickListener
    val subtitleClickListener: OnClickListener
    val plusClickListener: OnClickListener
    val calendarClickListener: OnClickListener
    val closeClickListener: OnClickListener
    val retryClickListener: OnClickListener

    init {
        // Tags are cleared so the bound views carry no layout marker. The root then gets this
        // binding under R.id.dataBinding so the binding can be found from the view.
        subtitleView.tag = null
        contentLayout.tag = null
        imageContainer.tag = null
        infoIcon.tag = null
        detailsLayout.tag = null
        footerView.tag = null
        descriptionView.tag = null
        mealImage.tag = null
        titleView.tag = null
        loadingBar.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        actionClose = bindings[3] as AppCompatImageView
        actionClose.tag = null
        backIcon.tag = null
        shareIcon.tag = null
        mealList.tag = null
        priceView.tag = null
        view.setTag(R.id.dataBinding, this)
        // The ids do not follow view order: id 4 decrements the quantity and id 5 increments it,
        // as onClicked shows.
        minusClickListener = OnClickListener(this, 4)
        subtitleClickListener = OnClickListener(this, 6)
        plusClickListener = OnClickListener(this, 5)
        calendarClickListener = OnClickListener(this, 1)
        closeClickListener = OnClickListener(this, 2)
        retryClickListener = OnClickListener(this, 3)
        // Marks everything dirty, so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll()
    }

    /**
     * Bit 0x8 falls inside all three masks (0x19, 0x1a, 0x1c). Every flow is therefore re-read and
     * re-registered from the new model on the next rebind.
     */
    override fun setViewModel(viewModel: MealViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * True while any bit is set, including right after construction, because init leaves 0x10.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags with 0x10 rather than OR-ing it in. Because 0x10 is in every mask, this
     * still forces a full recompute and reattaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Called when a registered observable emits. localFieldId is the slot given to
     * updateStateFlowRegistration in executeBindings: 0 state, 1 quantity, 2 favourite. Returning
     * true requests a rebind, and unknown slots return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> ShadowField(`object` as StateFlow<*>?, fieldId)
            1 -> QuantityField(`object` as MutableStateFlow<*>?, fieldId)
            2 -> FavoriteField(`object` as StateFlow<*>?, fieldId)
            else -> false
        }
    }

    /**
     * Marks the state flow dirty only for whole-object changes (BR._all); any other field id is
     * ignored and reports false.
     */
    private fun ShadowField(`object`: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Sets 0x2 on a whole-object change, which redraws only the counter text and the plus and
     * minus alphas.
     */
    private fun QuantityField(`object`: MutableStateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    /**
     * Sets 0x4 on a whole-object change, which redraws only imageContainer's visibility.
     */
    private fun FavoriteField(`object`: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    /**
     * Takes and clears the bits under the lock, so changes that arrive during the pass schedule
     * another one. It then works in three groups: 0x19 (state, model, all) for state visibilities
     * and the subtitle, 0x1a (quantity, model, all) for the counter, and 0x1c (favourite, model,
     * all) for imageContainer. Groups that are not dirty get 0 or null defaults, but those are
     * never written, because each view write sits behind the same mask.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: MealViewModel? = this.viewModel
        val errorVisibility: Int
        val loadingVisibility: Int
        val calendarActionVisibility: Int
        val soloMealVisibility: Int
        val quantityString: String?
        val subtitleText: String?
        val contentVisibility: Int
        val minusAlpha: Float
        val reserveVisibility: Int
        val plusAlpha: Float
        val favoriteVisibility: Int
        if (dirtyFlags and 0x1fL != 0L) {
            val stateDirty = dirtyFlags and 0x19L
            if (stateDirty != 0L) {
                val stateFlow: StateFlow<MealViewModel.State>? = viewModel?.stateFlow
                // Registering under slot 0 means later emissions of this flow call
                // onFieldChange(0, ...) and set 0x1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow)
                // A null state makes isError, isData and isLoading all false. Every state-driven
                // visibility then resolves to GONE.
                val state: MealViewModel.State? = stateFlow?.value
                val isError = state is MealViewModel.State.Error
                val isData = state is MealViewModel.State.Data
                val context: Context = root.context
                val showReserve: Boolean
                // Reserve needs the Data state and a non-null subtitle. It then shows if the
                // reservation is redeemable now, or otherwise if the header type is Meal and count
                // is not 0. Example: a Meal header with count 0 and nothing redeemable hides it,
                // while a null count counts as not 0 and shows it.
                if (MealFragmentViewUtils.getSubtitle(state?.header, context) != null && isData) {
                    // Redeemable while the current time lies inside the reservation's redeem window
                    val isRedeemable = state?.header?.let { header ->
                        val upcomingReservation: Reservation? = header.upcomingReservation
                        // Delivery headers are never redeemable, and a missing start or end time
                        // yields false. Example: after 1000, until 2000 and a clock of 1500 give
                        // true; both ends are inclusive.
                        upcomingReservation != null && !header.isDelivery &&
                                upcomingReservation.redeemAfterMills()?.let { afterMills ->
                                    upcomingReservation.redeemUntilMills()?.let { untilMills ->
                                        System.currentTimeMillis().run {
                                            afterMills <= this && this <= untilMills
                                        }
                                    } ?: false
                                } ?: false
                    } ?: false
                    if (!isRedeemable) {
                        val type: MealHeader.Type? = state?.header?.type
                        if (type !is MealHeader.Type.Meal) {
                            showReserve = false
                        } else {
                            val count: Int? = state?.header?.count
                            showReserve = count != 0
                        }
                    } else {
                        showReserve = true
                    }
                } else {
                    showReserve = false
                }
                val isLoading = state is MealViewModel.State.Loading
                if (stateDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (isError) 64L else 32L)
                }
                if (dirtyFlags and 0x19L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isData) 256L else 128L)
                }
                if (dirtyFlags and 0x19L != 0L) {
                    dirtyFlags = dirtyFlags or (if (showReserve) 0x40000L else 0x20000L)
                }
                if (dirtyFlags and 0x19L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isLoading) 0x10000L else 0x8000L)
                }
                val header: MealHeader? = state?.header
                // Each state maps to its own view group, so Error, Data and Loading each make
                // exactly one of these three VISIBLE, and any other state makes none.
                errorVisibility = if (isError) View.VISIBLE else View.GONE
                contentVisibility = if (isData) View.VISIBLE else View.GONE
                reserveVisibility = if (showReserve) View.VISIBLE else View.GONE
                loadingVisibility = if (isLoading) View.VISIBLE else View.GONE
                // getSubtitle is called again here for the displayed text; the reserve test above
                // used its result only as a null check.
                subtitleText = MealFragmentViewUtils.getSubtitle(header, root.context)
                // A reservation counts only on non-delivery headers; a null header gives false and
                // hides infoIcon.
                val hasReservation = !(header != null && header.isDelivery) && header?.upcomingReservation != null
                if (dirtyFlags and 0x19L != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasReservation) 0x400L else 0x200L)
                }
                // A missing header reads as not solo, which hides detailsLayout.
                val isSoloMeal = header?.isSoloMeal ?: false
                if (dirtyFlags and 0x19L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isSoloMeal) 0x4000L else 0x2000L)
                }
                calendarActionVisibility = if (hasReservation) View.VISIBLE else View.GONE
                soloMealVisibility = if (isSoloMeal) View.VISIBLE else View.GONE
            } else {
                soloMealVisibility = 0
                errorVisibility = 0
                reserveVisibility = 0
                loadingVisibility = 0
                subtitleText = null
                calendarActionVisibility = 0
                contentVisibility = 0
            }
            if (dirtyFlags and 0x1aL != 0L) {
                // Registered under slot 1, so a quantity change sets 0x2 and redraws only this
                // group.
                val quantityFlow: MutableStateFlow<Int>? = viewModel?.quantity
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, quantityFlow)
                val quantity: Int? = quantityFlow?.value
                quantityString = quantity?.toString()
                // Plus dims to 0.5 once quantity reaches maxOrderQuantities, and minus dims at 1
                // or below. Example: with max 3, quantity 1 gives minus 0.5 and plus 1.0, while
                // quantity 3 gives minus 1.0 and plus 0.5.
                val plusAlphaValue: Float? = if (quantity != null && viewModel != null) {
                    if (quantity < viewModel.maxOrderQuantities) 1.0f else 0.5f
                } else {
                    null
                }
                val minusAlphaValue: Float? = if (quantity != null && viewModel != null) {
                    if (quantity > 1) 1.0f else 0.5f
                } else {
                    null
                }
                // With no model or no value, both alphas fall back to 0.0, which makes the buttons
                // fully transparent.
                plusAlpha = plusAlphaValue ?: 0.0f
                minusAlpha = minusAlphaValue ?: 0.0f
            } else {
                plusAlpha = 0.0f
                quantityString = null
                minusAlpha = 0.0f
            }
            val favoriteDirty = dirtyFlags and 0x1cL
            if (favoriteDirty != 0L) {
                val favoriteFlow: StateFlow<Boolean>? = viewModel?.favoriteFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, favoriteFlow)
                // safeUnbox turns a null flow or null value into false, which hides
                // imageContainer.
                val isFavoriteVisible = ViewDataBinding.safeUnbox(favoriteFlow?.value)
                if (favoriteDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (isFavoriteVisible) 0x1000L else 0x800L)
                }
                favoriteVisibility = if (isFavoriteVisible) View.VISIBLE else View.GONE
            } else {
                favoriteVisibility = 0
            }
        } else {
            contentVisibility = 0
            favoriteVisibility = 0
            minusAlpha = 0.0f
            soloMealVisibility = 0
            errorVisibility = 0
            plusAlpha = 0.0f
            loadingVisibility = 0
            calendarActionVisibility = 0
            quantityString = null
            reserveVisibility = 0
            subtitleText = null
        }
        // Listeners are attached only on a full invalidation (0x10), and init guarantees one for
        // the first pass. backIcon gets the decrement listener and shareIcon the increment
        // listener.
        if (dirtyFlags and 0x10L != 0L) {
            subtitleView.setOnClickListener(subtitleClickListener)
            infoIcon.setOnClickListener(calendarClickListener)
            footerView.setOnClickListener(retryClickListener)
            actionClose.setOnClickListener(closeClickListener)
            backIcon.setOnClickListener(minusClickListener)
            shareIcon.setOnClickListener(plusClickListener)
        }
        // contentLayout follows the reserve decision, while footerView, descriptionView, mealImage
        // and titleView all share the error visibility.
        if (dirtyFlags and 0x19L != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitleText)
            contentLayout.visibility = reserveVisibility
            infoIcon.visibility = calendarActionVisibility
            detailsLayout.visibility = soloMealVisibility
            footerView.visibility = errorVisibility
            descriptionView.visibility = errorVisibility
            mealImage.visibility = errorVisibility
            titleView.visibility = errorVisibility
            loadingBar.visibility = loadingVisibility
            mealList.visibility = contentVisibility
        }
        if (dirtyFlags and 0x1cL != 0L) {
            imageContainer.visibility = favoriteVisibility
        }
        if (dirtyFlags and 0x1aL != 0L) {
            // Alpha is written only on SDK 11 and above; the quantity text is set on every SDK.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                backIcon.alpha = minusAlpha
                shareIcon.alpha = plusAlpha
            }
            TextViewBindingAdapter.setText(priceView, quantityString)
        }
    }

    /**
     * Dispatches on the id fixed when each listener was built. Every branch does nothing while no
     * model is set.
     */
    override fun onClicked(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel: MealViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.onCalendarClick()
                }
            }
            2 -> {
                val viewModel: MealViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.close()
                }
            }
            3 -> {
                val viewModel: MealViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.reload(false)
                }
            }
            4 -> {
                val viewModel: MealViewModel? = this.viewModel
                if (viewModel != null) {
                    val quantity: MutableStateFlow<Int> = viewModel.quantity
                    // The decrement floors at 1, so a quantity of 1 stays 1. Writing the value
                    // emits on the flow registered in slot 1, which triggers a counter rebind.
                    quantity.value = Math.max(quantity.value - 1, 1)
                }
            }
            5 -> {
                val viewModel: MealViewModel? = this.viewModel
                if (viewModel != null) {
                    val quantity: MutableStateFlow<Int> = viewModel.quantity
                    // The increment caps at maxOrderQuantities; with a max of 3, a quantity of 3
                    // stays 3.
                    quantity.value = Math.min(quantity.value + 1, viewModel.maxOrderQuantities)
                }
            }
            6 -> {
                val viewModel: MealViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.addToCard()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Lists views found by id rather than by layout marker; R.id.title goes to slot 16 of the
     * bindings array.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 16)
        }
    }
}
