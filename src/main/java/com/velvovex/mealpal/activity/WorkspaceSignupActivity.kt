package com.velvovex.mealpal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.callbacks.ActionCallback
import com.velvovex.mealpal.R
import com.velvovex.mealpal.model.states.ClaimableCouponState
import com.velvovex.mealpal.model.states.CouponsState
import com.velvovex.mealpal.model.states.SignupStep
import com.velvovex.mealpal.model.states.WorkspaceSignupState
import com.velvovex.mealpal.viewmodel.CouponViewModel
import com.velvovex.mealpal.viewmodel.WorkspaceSignupViewModel

class WorkspaceSignupActivity : MealPalActivity() {
    companion object {
        internal const val CANCELED_RESULT = Activity.RESULT_CANCELED

        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, WorkspaceSignupActivity::class.java), requestCode)
        }
    }

    override fun getFragmentContainerId(): Int = R.id.fragment_container

    /**
     * An empty Intent is attached, so the caller gets a result with no extras.
     */
    internal fun finishWithResult(resultCode: Int) {
        setResult(resultCode, Intent())
        finish()
    }

    private val signupViewModel: WorkspaceSignupViewModel by viewModels()
    private val couponViewModel: CouponViewModel by viewModels()

    private fun setLoadingVisible(visible: Boolean) {
        findViewById<View>(R.id.fl_loading_container).visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Request codes: 1 = collect name, 2 = workspace address, 3 = phone verification
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The codes match those passed to startActivityForResult by the step observer below. Here
        // a result of 0 cancels signup, 1 advances, and any other code is ignored.
        if (requestCode == 1) {
            when (resultCode) {
                0 -> finishWithResult(CANCELED_RESULT)
                1 -> signupViewModel.updateSignupStep()
            }
        } else if (requestCode == 2) {
            // Any result other than 1 from the address screen cancels the whole signup.
            when (resultCode) {
                1 -> signupViewModel.submitWorkspace()
                else -> finishWithResult(CANCELED_RESULT)
            }
        } else if (requestCode == 3) {
            when (resultCode) {
                // A verified number triggers the coupon lookup. The step advances only once the
                // coupon handling below finishes.
                1 -> couponViewModel.fetchClaimableCoupons()
                0 -> finishWithResult(CANCELED_RESULT)
            }
        }
    }

    /**
     * Back always ends the flow as canceled rather than returning to an earlier step.
     */
    override fun onBackPressed() {
        finishWithResult(CANCELED_RESULT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workspace_signup)

        signupViewModel.step.observe(this) { step ->
            when (step) {
                is SignupStep.CollectName -> startActivityForResult(Intent(this, CollectNameActivity::class.java), 1)
                is SignupStep.CollectWorkspace -> startActivityForResult(Intent(this, WorkspaceAddressActivity::class.java), 2)
                is SignupStep.VerifyNumber -> {
                    val params = VerifyPhoneNumberActivity.Params(VerifyPhoneNumberActivity.Mode.SIGNUP, true)
                    val intent = Intent(this, VerifyPhoneNumberActivity::class.java)
                    intent.putExtra("mode", params.mode.name)
                    intent.putExtra("dismissable", params.dismissable)
                    startActivityForResult(intent, 3)
                }
                is SignupStep.Completed -> finishWithResult(1)
            }
        }

        // Loading is hidden first so that every state except InProgress clears the overlay.
        signupViewModel.state.observe(this) { state ->
            setLoadingVisible(false)
            when (state) {
                is WorkspaceSignupState.InProgress -> setLoadingVisible(true)
                is WorkspaceSignupState.Completed -> signupViewModel.updateSignupStep()
                is WorkspaceSignupState.Error -> errorHandler.showError(this, state.error, ActionCallback(this, 6))
            }
        }

        couponViewModel.claimableCouponLiveData.observe(this) { state ->
            when (state) {
                is ClaimableCouponState.InProgress -> setLoadingVisible(true)
                is ClaimableCouponState.Complete -> {
                    // Only the first claimable coupon is considered. It is claimed only when it
                    // has an id and a "meal" unit; otherwise signup moves on.
                    val coupon = state.coupons.firstOrNull()
                    if (coupon?.id != null && coupon.discountUnit == "meal") {
                        couponViewModel.claimCoupon(coupon.id!!)
                    } else {
                        signupViewModel.updateSignupStep()
                    }
                }
                is ClaimableCouponState.Error -> signupViewModel.updateSignupStep()
            }
        }

        // Any finished claim, success or error, advances the step, so a coupon failure never
        // blocks signup.
        couponViewModel.couponsLiveData.observe(this) { state ->
            if (state !is CouponsState.InProgress) {
                signupViewModel.updateSignupStep()
            }
        }


        // Starts the flow; the step observer opens the first screen.
        signupViewModel.updateSignupStep()
    }
}
