/*
 * Keeps the change-reservation screen in step with a ChangeReservationViewModel by watching three
 * StateFlows (UI state, can-change-quantity, can-cancel) and the view model reference, then
 * setting section visibility, title and subtitle. Flow changes arrive through onFieldChange and a
 * new view model through setViewModel; both set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * tied to them. All access to mDirtyFlags goes through synchronized(this), and four click
 * callbacks share this object as their listener, told apart by id in onClicked.
 */
package com.velvovex.mealpal.databinding

import android.annotation.SuppressLint
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.BR
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.changereservation.ChangeReservationViewModel
import com.velvovex.mealpal.changereservation.cases.ChangePickupStatusCase
import com.velvovex.mealpal.changereservation.cases.ChangePickupTimeCase
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.workpals.models.PickupMethod
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("RestrictedApi")
class FragmentChangeReservationBindingImpl : FragmentChangeReservationBinding, OnClickListener.Listener {

    companion object {

        /**
         * Maps view ids that have no binding expression to their slots in the bindings array, so
         * mapBindings can still place them at slots 10 and 11.
         */
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.linearLayout, 10)
            sViewsWithIds.put(R.id.tv_cancellation_policy, 11)
        }
    }

    // 0x1..0x4: observed flows, 0x8: view model, 0x10: initial binding
    var mDirtyFlags: Long = -1L

    /**
     * Slot 3 of the bindings array; its visibility follows isCoworkerBooking in executeBindings.
     */
    val mboundView01: View
    val mCallback79: OnClickListener
    val mCallback77: OnClickListener
    val mCallback80: OnClickListener
    val mCallback78: OnClickListener

    /**
     * mapBindings walks the root view tree and fills 12 slots, with slot 0 being the root
     * ConstraintLayout.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds))

    /**
     * The slot indices must match the order in which the base binding class expects its views.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root
            , bindings[4] as LinearLayout
            , bindings[2] as TextView
            , bindings[9] as FrameLayout
            , bindings[7] as LinearLayout
            , bindings[1] as LinearLayout
            , bindings[5] as LinearLayout
            , bindings[11] as TextView
            , bindings[8] as TextView
            , bindings[6] as View)
    {
        // Clears the tags that mapBindings used to find these views, so they no longer hold layout
        // markers.
        this.contentFrame.setTag(null)
        this.titleText.setTag(null)
        this.secondSection.setTag(null)
        this.cancelText.setTag(null)
        this.container.setTag(null)
        this.firstSection.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.mboundView01 = bindings[3] as View
        this.mboundView01.setTag(null)
        this.subtitleText.setTag(null)
        this.thirdSection.setTag(null)
        // Stores this binding on the root so the data binding library can look it up again from
        // the view.
        root.setTag(R.id.dataBinding, this)
        // Ids 1 to 4 are what onClicked switches on: 1 container, 2 contentFrame, 3 firstSection,
        // 4 cancelText, as wired in executeBindings.
        mCallback79 = OnClickListener(this, 3)
        mCallback77 = OnClickListener(this, 1)
        mCallback80 = OnClickListener(this, 4)
        mCallback78 = OnClickListener(this, 2)
        // Queues the first pass with bit 0x10, which is the only pass that attaches click
        // listeners and sets the subtitle.
        invalidateAll()
    }

    /**
     * Reports true from construction onward, because mDirtyFlags starts as -1 and stays nonzero
     * until the first executeBindings clears it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing; this is enough for a full refresh because 0x10 is part of
            // every mask executeBindings tests (0x18, 0x19, 0x1a, 0x1b, 0x1c).
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * localFieldId is the id each flow was registered under through updateStateFlowRegistration;
     * any other id returns false and requests no rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelUiStateFlow((`object` as StateFlow<*>?), fieldId)
            1 -> return onChangeViewModelCanChangeQuantityFlow((`object` as StateFlow<*>?), fieldId)
            2 -> return onChangeViewModelCanCancelFlow((`object` as StateFlow<*>?), fieldId)
        }
        return false
    }

    private fun onChangeViewModelUiStateFlow(viewModelUiStateFlow: StateFlow<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only BR._all marks the flow dirty, which is the id a StateFlow emission is reported
            // with here.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCanChangeQuantityFlow(viewModelCanChangeQuantityFlow: StateFlow<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCanCancelFlow(viewModelCanCancelFlow: StateFlow<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    override fun setViewModel(variable: ChangeReservationViewModel?) {
        // The view model reference is set before the dirty bit, so the rebind that follows reads
        // the new instance.
        this.viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        // BR id of the viewModel variable
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Snapshots and zeroes the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = viewModel
        var viewModelUiStateFlow: StateFlow<ChangeReservationViewModel.UiState?>? = null
        var viewModelUiStateFlowValue: ChangeReservationViewModel.UiState? = null
        var viewModelUiStateFlowValueInProgress: Boolean = false
        var viewModelIsCoworkerBooking: Boolean = false
        var viewModelCanChangeQuantity: Boolean = false
        var viewModelCanCancel: Boolean = false
        var androidStringViewModelReservationForDelivery: String? = null
        var coworkerBookingVisibility = 0

        // 0x1f covers every stored bit, so nothing is read when the snapshot is empty.
        if ((dirtyFlags and 0x1fL) != 0L) {
            // 0x19 means a full refresh, a new view model or a UI-state emission; registering
            // under id 0 also swaps the observed flow when the view model changes.
            if ((dirtyFlags and 0x19L) != 0L) {
                viewModelUiStateFlow = viewModel?.uiStateFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelUiStateFlow)
                viewModelUiStateFlowValue = viewModelUiStateFlow?.value
                viewModelUiStateFlowValueInProgress = viewModelUiStateFlowValue is ChangeReservationViewModel.UiState.InProgress
            }
            // reservation and isCoworkerBooking are plain properties, not flows, so they are
            // reread only on a full refresh or a new view model (0x18).
            if ((dirtyFlags and 0x18L) != 0L) {
                val viewModelReservation: Reservation? = viewModel?.reservation
                viewModelIsCoworkerBooking = viewModel?.isCoworkerBooking ?: false
                if ((dirtyFlags and 0x18L) != 0L) {
                    if (viewModelIsCoworkerBooking) {
                        dirtyFlags = dirtyFlags or 0x40L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                }
                val viewModelReservationForDelivery = viewModelReservation?.for_delivery ?: false
                coworkerBookingVisibility = if (viewModelIsCoworkerBooking) View.VISIBLE else View.GONE
                val context = root.context
                // Picks one of four titles; for example, pickupMethod LookingForPickUp with
                // for_delivery true gives Change_requested_delivery_time, while a null reservation
                // falls through to change_pickup_time.
                androidStringViewModelReservationForDelivery = context.getString(
                    if (viewModelReservation?.pickupMethod == PickupMethod.LookingForPickUp) {
                        if (viewModelReservationForDelivery) R.string.Change_requested_delivery_time else R.string.Change_requested_pickup_time
                    } else if (viewModelReservationForDelivery) {
                        R.string.change_delivery_time
                    } else {
                        R.string.change_pickup_time
                    }
                )
            }
            // 0x1b adds the UI-state bit because the first and third sections depend on both the
            // quantity flag and the UI state.
            if ((dirtyFlags and 0x1bL) != 0L) {
                val viewModelCanChangeQuantityFlow = viewModel?.canChangeQuantityFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCanChangeQuantityFlow)
                viewModelCanChangeQuantity = viewModelCanChangeQuantityFlow?.value ?: false
                if ((dirtyFlags and 0x1aL) != 0L) {
                    if (viewModelCanChangeQuantity) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }
                // Bit 0x1000 is set only when quantity can change, and is what later permits
                // reading isDelivery.
                if ((dirtyFlags and 0x1bL) != 0L) {
                    if (viewModelCanChangeQuantity) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
            }
            // The can-cancel flow is observed under id 2 and reads false when the view model or
            // its value is null.
            if ((dirtyFlags and 0x1cL) != 0L) {
                val viewModelCanCancelFlow = viewModel?.canCancelFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelCanCancelFlow)
                viewModelCanCancel = viewModelCanCancelFlow?.value ?: false
            }
        }

        var viewModelUiStateFlowValueDelivery: Boolean = false
        // Rereads the UI state so isDelivery is taken from its current value; when quantity cannot
        // change, this block is skipped and delivery stays false.
        if ((dirtyFlags and 0x1000L) != 0L) {
            if (viewModel != null) {
                viewModelUiStateFlow = viewModel.uiStateFlow
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelUiStateFlow)
            if (viewModelUiStateFlow != null) {
                viewModelUiStateFlowValue = viewModelUiStateFlow.value
            }
            viewModelUiStateFlowValueDelivery = viewModelUiStateFlowValue?.isDelivery ?: false
        }

        // Covers a pass where only the quantity flow changed: the 0x18 block was skipped, so
        // isCoworkerBooking is fetched here when quantity can change.
        if ((dirtyFlags and 0x100L) != 0L) {
            if (viewModel != null) {
                viewModelIsCoworkerBooking = viewModel.isCoworkerBooking
            }
            if ((dirtyFlags and 0x18L) != 0L) {
                if (viewModelIsCoworkerBooking) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
        }
        var pickupStatusVisibility = 0
        // contentFrame is VISIBLE only when quantity can change and the booking is a coworker
        // booking; canChangeQuantity true with isCoworkerBooking false gives GONE.
        if ((dirtyFlags and 0x1aL) != 0L) {
            if (!viewModelCanChangeQuantity) {
                viewModelIsCoworkerBooking = false
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                if (viewModelIsCoworkerBooking) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            pickupStatusVisibility = if (viewModelIsCoworkerBooking) View.VISIBLE else View.GONE
        }
        val changeQuantityDirtyFlags = dirtyFlags and 0x1bL
        // Forces the delivery sections off when nothing relevant changed or quantity cannot
        // change, so they show only for changeable delivery reservations.
        if (changeQuantityDirtyFlags == 0L || !viewModelCanChangeQuantity) {
            viewModelUiStateFlowValueDelivery = false
        }
        // Listeners and the subtitle are set only on a full refresh, since they do not depend on
        // any observed value.
        if ((dirtyFlags and 0x10L) != 0L) {
            this.contentFrame.setOnClickListener(mCallback78)
            this.cancelText.setOnClickListener(mCallback80)
            this.container.setOnClickListener(mCallback77)
            this.firstSection.setOnClickListener(mCallback79)
            val context = root.context
            val userCountry = MPApp.app.userCountry
            var stringFlags: String? = null
            // The comparison is exact and case-sensitive; any other value, including null, selects
            // cancellation_policy.
            if (userCountry == "us") {
                stringFlags = context.getString(R.string.cancelation_policy)
            } else {
                stringFlags = context.getString(R.string.cancellation_policy)
            }
            TextViewBindingAdapter.setText(this.subtitleText, stringFlags)
        }
        // Same mask as the pickup-status computation, so both values come from the same pass.
        if ((dirtyFlags and 0x1aL) != 0L) {
            this.contentFrame.visibility = pickupStatusVisibility
            container.applyVisibility(viewModelCanChangeQuantity, false)
        }
        // The title and the coworker marker are updated together because both come from the 0x18
        // block.
        if ((dirtyFlags and 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, androidStringViewModelReservationForDelivery)
            this.mboundView01.visibility = coworkerBookingVisibility
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            secondSection.applyVisibility(viewModelUiStateFlowValueInProgress, false)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            cancelText.applyVisibility(viewModelCanCancel, false)
        }
        if (changeQuantityDirtyFlags != 0L) {
            // firstSection and thirdSection both follow the same canChangeQuantity-and-isDelivery
            // value.
            firstSection.applyVisibility(viewModelUiStateFlowValueDelivery, false)
            this.thirdSection.applyVisibility(viewModelUiStateFlowValueDelivery, false)
        }
    }

    /**
     * Each branch does nothing when viewModel is null; the two pickup branches also need a
     * non-null reservation id.
     */
    override fun onClicked(position: Int) {
        when (position) {
            3 -> {
                viewModel?.requestChangeQuantity()
            }
            4 -> {
                viewModel?.requestCancelReservation()
            }
            2 -> {
                // contentFrame starts the pickup-status flow with an Initial state holding the
                // reservation id and false.
                viewModel?.apply { reservation?.id?.let { processPickupStatus(ChangePickupStatusCase.State.Initial(it, false)) } }
            }
            1 -> {
                // container starts the pickup-time flow with an Initial state holding only the
                // reservation id.
                viewModel?.apply { reservation?.id?.let { processPickupTime(ChangePickupTimeCase.State.Initial(it)) } }
            }
        }
    }

}
