package app.fragment.attach

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.fragment.DialogFragmentNavigator
import com.velvovex.mealpal.activity.EditCreditCardActivity
import com.velvovex.mealpal.fragment.MealPalFragment

/**
 * Kind must match target's type: a mismatched pair throws ClassCastException on the first attach.
 */
class FragmentAttachHandler(private val target: Any, val kind: Int) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, childFragment: Fragment) {
        // kind 0: target is a DialogFragmentNavigator; otherwise an EditCreditCardActivity
        when(kind){
            0 -> {
                target as DialogFragmentNavigator
                // The lifecycle call runs only when remove reports success for this child's tag.
                if (target.e.remove(childFragment.tag)) {
                    childFragment.lifecycle.a(target.f)
                }
            }
            else -> {
                target as EditCreditCardActivity
                if (childFragment is MealPalFragment) {
                    target.title = ""
                }
            }
        }
    }

}
