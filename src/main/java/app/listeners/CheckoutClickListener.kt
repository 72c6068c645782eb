/*
 * Handles clicks on the checkout screen, chosen by action code. Action 0 opens the card editor
 * with wallet and auto-refill turned off. Action 1 places the marketplace order. Any other action
 * opens phone verification in coupon mode for a result. Order progress reaches the screen through
 * the view model's checkoutLiveData, which this listener sets directly.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.velvovex.mealpal.activity.CheckoutActivity
import com.velvovex.mealpal.activity.EditCreditCardActivity
import com.velvovex.mealpal.activity.VerifyPhoneNumberActivity
import com.velvovex.mealpal.model.states.CheckoutState
import com.velvovex.mealpal.viewmodel.CheckoutViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class CheckoutClickListener(val activity: CheckoutActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val paymentIntent = Intent(activity, EditCreditCardActivity::class.java)
                paymentIntent.putExtra("show_wallet", false)
                paymentIntent.putExtra("enable_auto_refill", false)
                activity.startActivity(paymentIntent)
            }
            1 -> {
                val model = activity.viewModel
                val orderId = activity.orderId
                val schedule = activity.schedule
                val listingId = schedule.id
                val quantity = activity.quantity
                val pickupTime = activity.pickupTime
                // With no active payment card no request is sent, and LocalValidationSuccess is
                // posted instead of Loading.
                if (model.identityManager.currentUser?.activePaymentCard != null) {
                    model.checkoutLiveData.value = CheckoutState.Loading()
                    // The request runs on the IO scheduler and delivers to the main thread, so
                    // CompleteMarketplaceOrderObserver's callbacks run there after Loading has
                    // been posted.
                    model.mealPalApi.completeMarketplaceOrder(
                        orderId, listingId, pickupTime, quantity,
                        model.identityManager.currentUser?.activePaymentCard?.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CheckoutViewModel.CompleteMarketplaceOrderObserver(model))
                } else {
                    model.checkoutLiveData.value = CheckoutState.LocalValidationSuccess()
                }
            }
            else -> {
                val intent = Intent(activity, VerifyPhoneNumberActivity::class.java)
                val params = VerifyPhoneNumberActivity.Params(VerifyPhoneNumberActivity.Mode.COUPON, true)
                intent.putExtra("mode", params.mode.name)
                intent.putExtra("dismissable", params.dismissable)
                // The verification result comes back to the activity under request code 2, and the
                // dismissable flag is passed as true.
                activity.startActivityForResult(intent, 2)
            }
        }
    }
}
