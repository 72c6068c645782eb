package com.velvovex.mealpal.fragment

/**
 * Shows the given string resource in the plan screen's toast.
 */
class PlanFragmentToastInlinedPostDelayed1(
    @JvmField val fragment: PlanFragment,
    @JvmField val textId: Int,
) : Runnable {
    override fun run() {
        // getString needs the fragment attached when this runs, or it throws.
        this.fragment.binding.mealpalToast.show(this.fragment.getString(textId))
    }
}
