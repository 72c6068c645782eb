/*
 * Forwards a view click to one InteractionListener callback chosen by kind, passing the product
 * type fixed at construction.
 */
package app.view.plan

import android.view.View
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.view.CurrentPlanView

class PlanActionClickListener(private val listener: CurrentPlanView.InteractionListener, private val productType: ProductType, val kind: Int) : View.OnClickListener{

    override fun onClick(view: View) {
        // For example, kind 1 calls onUpdateHold, kinds 2 and 5 both call onDeleteHold, and any
        // value outside 0 to 5 falls back to onChangePlan.
        when(kind){
            0 -> listener.onChangePlan(productType)
            1 -> listener.onUpdateHold(productType)
            2 -> listener.onDeleteHold(productType)
            3 -> listener.onStartCycle(productType)
            4 -> listener.onCancelPlan(productType)
            5 -> listener.onDeleteHold(productType)
            else -> listener.onChangePlan(productType)
        }
    }
}
