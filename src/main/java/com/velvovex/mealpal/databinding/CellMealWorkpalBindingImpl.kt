/*
 * Binds one meal-workpal row (avatar, name, a status line with an emoji, and a pickup time range)
 * from a MealHeader.User, a count and a MealViewModel. Each setter stores its value, ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of those bits,
 * clears them, and updates only the view groups whose masks overlap the snapshot. A change in the
 * view model's state flow arrives through onFieldChange as bit 0x1, so the status and time text
 * are recomputed without any setter being called. Tapping the row calls changeReservation on the
 * view model.
 */
package com.velvovex.mealpal.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.meal.MealHeader
import com.velvovex.mealpal.meal.MealViewModel
import com.velvovex.mealpal.meal.formatDateRange
import com.velvovex.mealpal.utils.loadImage
import com.velvovex.mealpal.workpals.ui.WorkpalUtil
import kotlinx.coroutines.flow.StateFlow

/**
 * mapBindings fills six slots; index 0 is kept here as rootLayout, and indexes 1 to 5 are passed
 * to the base class in the order that class expects.
 */
class CellMealWorkpalBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CellMealWorkpalBinding(
    bindingComponent, root, bindings[1] as ShapeableImageView, bindings[3] as AppCompatTextView,
    bindings[5] as AppCompatTextView, bindings[4] as AppCompatTextView, bindings[2] as AppCompatTextView
), OnClickListener.Listener {

    /**
     * The bits are 0x1 for a state flow change, 0x2 for user, 0x4 for count, 0x8 for viewModel and
     * 0x10 for full invalidation. Starting at -1 sets every bit, so hasPendingBindings reports
     * true until the first invalidateAll or bind.
     */
    var mDirtyFlags: Long = -1

    val rootLayout: ConstraintLayout

    /**
     * This bridge carries id 1 and forwards taps to onClicked.
     */
    val mCallback1: OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    init {
        // The tags on each bound view are cleared, and the root then stores this binding under
        // R.id.dataBinding so the binding can be found again from the view.
        avatarView.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        nameView.setTag(null)
        roleView.setTag(null)
        subtitleView.setTag(null)
        countView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mCallback1 = OnClickListener(this, 1)
        // This sets bit 0x10, so the first executeBindings runs every group, including attaching
        // the click listener.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 instead of ORing it in is enough, because every update mask in
            // executeBindings contains 0x10.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * User feeds the name, avatar, time and status groups, which is why bit 0x2 appears in every
     * mask below.
     */
    override fun setUser(user: MealHeader.User?) {
        this.mUser = user
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    /**
     * Count is only used for the avatar placeholder, so bit 0x4 appears only in mask 0x16.
     */
    override fun setCount(count: Int?) {
        this.mCount = count
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * The view model feeds the time group (0x1a) and the status group (0x1b), and it also decides
     * which state flow is registered.
     */
    override fun setViewModel(viewModel: MealViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * Only local field 0 is registered, which is the state flow in executeBindings, and fieldId 0
     * means its whole value changed. Any other combination returns false, so no rebind is
     * scheduled.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        var onFieldChange = false
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                onFieldChange = true
            }
        }
        return onFieldChange
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The bits are read and cleared under the lock. A setter that runs during the rest of this
        // method ORs into a fresh mDirtyFlags and schedules another pass, so its change is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val user = this.user
        val count = this.count
        val viewModel = this.viewModel
        var userImage: String? = null
        var userPickupFinalTime: String? = null
        var userPickupPickupTime: Pair<Long, Long>? = null
        var userName: String? = null
        // 0x1f covers every input bit, and each user field is read only when the group that shows
        // it will run.
        if (dirtyFlags and 0x1fL != 0L) {
            if (dirtyFlags and 0x16L != 0L && user != null) {
                userImage = user.image
            }
            if (dirtyFlags and 0x1aL != 0L && user != null) {
                userPickupFinalTime = user.finalTime
                userPickupPickupTime = user.pickupTime
            }
            if (dirtyFlags and 0x12L != 0L && user != null) {
                userName = user.name
            }
        }
        // The placeholder is computed only when the avatar will reload; otherwise it stays 0 and
        // is not used.
        val userCount = if (dirtyFlags and 0x16L != 0L) WorkpalUtil.placeholderFor(count) else 0
        // 0x1b covers state, user, viewModel and invalidation, which are the inputs of the status
        // line.
        val stateDirtyFlags = dirtyFlags and 0x1bL
        var statusText: String? = null
        // Emoji shown next to the status line
        var statusEmoji: String? = null
        var timeText: String? = null
        var timeTextVisibility = 0
        if (stateDirtyFlags != 0L) {
            val viewModelStateFlow: StateFlow<MealViewModel.State>? = viewModel?.stateFlow
            // Observes the state so that a change marks local field 0 dirty
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow)
            val viewModelStateValue = viewModelStateFlow?.value
            val viewModelStateHeader = viewModelStateValue?.header
            val context = root.context

            // If the header or the user is missing, statusText stays null and the role view is
            // cleared.
            if (viewModelStateHeader != null && user != null) {
                // The user's floor takes priority over the workspace floor. If both are null, the
                // plain address is used; otherwise address_with_floor combines the address with
                // the floor. A null delivery address becomes "".
                val floor = user.floor ?: viewModelStateHeader.workspaceFloor
                val address = viewModelStateHeader.deliveryAddress ?: ""
                val addressWithFloor = if (floor == null) {
                    address
                } else {
                    context.getString(R.string.address_with_floor, address, floor)
                }
                val type = viewModelStateHeader.type
                val isPast = type is MealHeader.Type.Past
                // The owner case is checked first: the user has an intent owner, is not ForOthers,
                // and the pickup user is not me. If the user is the current signed-in user, the
                // to_user wording is used, with the address but no floor.
                statusText = if (user.intentOwner != null &&
                    user.status != MealHeader.User.Status.ForOthers && !viewModelStateHeader.pickupUserIsMe
                ) {
                    val currentUser = MPApp.instance.identityManager.currentUser
                    if (user.id == currentUser?.id) {
                        context.getString(R.string.request_pickup_with_owner_to_user, address)
                    } else {
                        context.getString(R.string.request_pickup_with_owner, user.intentOwner, address)
                    }
                } else if (type !is MealHeader.Type.Upcoming && !isPast) {
                    when (user.status) {
                        MealHeader.User.Status.ForPickUp ->
                            if (user.isDelivery) context.getString(R.string.Getting_a_delivery, addressWithFloor)
                            else context.getString(R.string.request_pickup, addressWithFloor)
                        MealHeader.User.Status.ForOthers ->
                            context.getString(R.string.willing_to_pickup, address)
                        MealHeader.User.Status.Yourself, null ->
                            if (user.isDelivery) context.getString(R.string.Getting_a_delivery, addressWithFloor)
                            else context.getString(R.string.Picking_up_own_meal)
                    }
                } else if (user.id == viewModelStateHeader.pickupUser?.id) {
                    if (isPast) context.getString(R.string.Picking_up_and_bringing_your_meal_past, addressWithFloor)
                    else context.getString(R.string.Picking_up_and_bringing_your_meal, addressWithFloor)
                } else if (!viewModelStateHeader.pickupUserIsMe) {
                    if (isPast) context.getString(R.string.request_pickup_past, addressWithFloor)
                    else context.getString(R.string.request_pickup, addressWithFloor)
                } else {
                    if (isPast) context.getString(R.string.You_are_picking_up_and_bring_back_past, addressWithFloor)
                    else context.getString(R.string.You_are_picking_up_and_bring_back, addressWithFloor)
                }
            }

            val headerType = viewModelStateHeader?.type
            // This default stays unless a branch below replaces it.
            statusEmoji = "\ud83d\ude4f"
            // This uses the same type split as the status text. If the header is missing or of
            // another type, the emoji is chosen by user status; ForPickUp or null with no delivery
            // and no intent owner keeps the default.
            if (viewModelStateHeader == null ||
                headerType !is MealHeader.Type.Upcoming && headerType !is MealHeader.Type.Past
            ) {
                when (user?.status) {
                    MealHeader.User.Status.ForOthers -> {
                        statusEmoji = "\u270b"
                    }
                    MealHeader.User.Status.Yourself -> {
                        statusEmoji = "\ud83c\udf7d\ufe0f"
                    }
                    MealHeader.User.Status.ForPickUp, null -> {
                        if (user?.isDelivery == true) {
                            statusEmoji = "\ud83d\udeb2"
                        } else if (user?.intentOwner != null) {
                            statusEmoji = "\ud83d\udc4f"
                        }
                    }
                }
            } else {
                // For Upcoming or Past, the emoji is replaced only when this user is the pickup
                // user or the pickup user is me, and it is chosen by the header's isDelivery.
                if (user?.id == viewModelStateHeader.pickupUser?.id || viewModelStateHeader.pickupUserIsMe) {
                    statusEmoji = if (!viewModelStateHeader.isDelivery) "\u270b" else "\ud83d\udeb2"
                }
            }
            if (stateDirtyFlags != 0L) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            // The range comes from the user's pickupTime and finalTime, formatted for userCountry.
            // With no user, both are null. A null or empty result hides the view.
            if (dirtyFlags and 0x1aL != 0L) {
                timeText = formatDateRange(
                    userPickupPickupTime,
                    userPickupFinalTime,
                    MPApp.instance.userCountry
                )
                val timeTextEmpty = timeText.isNullOrEmpty()
                dirtyFlags = dirtyFlags or if (timeTextEmpty) 0x100L else 0x80L
                timeTextVisibility = if (timeTextEmpty) View.GONE else View.VISIBLE
            }
        }
        if (dirtyFlags and 0x16L != 0L) {
            // Mask 0x16 means user, count or invalidation.
            avatarView.loadImage(userImage, userCount)
        }
        if (dirtyFlags and 0x10L != 0L) {
            // The callback object never changes, so it is attached only on a full invalidation.
            rootLayout.setOnClickListener(mCallback1)
        }
        if (dirtyFlags and 0x12L != 0L) {
            TextViewBindingAdapter.setText(nameView, userName)
        }
        if (dirtyFlags and 0x1bL != 0L) {
            TextViewBindingAdapter.setText(roleView, statusText)
            TextViewBindingAdapter.setText(subtitleView, statusEmoji)

            // The subtitle is made visible on every status pass, even if a previous pass had
            // hidden it.
            subtitleView.visibility = View.VISIBLE
        }
        if (dirtyFlags and 0x1aL != 0L) {
            TextViewBindingAdapter.setText(countView, timeText)
            countView.visibility = timeTextVisibility
        }
    }

    /**
     * The position is ignored because there is only one callback id, and a tap does nothing when
     * no view model is set.
     */
    override fun onClicked(position: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.changeReservation()
        }
    }
}
