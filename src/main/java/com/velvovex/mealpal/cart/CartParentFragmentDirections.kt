package com.velvovex.mealpal.cart

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.PaymentCard

/**
 * Directions from the cart, in the form Navigation's Safe Args generates them.
 */
class CartParentFragmentDirections private constructor() {
  private data class ActionAddCreditCard(
    val card: PaymentCard?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_add_credit_card

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("card_id", this.card?.id)
      return result
    }
  }

  companion object {
    fun actionAddCreditCard(card: PaymentCard?): NavDirections = ActionAddCreditCard(card)
  }
}
