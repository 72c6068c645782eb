/*
 * Dispatches clicks on the login screen by the integer clickAction fixed at construction. A value
 * of 0 opens sign-up, 1 submits the typed email and password to the fragment's view model, and any
 * other value opens the forgot-password screen.
 */
package com.velvovex.mealpal.onboarding.login

import android.view.View
import androidx.navigation.fragment.findNavController
import com.velvovex.mealpal.OnboardingNavigationDirections
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.hideKeyboard

class LoginFragmentClickListener(
    private val fragment: LoginFragment,
    private val clickAction: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // sign up
                val direction = OnboardingNavigationDirections.actionSignup(null, null, false)
                fragment.findNavController().navigate(direction)
            }
            1 -> {
                // log in
                val email = fragment.binding.emailInput.text.toString()
                val password = fragment.binding.passwordInput.text.toString()
                // The raw field text is passed through unchanged, because login strips whitespace
                // and validates the input itself.
                fragment.viewModel.login(email, password)
                fragment.binding.titleText.hideKeyboard()
            }
            else -> {
                // FORGOT_PASSWORD
                fragment.findNavController().navigate(R.id.action_forgot_password)
            }
        }
    }
}
