/*
 * Whatever its action code, running it reverses the fragment's balance animator when one exists,
 * playing the balance figures back toward their starting values; with no animator it does nothing.
 */
package app.focus

/**
 * A [Runnable] helper class to reverse payment balance animation
 */
class PaymentMethodReverseRunnable(val fragment: com.velvovex.mealpal.fragment.PaymentMethodFragment, val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val paymentMethodFragment = fragment
                if (paymentMethodFragment.balanceAnimator != null) {
                    paymentMethodFragment.balanceAnimator!!.reverse()
                }
            }
            else -> {
                val paymentMethodFragment = fragment
                if (paymentMethodFragment.balanceAnimator != null) {
                    paymentMethodFragment.balanceAnimator!!.reverse()
                }
            }
        }

    }
}
