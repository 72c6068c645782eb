/*
 * Lets the user pick a pickup method in a non-cancelable dialog and returns the choice to a
 * suspending caller. The current choice lives in a StateFlow, and each new value slides a divider
 * by animating its ConstraintLayout horizontal bias. show() must set the flags, the starting
 * method and onResult before the fragment is shown. On dismissal, onDismiss passes the selected
 * method to onResult, which resumes the waiting coroutine.
 */
package com.velvovex.mealpal.workpals.ui

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogChangePickupMethodBinding
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.makeDialogTransparent
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.models.PickupMethod.FlexibleLookingForPickup
import com.velvovex.mealpal.workpals.models.PickupMethod.LookingForPickUp
import com.velvovex.mealpal.workpals.models.PickupMethod.PickupForMyself
import com.velvovex.mealpal.workpals.models.PickupMethod.PickupForOthers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ChangePickupMethodDialog : DialogFragment() {

    /**
     * Held after onCreateView so the horizontalBias accessor can reach the divider; while it is
     * null, the accessor reads 0 and ignores writes.
     */
    private var binding: DialogChangePickupMethodBinding? = null
    private var biasAnimator: ObjectAnimator? = null

    /**
     * Single source of the current choice, read by both the divider animation and the result;
     * show() seeds it with the reservation's method before the view exists.
     */
    private val methodState = MutableStateFlow<PickupMethod>(PickupForOthers)
    val methodFlow = methodState.asStateFlow()

    /**
     * Remembers the last looking-for-pickup variant. It starts as the flexible one, and only
     * toggleLookingForPickup changes it.
     */
    private var lastLookingMethod: PickupMethod = FlexibleLookingForPickup

    var onResult: ((PickupMethod) -> Unit)? = null

    /**
     * Maps the generic LookingForPickUp to the remembered variant. With no toggle yet, it yields
     * FlexibleLookingForPickup; after a toggle to LookingForPickUp, it yields that. Any other
     * method is stored as given.
     */
    fun selectMethod(method: PickupMethod) {
        methodState.value = if (method == LookingForPickUp) {
            lastLookingMethod
        } else {
            method
        }
    }

    // Switches between the two looking-for-pickup variants; other methods are left unchanged.
    fun toggleLookingForPickup() {
        if (methodState.value == LookingForPickUp || methodState.value == FlexibleLookingForPickup) {
            methodState.value = if (methodState.value == LookingForPickUp) {
                FlexibleLookingForPickup
            } else {
                LookingForPickUp
            }
            // Storing the new variant here is what lets a later selectMethod(LookingForPickUp)
            // bring it back.
            lastLookingMethod = methodState.value
        }
    }

    /**
     * ObjectAnimator drives these accessors through a Property named "horizontalBias";
     * keeping them stops the shrinker from removing or renaming them.
     */
    @get:Keep
    @set:Keep
    private var horizontalBias: Float
        get() = (binding?.divider?.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias ?: 0f
        set(value) {
            val divider = binding?.divider ?: return
            val params = divider.layoutParams as? ConstraintLayout.LayoutParams ?: return
            params.horizontalBias = value
            divider.layoutParams = params
            // The params are reassigned and a layout is requested so that ConstraintLayout lays
            // the divider out at the new bias.
            divider.requestLayout()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: DialogChangePickupMethodBinding =
                DialogChangePickupMethodBinding.inflate(inflater)

        requireDialog().makeDialogTransparent()

        // Back presses and outside touches cannot close the dialog, so the result only comes from
        // an explicit dismissal.
        isCancelable = false

        this.binding = binding
        // Exposes the fragment to the layout's data-binding expressions.
        binding.dialog = this
        binding.lifecycleOwner = viewLifecycleOwner

        // Setting the start position first means the StateFlow's immediate replay of the current
        // value animates over zero distance instead of sliding in from 0.
        horizontalBias = biasFor(methodFlow.value)
        methodFlow.onEach { method -> animateBiasTo(method) }.collectSafety(viewLifecycleOwner)


        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports whatever is selected at dismissal; show() depends on this callback to resume its
        // coroutine.
        onResult?.invoke(methodState.value)
    }

    /**
     * If a slide is still running, it is cancelled and the divider jumps straight to the new
     * target. For example, midway from 0 to 1, choosing a looking method sets 0.5 at once.
     * Otherwise a 200 ms animation runs from the current bias through the kept accessor.
     */
    private fun animateBiasTo(method: PickupMethod) {
        if (biasAnimator?.isRunning == true) {
            biasAnimator?.cancel()
            horizontalBias = biasFor(method)
        } else {
            val newAnimator = ObjectAnimator.ofFloat(this,
                    object : Property<ChangePickupMethodDialog, Float>(Float::class.javaObjectType, "horizontalBias") {
                        override fun get(target: ChangePickupMethodDialog): Float = target.horizontalBias
                        override fun set(target: ChangePickupMethodDialog, value: Float) {
                            target.horizontalBias = value
                        }
                    },
                    horizontalBias,
                    biasFor(method)).setDuration(200)
            biasAnimator = newAnimator
            biasAnimator?.start()
        }
    }

    companion object {

        /**
         * Divider positions are 0 for PickupForOthers, 0.5 for either looking variant and 1 for
         * PickupForMyself.
         */
        private fun biasFor(method: PickupMethod): Float {
            return when (method) {
                PickupForMyself -> 1.0f
                FlexibleLookingForPickup,
                LookingForPickUp -> 0.5f
                PickupForOthers -> 0.0f
            }
        }

        suspend fun show(reservation: Reservation,
                         activity: FragmentActivity,
                         isEditable: Boolean): PickupMethod? {
            // Suspends until the dialog is dismissed, then resumes with the chosen method, or with
            // null when it equals the reservation's current method.
            return suspendCoroutine { continuation ->
                val dialog = ChangePickupMethodDialog().apply {
                    val product = MPApp.instance.identityManager.getSubscriptionTags(reservation.product_offering)
                    // A null flexiblePickupAvailable tag counts as unavailable.
                    flexiblePickupAvailable = product.flexiblePickupAvailable == true
                    this.isEditable = isEditable
                    // Opens on the reservation's own method, so Done without a choice sends nothing.
                    methodState.value = reservation.pickupMethod
                    onResult = {
                        if (reservation.pickupMethod == it) {
                            continuation.resume(null)
                        } else {
                            continuation.resume(it)
                        }
                    }
                }
                dialog.show(activity.supportFragmentManager,
                        ChangePickupMethodDialog::class.simpleName)
            }
        }

    }

    var flexiblePickupAvailable: Boolean = true
    var isEditable: Boolean = false

}
