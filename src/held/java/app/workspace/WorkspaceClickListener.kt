/*
 * Handles clicks in the workspace details dialog: kind 0 clears the view model's search query, and
 * any other kind opens the country spinner by simulating a click.
 */
package app.workspace

import android.view.View
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsDialog

class WorkspaceClickListener(val dialog: WorkspaceDetailsDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.viewModel.searchQuery.setValue("")
            }
            else -> {
                dialog.binding.countrySpinner.performClick()
            }
        }
    }
}
