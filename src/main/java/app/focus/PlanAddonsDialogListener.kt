/*
 * Handles a button on a MealPalDialog from the plan add-ons screen, with the constructor used
 * fixing the behaviour. The plan constructor pairs index 0 with an AddonPlanResponse and starts
 * the add-on request. The product-type constructor pairs index 1 with a ProductType and closes the
 * screen after logging. Both branches ignore which button was pressed and dismiss the dialog
 * first.
 */
package app.focus

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.AddonPlanResponse
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.PlanAddonsFragment
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.model.states.UpsellState
import com.velvovex.mealpal.viewmodel.UpsellViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observers.UpsellResultObserver

class PlanAddonsDialogListener : MealPalDialog.OnButtonClickListener {
    /**
     * onButtonClick casts payload according to index, so the two must stay paired as the
     * constructors set them, or the cast throws ClassCastException.
     */
    val index: Int
    val payload: Any
    val fragment: PlanAddonsFragment

    constructor(fragment: PlanAddonsFragment, plan: AddonPlanResponse) {
        this.fragment = fragment
        index = 0
        payload = plan
    }

    constructor(productType: ProductType, fragment: PlanAddonsFragment) {
        this.fragment = fragment
        index = 1
        payload = productType
    }

    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        when (index) {
            0 -> {
                val plan = payload as AddonPlanResponse
                dialog.dismiss()
                val viewModel: UpsellViewModel = fragment.upsellViewModel.value
                val id = plan.id
                // IN_PROGRESS is set before the request is subscribed, so it is in place before
                // either observer can post a result.
                viewModel.upsellState.value = UpsellState(UpsellState.Code.IN_PROGRESS, null)
                // The request is subscribed on Schedulers.io() and delivered on the main thread.
                // UpsellResultObserver 0 handles success and 1 handles errors. The disposable is
                // stored on the view model.
                viewModel.disposable = MPApp.app.api.addAddonPlan(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UpsellResultObserver(viewModel, 0), UpsellResultObserver(viewModel, 1))
            }
            else -> {
                val productType = payload as ProductType
                dialog.dismiss()
                LogTag.UpsellConfirmation.SwipeToClose(productType).log()
                // Back navigation runs before onPlanAdded; if the fragment has no listener, the
                // plan is never reported.
                fragment.requireActivity().onBackPressed()
                val addOnPlanDialogListener = fragment.listener
                addOnPlanDialogListener?.onPlanAdded(productType)
            }
        }
    }
}
