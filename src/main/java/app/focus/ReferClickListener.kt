/*
 * Routes two unrelated clicks through one listener. Kind 0 opens the terms screen with the refer
 * campaign's footer text. Other kinds ask the account's view model to reactivate early from the
 * given hold.
 */
package app.focus

import android.content.Intent
import android.view.View
import com.velvovex.mealpal.activity.TermsActivity
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.viewmodel.ReferViewModel

/**
 * target and argument must match kind: ReferFragment with a ReferState for 0,
 * otherwise MyAccountFragment with Hold. Wrong types throw ClassCastException.
 */
class ReferClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> with(target as ReferFragment) {
                val state = argument as ReferViewModel.ReferState
                LogTag.ReferTab.ClickTerms.log()
                val context = requireContext()
                // Beyond being a ReferState, the state must be HasPromo or this cast throws. A
                // null footer falls back to "" so the extra is still set.
                val terms = (state as ReferViewModel.ReferState.HasPromo).campaign.footerContent ?: ""
                val intent = Intent(context, TermsActivity::class.java)
                // The terms text travels under the key "content", which the terms screen has to
                // read with the same key.
                intent.putExtra("content", terms)
                context.startActivity(intent)
            }
            else -> with(target as MyAccountFragment) {
                val hold = argument as Hold
                // Only the hold's id is passed on, not the Hold itself.
                reactivateEarlyViewModel.reactivateEarlyFromHold(hold.id)
            }
        }
    }
}
