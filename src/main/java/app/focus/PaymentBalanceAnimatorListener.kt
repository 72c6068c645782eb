/*
 * Animates the wallet's funded and total balances on a payment screen by redrawing both labels on
 * each animator frame. Amounts are in hundredths of the currency unit, and each label shows the
 * starting amount plus the animator's current fraction of its delta.
 */
package app.focus

import android.animation.ValueAnimator
import app.util.concatStrings
import com.velvovex.mealpal.api.response.WalletResponse
import com.velvovex.mealpal.fragment.PaymentMethodFragment

class PaymentBalanceAnimatorListener(
    val wallet: WalletResponse, val fundedDelta: Float,
    val animator: ValueAnimator,  val currencySymbol: String, val fragment: PaymentMethodFragment, val totalDelta: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val wallet = wallet
        val fundedDelta = fundedDelta
        val animator = this.animator
        val currencySymbol = currencySymbol
        val fragment = fragment
        val totalDelta = totalDelta

      // For example, an amount of 1250 with a delta of 500 at fraction 0.5 gives (1250 + 250) /
      // 100 = 15.0, shown with two decimals after the symbol; the !! throws if the wallet lacks
      // funded details.
      val fundedValue = (wallet.fundedBalanceDetails!!.unitAmount!!
              + fundedDelta * animator.animatedFraction) / 100f.toFloat()

      fragment.binding.tvCurrentBalanceValue.text =
          concatStrings(
                  currencySymbol,
                  String.format("%.2f", *arrayOf(fundedValue))
              )

      val totalValue = wallet.totalBalanceDetails!!.unitAmount!!
              .plus(totalDelta * animator.animatedFraction) / 100f.toFloat()

     fragment.binding.
            tvTotalBalanceValue.setText(
              concatStrings(
                  currencySymbol,
                  String.format("%.2f", *arrayOf(totalValue))
              )
          )
    }
}
