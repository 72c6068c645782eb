/*
 * Finds a NavController for a fragment by walking up the fragment hierarchy. If that fails, it
 * tries the fragment's view and then a dialog's window decor view. The first match wins, and
 * finding none throws IllegalStateException.
 */
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Finds the [NavController] associated with the fragment.
 *
 * @return the [NavController] for the fragment
 */
public fun Fragment.findNavController(): NavController {
    // At each level, checks the fragment itself and then its manager's primary navigation fragment
    // before moving to the parent. A NavHostFragment found either way is returned at once.
    var findFragment: Fragment? = this
    while (findFragment != null) {
        if (findFragment is NavHostFragment) {
            return findFragment.navController
        }
        val primaryNavFragment: Fragment? = findFragment.parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.navController
        }
        findFragment = findFragment.parentFragment
    }
    // Reached only after the walk ends at a fragment with no parent. A null view moves on to the
    // dialog check.
    val view: View? = this.view
    if (view != null) {
        return Navigation.findNavController(view)
    }
    val dialogFragment: DialogFragment? = this as? DialogFragment
    val parentView: View? = dialogFragment?.dialog?.window?.decorView
    if (parentView != null) {
        return Navigation.findNavController(parentView)
    }
    throw IllegalStateException(
        "Fragment " + this + " does not have a NavController set"
    )
}
