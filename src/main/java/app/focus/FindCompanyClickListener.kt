/*
 * Click handler for FindCompanyFragment: ownerKey 0 switches the screen to COMPANY_NAME_ADDED
 * mode, and any other key confirms the company address, which does nothing when the view model is
 * null.
 */
package app.focus

import android.view.View
import com.velvovex.mealpal.fragment.FindCompanyFragment
import com.velvovex.mealpal.fragment.UiMode

class FindCompanyClickListener(
    val fragment: FindCompanyFragment,
    val ownerKey: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (ownerKey) {
            0 -> {
                fragment.setUiMode(UiMode.COMPANY_NAME_ADDED)
            }
            else -> {
                val viewModel = fragment.workspaceAddressViewModel
                viewModel?.confirmCompanyAddress()
            }
        }
    }
}
