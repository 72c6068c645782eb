/*
 * Sets up the pickup confirmation screen from a screen name: a Lottie animation, a tint on the
 * pickup label, a prompt text color and cleared texts. No setters exist, so the only pass is the
 * one queued by init with flag 4, which matches both masks in executeBindings. With a null screen
 * name, no animation is set, the tint and the prompt color fall back to 0, and the restaurant,
 * time, timer and pickup texts are set to null.
 */
package com.velvovex.mealpal.databinding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.velvovex.mealpal.R

/**
 * The 0 after root means no observable fields, so onFieldChange has nothing to report.
 */
class FragmentAnimatedPickupScreenBindingImpl private constructor(bindingComponent: DataBindingComponent?,
                                                                  root: View,
                                                                  bindings: Array<Any?>) : FragmentAnimatedPickupScreenBinding(bindingComponent, root, 0, bindings[1] as LottieAnimationView, bindings[7] as AppCompatImageView, bindings[8] as AppCompatImageView, bindings[6] as TextView, bindings[5] as TextView, bindings[2] as TextView, bindings[3] as TextView, bindings[9] as TextView, bindings[4] as TextView) {
    /**
     * Starts as all ones; init sets it to 4 before the first pass.
     */
    var dirtyFlags: Long = -1L

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Mask 6 (bits 2 and 4) gates the pickup text and mask 5 (bits 1 and 4) gates the rest, so
        // the initial flag 4 hits both.
        val pickupTextFlags = dirtyFlags and 6L
        if (dirtyFlags and 5L != 0L) {
            // the screen name is never bound, so it is always null here
            val screenName: String? = null
            val animationView = animationView
            // Each known name picks one animation resource; any other value, null included, leaves
            // the view's current animation unchanged.
            when (screenName) {
                "default_lunch_pickup_confirmation" -> animationView.setAnimation(R.raw.pickup_animation_red)
                "default_dinner_pickup_confirmation" -> animationView.setAnimation(R.raw.pickup_animation_purple)
                "surfing_board_confirmation" -> animationView.setAnimation(R.raw.pickup_animation_blue)
                "golf_cart_confirmation" -> animationView.setAnimation(R.raw.pickup_animation_green)
                "scooter_pickup_confirmation" -> animationView.setAnimation(R.raw.pickup_animation_yellow)
            }
            this.pickupText.visibility = View.VISIBLE
            // The same names map to a background color resource for pickupText, for example
            // golf_cart_confirmation to golf_cart_confirmation_bg; any other name gives null.
            val pickupBackgroundRes: Int? = when (screenName) {
                "default_dinner_pickup_confirmation" -> R.color.pickup_dinner_default_bg
                "surfing_board_confirmation" -> R.color.surfboard_confirmation_bg
                "golf_cart_confirmation" -> R.color.golf_cart_confirmation_bg
                "scooter_pickup_confirmation" -> R.color.scooter_confirmation_bg
                "default_lunch_pickup_confirmation" -> R.color.pickup_lunch_default_bg
                else -> null
            }
            // A null resource becomes color 0 without calling getColor; a known resource is
            // resolved against the view's context.
            val pickupBackgroundColor = if (pickupBackgroundRes == null) 0
            else ContextCompat.getColor(this.pickupText.context, pickupBackgroundRes)
            this.pickupText.backgroundTintList = ColorStateList.valueOf(pickupBackgroundColor)
            TextViewBindingAdapter.setText(this.restaurantText, null)
            TextViewBindingAdapter.setText(this.timeText, null)
            // The prompt color uses the same name table with the non-bg color resources and the
            // same fallback to 0.
            val promptColorRes: Int? = when (screenName) {
                "default_dinner_pickup_confirmation" -> R.color.pickup_dinner_default
                "surfing_board_confirmation" -> R.color.surfboard_confirmation
                "golf_cart_confirmation" -> R.color.golf_cart_confirmation
                "scooter_pickup_confirmation" -> R.color.scooter_confirmation
                "default_lunch_pickup_confirmation" -> R.color.pickup_lunch_default
                else -> null
            }
            var promptColor = 0
            if (promptColorRes != null) {
                promptColor = ContextCompat.getColor(this.promptText.context, promptColorRes)
            }
            this.promptText.setTextColor(promptColor)
            TextViewBindingAdapter.setText(this.timerText, null)
        }
        if (pickupTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.pickupText, null)
        }
    }

    /**
     * mapBindings fills 10 slots; viewIndexes places logo, success and tv_picked_up at slots 7 to
     * 9 by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, viewIndexes))

    /**
     * Clears the tags of the views that get values and stores this binding on the root under
     * R.id.dataBinding. It then queues the single pass.
     */
    init {
        animationView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        pickupText.tag = null
        restaurantText.tag = null
        timeText.tag = null
        promptText.tag = null
        timerText.tag = null
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    companion object {
        val viewIndexes = SparseIntArray()

        init {
            viewIndexes.put(R.id.logo, 7)
            viewIndexes.put(R.id.success, 8)
            viewIndexes.put(R.id.tv_picked_up, 9)
        }
    }
}
