/*
 * Shows the chosen pickup or delivery time for one restaurant group in the cart, or a prompt to
 * pick one. The time is looked up by restaurant name in the view model's selectedTimes StateFlow,
 * observed through slot 0, so a new selection marks the binding dirty. Setters and onFieldChange()
 * raise bits and request a rebind, and executeBindings() consumes them to rebuild the text and
 * endTime's visibility. On the full rebind it attaches the one click callback, which asks the view
 * model to select a time for the current group.
 */
package com.velvovex.mealpal.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.cart.CartRestaurantGroup
import com.velvovex.mealpal.cart.CartViewModel
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.utils.Localization
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

/**
 * Bits in mDirtyFlags: 0x1 selectedTimes emitted, 0x2 restaurantGroup set, 0x4 viewModel set and
 * 0x8 full rebind. It starts at -1 until init calls invalidateAll().
 */
class CellCartTimeBindingImpl private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : CellCartTimeBinding(
    bindingComponent,
    root,
    bindings[2] as AppCompatTextView,
    bindings[1] as AppCompatTextView
),
    OnClickListener.Listener {
    var mDirtyFlags: Long = -1
    val mClickCallback: OnClickListener

    /**
     * Three slots are mapped by tag. Slot 0 is the root ConstraintLayout, which has no typed field
     * and is only untagged in init.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    /**
     * Replaces pending bits with 0x8, which both masks in executeBindings() include.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setViewModel(Model: CartViewModel?) {
        this.mViewModel = Model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    override fun setRestaurantGroup(Model: CartRestaurantGroup?) {
        this.mRestaurantGroup = Model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    /**
     * Only slot 0, which executeBindings() registers to selectedTimes, with id 0 marks the binding dirty.
     */
    public override fun onFieldChange(index: Int, variable: Any?, id: Int): Boolean {
        if (index != 0) {
            return false
        }
        // selected times
        if (id == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * The single callback always carries position 1, so the position is not checked. A null view
     * model ignores the tap.
     */
    override fun onClicked(position: Int) {

            mViewModel?.selectTime(mRestaurantGroup)
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val restaurantGroup: CartRestaurantGroup? = this.mRestaurantGroup
        val viewModel: CartViewModel? = this.mViewModel
        var TimeVisibility: Int = 0
        var restaurantTime: String? = null
        // Mask 0xf covers every input bit, so any change recomputes both the text and the
        // visibility.
        if (dirtyFlags and 0xfL != 0L) {
            var IsDelivery : Boolean = false
            var selectedTimes: StateFlow<Map<String, String>>? = null
            if (viewModel != null) {
                IsDelivery = viewModel.isDelivery
                selectedTimes = viewModel.selectedTimes
            }
            // Re-registering each pass keeps slot 0 on the current view model's flow. Without a
            // view model, null is passed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedTimes)
            // A missing flow leaves an empty map, which leads to the prompt branch.
            val times = selectedTimes?.value ?: emptyMap()
            val context = mRoot.context
            val roomRestaurantName = restaurantGroup?.restaurantName
            var timeAsString = times[roomRestaurantName]
            if (timeAsString != null) {
                // Stored as "k:mm-k:mm"; reformat both ends with the user's time pattern
                val startEnd = timeAsString.split("-")
                // For example, "9:00-10:30" splits into two parts, both parse, and both are
                // reformatted with the pattern for MPApp.instance.userCountry. A value without
                // exactly one dash, or with either end unparseable, is shown as stored.
                if (startEnd.size == 2) {
                    val formatter = SimpleDateFormat("k:mm", Locale.getDefault())
                    val startRef = runCatching { formatter.parse(startEnd[0]) }.getOrNull()
                    if (startRef != null) {
                        val endRef = runCatching { formatter.parse(startEnd[1]) }.getOrNull()
                        if (endRef != null) {
                            val formatString = Localization.getTimePattern(MPApp.instance.userCountry)
                            val restaurantTimeFormat = SimpleDateFormat(formatString, Locale.getDefault())
                            val restaurantStartTime = restaurantTimeFormat.format(startRef)
                            val restaurantEndTime = restaurantTimeFormat.format(endRef)
                            timeAsString = "$restaurantStartTime - $restaurantEndTime"
                        }
                    }
                }
                // Trailing spaces are appended to whichever time text is shown.
                restaurantTime = "$timeAsString      "
            } else {
                // With no stored time the prompt depends on isDelivery, which is false without a
                // view model.
                restaurantTime = if (IsDelivery) {
                    context.getString(R.string.select_delivery_time)
                } else {
                    context.getString(R.string.select_pickup_time)
                }
            }
            // The map's values are non-null, so containsKey agrees with the lookup above: endTime
            // shows exactly when a time text is shown.
            val selectTime = times.containsKey(roomRestaurantName)
            if (dirtyFlags and 0xfL != 0L) dirtyFlags = if (selectTime) dirtyFlags or 0x20L else dirtyFlags or 0x10L
            TimeVisibility = if (selectTime) View.VISIBLE else View.GONE
        }

        if (dirtyFlags and 0xfL != 0L) {
            this.endTime.visibility = TimeVisibility
            TextViewBindingAdapter.setText(this.startTime, restaurantTime)
        }
        // The callback never changes, so it is attached on the full rebind only.
        if (dirtyFlags and 0x8L != 0L) {
            this.startTime.setOnClickListener(mClickCallback)
        }

    }

    /**
     * The callback is created before invalidateAll(), so the first full pass attaches a non-null
     * listener.
     */
    init {
        this.endTime.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.startTime.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // listeners
        mClickCallback = OnClickListener(this, 1)
        invalidateAll()
    }
}
