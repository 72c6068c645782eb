/*
 * Handles the collect-email screen's two buttons. Mode 0 sends the typed email to the marketplace
 * login view model to be checked, and any other mode sets the login state to DismissedByUser.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.fragment.CollectEmailFragment
import com.velvovex.mealpal.model.states.MarketplaceLoginState

class CollectEmailClickListener (val fragment: CollectEmailFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.marketplaceLoginViewModel.checkEmail(fragment.binding.emailInput.text.toString())
            else ->  fragment.marketplaceLoginViewModel.getLoginState().value = MarketplaceLoginState.DismissedByUser()
        }
    }
}
