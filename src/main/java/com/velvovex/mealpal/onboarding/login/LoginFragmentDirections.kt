package com.velvovex.mealpal.onboarding.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velvovex.mealpal.R

/**
 * Directions from the login screen, in the form Navigation's Safe Args generates them.
 */
class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToForgotPasswordFragment(
    val index: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forgot_password

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("index", this.index)
      return result
    }
  }

  companion object {
    fun actionLoginFragmentToForgotPasswordFragment(index: Int): NavDirections =
        ActionLoginFragmentToForgotPasswordFragment(index)
  }
}
