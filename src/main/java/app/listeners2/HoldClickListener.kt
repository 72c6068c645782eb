/*
 * Handles clicks for the simplified on-hold fragment: kind 0 opens the hold plan screen, and any
 * other kind dismisses the fragment.
 */
package app.listeners2

import android.view.View
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.onboarding.onhold.OnHoldFragmentSimplified

class HoldClickListener(
    val host: OnHoldFragmentSimplified,
    val kind: Int // 0 或 1，表示不同的点击逻辑
) : View.OnClickListener {

    override fun onClick(v: View) {
        // requireContext throws if the fragment is no longer attached, so kind 0 relies on the
        // click arriving while attached.
        when (kind) {
            // 打开 HoldPlanActivity
            0 -> HoldPlanActivity.start(
                host.requireContext(),
                host.viewModel.getActiveProductType(),
                null,
                host.viewModel.hold,
                true
            )

            // 关闭对话框
            else -> host.dismiss()
        }
    }
}
