/*
 * Handles the phone verification screen's buttons: action 0 asks the view model to request a new
 * code, passing true, and any other action sets its state to TryDifferentNumber.
 */
package app.focus

class PhoneNumberVerificationCodeClickListener(val fragment: com.velvovex.mealpal.fragment.PhoneNumberVerificationCodeFragment, val action: Int) : android.view.View.OnClickListener{
    override fun onClick(view: android.view.View?) {
        when (this.action) {
            0 -> {
                (fragment.phoneNumberViewModel.value).requestVerificationCode(true)
            }
            else -> {
                (fragment.phoneNumberViewModel.value).mutableState.value = com.velvovex.mealpal.model.states.PhoneNumberState.TryDifferentNumber()
            }

        }

    }
}
