/*
 * Runs a workspace signup flow by opening one child screen per signup step and moving the view
 * models forward as each screen returns. The step observer launches screens, and onActivityResult
 * maps each child's result code to a view model call or cancels the whole flow.
 * Workspace-submission and coupon states then call updateSignupStep, which loops control back to
 * the step observer. Replay flags set in onCreate stop a recreated activity from acting twice on
 * values that LiveData delivers again.
 */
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

        /**
         * The caller gets result 1 once the Completed step is reached, and CANCELED_RESULT when
         * the user backs out or a child screen cancels.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, WorkspaceSignupActivity::class.java), requestCode)
        }
    }

    override fun getFragmentContainerId(): Int = R.id.fragment_container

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

        // For the name screen, 0 cancels and 1 advances; any other result code does nothing here.
        if (requestCode == 1) {
            when (resultCode) {
                0 -> finishWithResult(CANCELED_RESULT)
                1 -> signupViewModel.updateSignupStep()
            }
        } else if (requestCode == 2) {
            // Here any code other than 1 cancels. On 1, advancing waits for the state observer to
            // see Completed.
            when (resultCode) {
                1 -> signupViewModel.submitWorkspace()
                else -> finishWithResult(CANCELED_RESULT)
            }
        } else if (requestCode == 3) {
            // A verified number leads to the claimable-coupon check rather than straight to the
            // next step.
            when (resultCode) {
                1 -> couponViewModel.fetchClaimableCoupons()
                0 -> finishWithResult(CANCELED_RESULT)
            }
        }
    }

    /**
     * Back leaves the entire flow rather than returning to an earlier step.
     */
    override fun onBackPressed() {
        finishWithResult(CANCELED_RESULT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workspace_signup)

        // After recreation each LiveData replays its last value once; that replay must not launch or advance again.
        val restored = savedInstanceState != null
        // Each flag is true only when the activity was restored and the LiveData already holds a
        // value, so it is consumed by exactly that first delivery.
        var replayStep = restored && signupViewModel.step.value != null
        var replayState = restored && signupViewModel.state.value != null
        var replayClaimable = restored && couponViewModel.claimableCouponLiveData.value != null
        var replayCoupons = restored && couponViewModel.couponsLiveData.value != null

        signupViewModel.step.observe(this) { step ->
            if (replayStep) {
                replayStep = false
                return@observe
            }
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

        signupViewModel.state.observe(this) { state ->
            if (replayState) {
                replayState = false
                // A replayed Completed would advance the step a second time. A replayed InProgress
                // or Error is applied again to restore the spinner or error.
                if (state is WorkspaceSignupState.Completed) return@observe
            }
            // Hiding first means only InProgress leaves the spinner showing.
            setLoadingVisible(false)
            when (state) {
                is WorkspaceSignupState.InProgress -> setLoadingVisible(true)
                is WorkspaceSignupState.Completed -> signupViewModel.updateSignupStep()
                is WorkspaceSignupState.Error -> errorHandler.showError(this, state.error, ActionCallback(this, 6))
            }
        }

        couponViewModel.claimableCouponLiveData.observe(this) { state ->
            if (replayClaimable) {
                replayClaimable = false
                // Only InProgress is re-applied to restore the spinner, because a replayed
                // Complete or Error would claim again or advance again.
                if (state !is ClaimableCouponState.InProgress) return@observe
            }
            when (state) {
                is ClaimableCouponState.InProgress -> setLoadingVisible(true)
                is ClaimableCouponState.Complete -> {
                    val coupon = state.coupons.firstOrNull()
                    // Only the first coupon is considered. If it has an id and discountUnit
                    // "meal", it is claimed and couponsLiveData advances later. An empty list
                    // gives null, which skips claiming and advances.
                    if (coupon?.id != null && coupon.discountUnit == "meal") {
                        couponViewModel.claimCoupon(coupon.id!!)
                    } else {
                        signupViewModel.updateSignupStep()
                    }
                }
                is ClaimableCouponState.Error -> signupViewModel.updateSignupStep()
            }
        }

        couponViewModel.couponsLiveData.observe(this) { state ->
            if (replayCoupons) {
                replayCoupons = false
                return@observe
            }
            // Success or failure of the claim both advance, so a failed claim does not block
            // signup.
            if (state !is CouponsState.InProgress) {
                signupViewModel.updateSignupStep()
            }
        }


        // Starts the flow on first creation; the step observer opens the first screen.
        if (savedInstanceState == null) {
            signupViewModel.updateSignupStep()
        }
    }
}
