/*
 * Runs the plan selection flow. On creation it shows a PlanFragment, and picking a plan pushes a
 * PlanAddonsFragment, which is pushed at once when the activity is launched with the "upsell"
 * extra. The chosen product type stays in selectedProductType until the user leaves, when close or
 * back logs one upsell event and clears it. All exits go through onBackPressed, which shows a
 * confirmation dialog while the UpsellViewModel state is IN_PROGRESS. finishPlanScreen then does
 * the actual back step.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.PlanAddonsFragment
import com.velvovex.mealpal.fragment.PlanFragment
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.model.states.UpsellState
import com.velvovex.mealpal.viewmodel.UpsellViewModel

class PlanActivity : ToolbarActivity(), PlanFragment.InteractionListener, PlanAddonsFragment.InteractionListener {

    private val viewModel: UpsellViewModel by viewModels()
    /**
     * Set by showAddonsFragment and cleared after the first close or back log, so each addons
     * visit logs at most one of those events.
     */
    private var selectedProductType: ProductType? = null

    override fun onPlanAdded(type: ProductType) {
        // Returns quietly if no plan fragment is found under the tag onCreate added it with.
        val fragment = supportFragmentManager.findFragmentByTag("PlanFragment") as? PlanFragment ?: return
        fragment.setLoading(false)
    }

    override fun onPlanSelected(type: ProductType, cityId: String?) {
        showAddonsFragment(type, cityId)
    }

    fun finishPlanScreen() {
        // Calls the base back handling directly, skipping this class's override so the dialog
        // check does not run again.
        super.onBackPressed()
        supportActionBar?.setTitle(R.string.plan)
        // The exit animation is replaced only when this back step finished the activity.
        if (isFinishing) {
            overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
        }
    }

    override fun close() {
        // Logs and clears the type first, so the onBackPressed call below finds it null and does
        // not also log SwipeToClose.
        selectedProductType?.apply {
            LogTag.Upsell.ClickXButton(this).log()
            selectedProductType = null
        }
        onBackPressed()
    }

    fun showAddonsFragment(type: ProductType, cityId: String?) {
        selectedProductType = type
        val fragment = PlanAddonsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("product.type", type)
                putString("city.id", cityId)
            }
            listener = this@PlanActivity
        }
        showFragmentWithAnimations(fragment, false, true, R.anim.translate_left_in, R.anim.translate_left_out, R.anim.translate_right_in, R.anim.translate_right_out)
    }

    override fun onBackPressed() {
        selectedProductType?.apply {
            LogTag.Upsell.SwipeToClose(this).log()
            selectedProductType = null
        }
        // Ask before leaving while the account update is still running
        if(viewModel.state.value?.code == UpsellState.Code.IN_PROGRESS) {
            // Logging above runs before this check, so SwipeToClose is recorded even if the user
            // then taps Wait. That button's handler is empty, while Leave calls finishPlanScreen
            // directly.
            MealPalDialog.create(
                R.drawable.ic_wait_a_melon,
                getString(R.string.wait_a_melon),
                getString(R.string.were_not_finished_updating_your_account),
                MealPalDialog.Button(
                    MealPalDialog.ButtonType.FILLED,
                    MealPalDialog.ButtonPosition.RIGHT,
                    getString(R.string.wait)
                ) { _, _ -> },
                MealPalDialog.Button(
                    MealPalDialog.ButtonType.OUTLINE,
                    MealPalDialog.ButtonPosition.LEFT,
                    getString(R.string.leave)
                ) { _, _ -> finishPlanScreen() }
            ).show(supportFragmentManager, "MealPalDialog")
        } else {
            finishPlanScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = PlanFragment().apply {
            listener = this@PlanActivity
        }
        supportActionBar?.setTitle(R.string.plan)
        replaceFragment(fragment, "PlanFragment")

        // With upsell set, addons for dinner open over the plan fragment, using the current user's
        // city id, which may be null.
        val shouldShowAddons = intent.getBooleanExtra("upsell", false)
        if (shouldShowAddons) {
            val currentUser = appComponent.getIdentityManager().currentUser
            val cityId = currentUser?.city?.id
            showAddonsFragment(ProductType.dinner, cityId)
        }
        // Removed so later reads of this intent no longer request the addons screen.
        intent.removeExtra("upsell")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow takes the same path as back, including the confirmation dialog.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
