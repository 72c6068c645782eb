/*
 * Handles the keyboard action key for two fragments chosen by ownerKey: 0 is the floor field of
 * FindCompanyFragment, and any other key is the e-mail field of ForgotPasswordDialog. Returning
 * true tells the TextView the action was consumed, while false leaves it to default handling.
 */
package app.focus

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvovex.mealpal.fragment.FindCompanyFragment
import com.velvovex.mealpal.onboarding.forgotpassword.ForgotPasswordDialog

class EditorActionHandler(
    val fragment: Fragment,
    val ownerKey: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        when (ownerKey) {
            0 -> { // FindCompanyFragment
                val targetFragment = fragment as FindCompanyFragment
                // The floor text is stored before the company address is confirmed, so the
                // confirmation sees the floor just typed. With no view model, nothing happens but
                // the action is still consumed.
                if (actionId == 6) {
                    val viewModel = targetFragment.workspaceAddressViewModel
                    viewModel?.selectFloor(targetFragment.binding.etFloor.text.toString())
                    viewModel?.confirmCompanyAddress()
                    return true
                }
                return false
            }
            else -> { // ForgotPasswordDialog
                val targetFragment = fragment as ForgotPasswordDialog
                // Either actionId 5 or an Enter key event counts. keyEvent is often null for
                // soft-keyboard actions, and the safe call then leaves only the actionId check.
                // Only the keyboard is hidden here.
                if (actionId == 5 || keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val inputMethodManager = targetFragment.requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        targetFragment.binding.emailInput.windowToken, 0
                    )
                    return true
                }
                return false
            }
        }
    }
}
