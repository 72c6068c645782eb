/*
 * Wallet loading states: in progress, complete with a wallet response, or an Error that holds no
 * Throwable.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.WalletResponse

sealed class WalletState {
  class Complete protected constructor() : WalletState() {
    val wallet: WalletResponse?
      get() = null
  }

  class Error : WalletState()

  class InProgress : WalletState()
}
