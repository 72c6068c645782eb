/*
 * Reacts to focus changes on input fields of several screens, with kind choosing both the screen
 * and the type target is cast to. Kind 0 shows the preloaded-locations list only while the
 * instructions field is focused and empty. Kind 1 swaps the phone error for the validation hint.
 * Kind 2 logs the event and scrolls to the email field. Any other kind delegates to
 * GiftAMealActivity.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.fragment.BaseMenuDetailsFragment
import com.velvovex.mealpal.fragment.CollectPhoneNumberFragment
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.invite.GiftAMealActivity
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.setViewVisible

class FocusChangeListener(
    val target: Any,
    val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            // If target is not the type that matches kind, the cast throws ClassCastException.
            0 -> with(target as BaseMenuDetailsFragment) {
                binding.rvPreloadedLocationsContainer.setViewVisible(
                    hasFocus && binding.instructionsInput.text.isNullOrEmpty()
                )
            }
            1 -> with(target as CollectPhoneNumberFragment) {
                if (hasFocus) {
                    phoneNumberBinding.phoneValidation.visibility = View.VISIBLE
                    phoneNumberBinding.phoneError.visibility = View.GONE
                }
            }
            2 -> with(target as ReferFragment) {
                if (hasFocus) {
                    LogTag.ReferTab.ClickEmailBox.log()
                    val intArray = intArrayOf(0, 0)
                    // The array is filled with the field's screen x and y, which become the scroll
                    // target.
                    binding.editText.getLocationOnScreen(intArray)
                    val x = intArray[0]
                    val y = intArray[1]
                    binding.scrollView.smoothScrollTo(x, y)
                }
            }
            else -> GiftAMealActivity.onEmailFocusChanged(target as GiftAMealActivity, hasFocus)
        }
    }
}
