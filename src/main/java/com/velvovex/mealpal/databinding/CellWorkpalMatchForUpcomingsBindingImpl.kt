/*
 * Fills a cell for a workpal match on an upcoming reservation: the owner's avatar and name, and
 * the match time. Setters store a value, set one bit and request a rebind: 1 is matchUser, 2
 * reservation, 4 count, 8 viewModel and 16 the initial setup. executeBindings clears the bits
 * under the lock and reruns only the parts they touch. The reservation and the view model appear
 * in no view and are read only when subtitleText is clicked.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.myreservations.MyReservationsViewModel
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.loadImage
import com.velvovex.mealpal.workpals.api.MatchUser
import com.velvovex.mealpal.workpals.api.timeInMills
import com.velvovex.mealpal.workpals.ui.WorkpalUtil
import java.util.Date

/**
 * The 0 after root means no observable fields are watched, matching onFieldChange always returning
 * false.
 */
class CellWorkpalMatchForUpcomingsBindingImpl private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : CellWorkpalMatchForUpcomingsBinding(bindingComponent, root, 0, bindings[1] as AppCompatImageView,
        bindings[5] as CardView, bindings[7] as Barrier, bindings[8] as View,
        bindings[6] as AppCompatTextView, bindings[2] as AppCompatTextView,
        bindings[4] as AppCompatTextView, bindings[3] as AppCompatTextView),
        OnClickListener.Listener {
    /**
     * Starts as all ones and is set to 0x10 in init, so the first pass fills every view and
     * attaches the listener.
     */
    var dirtyFlags: Long = -1L
    val clickListener: View.OnClickListener

    /**
     * Bit 2 lies outside every mask in executeBindings, so this setter affects only what a later
     * click passes on.
     */
    override fun setReservation(reservation: Reservation?) {
        this.mReservation = reservation
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(22)
        requestRebind()
    }

    override fun setViewModel(viewModel: MyReservationsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun setMatchUser(matchUser: MatchUser?) {
        this.mMatchUser = matchUser
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    override fun setCount(count: Int?) {
        this.mCount = count
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val mMatchUser = matchUser
        val count = count
        var ownerAvatar: String? = null
        // 0x15 covers matchUser, count and the initial setup. Example: setCount alone gives flags
        // 4, so the avatar is reloaded from the current matchUser while matchUserFlags is 0. The
        // name and time then stay null, and because 4 lies outside 0x11 the text views are not
        // touched.
        val imageFlags = dirtyFlags and 0x15L
        var reservationTimeString: String? = null
        var ownerName: String? = null
        if (imageFlags != 0L) {
            val matchUserFlags = dirtyFlags and 0x11L
            // Without a matchUser the time is left empty.
            if (matchUserFlags != 0L && mMatchUser != null) {
                // The time format comes from the user country held by MPApp.instance and is
                // applied to timeInMills() wrapped in a Date.
                reservationTimeString = Localization.getTimeFormatForCountry(MPApp.instance.userCountry)
                    .format(Date(mMatchUser!!.timeInMills()))
            }
            val mMatchUserOwner: MatchUser.Owner? = mMatchUser?.owner
            ownerAvatar = mMatchUserOwner?.avatar
            if (matchUserFlags != 0L && mMatchUserOwner != null) {
                ownerName = mMatchUserOwner.name
            }
        }
        if (imageFlags != 0L) {
            this.image.loadImage(ownerAvatar, count)
        }
        if (dirtyFlags and 0x11L != 0L) {
            TextViewBindingAdapter.setText(this.nameText, ownerName)
            TextViewBindingAdapter.setText(this.timeText, reservationTimeString)
        }
        // Bit 16 is set only in init, so the listener is attached once.
        if (dirtyFlags and 0x10L != 0L) {
            this.subtitleText.setOnClickListener(clickListener)
        }
    }

    // callback impls
    override fun onClicked(sourceId: Int) {
        // localize variables for thread safety
        val mMatchUser = matchUser
        val mReservation = reservation
        val mViewModel = viewModel
        // viewModel != null
        if (mViewModel != null) {
            // The reservation and matchUser are passed even when null; only a missing view model
            // turns the click into a no-op.
            mViewModel.selectMatch(mReservation, mMatchUser)
        }
    }

    companion object {
        /**
         * Views found by id rather than by tag, with their slots in the 9-entry bindings array.
         */
        val viewIndexes = SparseIntArray()

        init {
            viewIndexes.put(R.id.avatarCard, 5)
            viewIndexes.put(R.id.icon, 6)
            viewIndexes.put(R.id.barrier, 7)
            viewIndexes.put(R.id.delimiter, 8)
        }
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 9, viewIndexes))

    /**
     * Stores this binding on the root under R.id.dataBinding and creates the listener with source
     * id 1. It then sets bit 16 and schedules the first pass.
     */
    init {
        image.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        nameText.tag = null
        subtitleText.tag = null
        timeText.tag = null
        root.setTag(R.id.dataBinding, this)
        clickListener = OnClickListener(this, 1)
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }
}
