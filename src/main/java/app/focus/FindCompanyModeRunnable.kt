/*
 * Deferred task that sets FindCompanyFragment's UI mode: ADDRESS_SEARCH for ownerKey 0, and
 * INITIAL for every other key.
 */
package app.focus

import com.velvovex.mealpal.fragment.FindCompanyFragment
import com.velvovex.mealpal.fragment.UiMode

class FindCompanyModeRunnable(
    val fragment: FindCompanyFragment,
    val ownerKey: Int
) : Runnable {

    override fun run() {
        when (ownerKey) {
            0 -> fragment.setUiMode(UiMode.ADDRESS_SEARCH)
            else -> fragment.setUiMode(UiMode.INITIAL)
        }
    }
}
