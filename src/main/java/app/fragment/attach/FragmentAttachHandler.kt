/*
 * Clears the title of an EditCreditCardActivity whenever a MealPalFragment is attached to the
 * manager this listener is registered on; every kind value takes the same branch.
 */
package app.fragment.attach

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.velvovex.mealpal.activity.EditCreditCardActivity
import com.velvovex.mealpal.fragment.MealPalFragment

class FragmentAttachHandler(private val target: Any, val kind: Int) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, childFragment: Fragment) {
        // target is an EditCreditCardActivity
        when(kind){
            else -> {
                // The cast is checked on each attach, before the fragment type is tested, so any
                // other target type throws ClassCastException.
                target as EditCreditCardActivity
                if (childFragment is MealPalFragment) {
                    target.title = ""
                }
            }
        }
    }

}
