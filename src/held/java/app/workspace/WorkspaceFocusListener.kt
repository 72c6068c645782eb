/*
 * Keeps the dialog's address and name suggestion dropdowns from showing together as fields gain or
 * lose focus. The last seen focus state is kept in the passed BooleanRef, which each kind reads
 * and updates.
 */
package app.workspace

import android.view.View
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsDialog
import kotlin.jvm.internal.Ref

class WorkspaceFocusListener(
    val focusFlag: Ref.BooleanRef,
    val dialog: WorkspaceDetailsDialog,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // Acts only when focus differs from the stored state, so repeated callbacks with
                // the same value do nothing.
                if (hasFocus != focusFlag.element) {
                    focusFlag.element = hasFocus
                    if (hasFocus) {
                        dialog.binding.addressSuggestions.showDropDown()
                        dialog.binding.nameSuggestions.dismissDropDown()
                    } else {
                        dialog.binding.addressSuggestions.dismissDropDown()
                    }
                }
            }

            else -> {
                // On gaining focus from an unfocused state, hides the address dropdown and clears
                // the search query.
                if (hasFocus && focusFlag.element != hasFocus) {
                    dialog.binding.addressSuggestions.dismissDropDown()
                    dialog.viewModel.searchQuery.setValue("")
                }
                // Unlike kind 0, this runs on every callback, including focus loss.
                dialog.binding.nameSuggestions.showDropDown()
                focusFlag.element = hasFocus
            }
        }
    }
}
