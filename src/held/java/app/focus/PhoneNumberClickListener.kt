/*
 * Click handler for the phone-number screen whose action depends on ownerKey: 0 submits the typed
 * number for checking, and any other value hides the input behind the loading view. Either way the
 * keyboard is then hidden.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.fragment.CollectPhoneNumberFragment
import com.velvovex.mealpal.utils.hideKeyboard

class PhoneNumberClickListener(
    val fragment: CollectPhoneNumberFragment,
    val ownerKey: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (ownerKey) {
            0 -> {
                val phoneInput = fragment.phoneNumberBinding.phoneInput.text.toString()
                // Every non-digit is removed, so "(555) 123-4567" becomes "5551234567"; a leading
                // plus, spaces and dashes are dropped too.
                val digitsOnly = Regex("[^\\d]").replace(phoneInput, "")
                val viewModel = fragment.phoneNumberViewModel
                val selectedCode = fragment.selectedCountryCode
                // With no country selected, an empty dial code is passed along with the digits.
                viewModel.checkPhoneNumber(selectedCode?.dialCode ?: "", digitsOnly)
                hideKeyboard(fragment.view)
            }
            else -> {
                fragment.phoneNumberBinding.loadingView.visibility = View.VISIBLE
                fragment.phoneNumberBinding.inputContainer.visibility = View.GONE
                hideKeyboard(fragment.view)
            }
        }
    }
}
