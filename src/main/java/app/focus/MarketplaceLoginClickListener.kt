/*
 * Handles the marketplace login screen: action 0 submits the email and password read from the
 * binding's inputs, 1 shows the forgot-password dialog, and any other action sets the login state
 * to DismissedByUser.
 */
package app.focus

import com.velvovex.mealpal.onboarding.forgotpassword.ForgotPasswordDialog

class MarketplaceLoginClickListener(
    val fragment: com.velvovex.mealpal.fragment.MarketplaceLoginFragment,
    val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (this.action) {
            0 -> {
                val viewModel = this.fragment.viewModel
                // Text is read at click time, so the latest input is sent as typed, without
                // trimming.
                val email = this.fragment.binding.emailInput.text.toString()
                viewModel.login(email, this.fragment.binding.passwordInput.text.toString())
            }

            1 -> ForgotPasswordDialog().show(this.fragment.requireActivity().supportFragmentManager, "forgotPassword")
            else -> this.fragment.viewModel.getLoginState().value =
                com.velvovex.mealpal.model.states.MarketplaceLoginState.DismissedByUser()
        }
    }
}
