package com.velvovex.mealpal.fragment

import android.view.View

/**
 * Turns auto refill on from the no-bonus dialog: the default amounts are taken as the edit and
 * saved at once. The dialog closes when the saved configuration arrives in its state.
 */
class OnAutoRefillClickListener(private val dialog: AutoRefillNoBonusDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.viewModel.publishState()
        dialog.viewModel.confirmEdition()
    }
}
