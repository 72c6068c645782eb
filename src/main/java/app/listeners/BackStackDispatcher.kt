package app.listeners

import androidx.fragment.app.FragmentManager
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.EditCreditCardActivity

/**
 * Back stack listener of EditCreditCardActivity (kind 0). FragmentAttachHandler clears the title
 * when a screen is pushed over the payment method screen; once the back stack is empty again the
 * payment method screen is on top and its title is put back.
 */
class BackStackDispatcher(val target: Any, val kind: Int) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val activity = target as EditCreditCardActivity
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.setTitle(R.string.payment_method_capitalized)
        }
    }
}
