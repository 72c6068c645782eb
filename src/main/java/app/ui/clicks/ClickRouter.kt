/*
 * Dispatches a click to one of several actions chosen by the integer code fixed at construction,
 * casting the untyped target and payload to whatever types that action needs. Each branch either
 * logs and opens an email, forwards to a view model scoped to the host activity, posts a search
 * navigation event, or calls a listener held by the target. Any code without its own branch falls
 * through to the reservation-callback case, so callers must pair each code with matching object
 * types. A mismatch throws ClassCastException only when the view is clicked, not when the router
 * is built; the clicked view itself is never read.
 */
package app.ui.clicks

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.activity.ChangeCancelViaEmailActivity
import com.velvovex.mealpal.activity.DowngradeCancelPlanActivity
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.activity.OrderNumberSuccessActivity
import com.velvovex.mealpal.activity.ReactivateOrMembershipActivity
import com.velvovex.mealpal.activity.ReactivateToMembershipActivity
import com.velvovex.mealpal.adapter.ButterflySearchResultsAdapter
import com.velvovex.mealpal.adapter.ChangePlansAdapter
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.PlanChangeOptionResponse
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.model.states.SearchEvent
import com.velvovex.mealpal.view.CurrentPlanView
import com.velvovex.mealpal.view.NextPlan
import com.velvovex.mealpal.view.PlanBoxLayout
import com.velvovex.mealpal.view.RemainingMealsView
import com.velvovex.mealpal.viewmodel.CurrentLocation
import com.velvovex.mealpal.viewmodel.DowngradeCancelPlanViewModel
import com.velvovex.mealpal.viewmodel.LocationListItem
import com.velvovex.mealpal.viewmodel.MealListItem
import com.velvovex.mealpal.viewmodel.ReactivateEarlyViewModel
import com.velvovex.mealpal.viewmodel.RestaurantListItem
import com.velvovex.mealpal.viewmodel.SearchListItem
import com.velvovex.mealpal.viewmodel.SearchListItems

/**
 * Click listener shared by several screens; [kind] selects the action,
 * [target] and [payload] carry the objects that action works on.
 */
class ClickRouter(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val activity = target as ChangeCancelViaEmailActivity
                val emailAddress = payload as String
                // The product type for the log event is read from the activity before the email is
                // opened.
                LogTag.CancelEmailUs.ClickEmailUs(activity.productType).log()
                EmailManager.sendFeedbackForLanguage(activity, emailAddress)
            }
            2 -> {
                val activity = target as DowngradeCancelPlanActivity
                val specialOffer = payload as SpecialOfferResponse
                // ViewModelProvider keyed on the activity returns the activity's existing view
                // model instance, so the plan change acts on the screen's current state rather
                // than on a fresh copy.
                ViewModelProvider(activity)[DowngradeCancelPlanViewModel::class.java].changePlan(specialOffer)
            }
            3 -> {
                val reservation = target as Reservation
                val host = payload as OrderNumberSuccessActivity
                // The host activity serves as the context that starts the details screen, opened
                // by reservation id and tagged with the LIST source location.
                MealDetailsActivity.start(reservation.id, SourceAttributes.Location.LIST, host)
            }
            4 -> {
                val activity = target as ReactivateOrMembershipActivity
                val hold = payload as Hold
                // Codes 4 and 5 run the same reactivation and differ only in which activity type
                // the target must be.
                ViewModelProvider(activity)[ReactivateEarlyViewModel::class.java].reactivateEarlyFromHold(hold.id)
            }
            5 -> {
                val activity = target as ReactivateToMembershipActivity
                val hold = payload as Hold
                ViewModelProvider(activity)[ReactivateEarlyViewModel::class.java].reactivateEarlyFromHold(hold.id)
            }
            6 -> {
                val host = target as Context
                val mailTo = payload as String
                // Unlike code 1, this accepts any Context and logs nothing before opening the
                // email.
                EmailManager.sendFeedbackForLanguage(host, mailTo)
            }
            9 -> {
                val adapter = target as ButterflySearchResultsAdapter
                val viewModel = adapter.viewModel
                val item = payload as SearchListItem
                // The payload must pass both casts, first to SearchListItem and then to
                // SearchListItems, before the type is matched; unmatched subtypes are ignored.
                val items = item as SearchListItems
                when (items) {
                    is MealListItem -> viewModel.searchEvents.value = SearchEvent.NavToMealDetails(items.scheduleId, SourceAttributes.Location.LIST)
                    is RestaurantListItem -> viewModel.searchEvents.value = SearchEvent.NavToMealDetails(items.scheduleId, SourceAttributes.Location.LIST)
                    is LocationListItem -> viewModel.searchEvents.value = SearchEvent.NavToLocation(items.place)
                    is CurrentLocation -> viewModel.searchEvents.value = SearchEvent.NavToCurrentLocation()
                    else -> {}
                }
            }
            11 -> {
                val adapter = target as ChangePlansAdapter
                val plan = payload as PlanChangeOptionResponse
                val activity = adapter.activity
                // The plan in force is the cycle's next plan, falling back to the plan on the
                // product's hold when there is no cycle or next plan.
                val previousPlan = MPApp.app.identityManager.getCycle(activity.productType)?.nextPlan
                    ?: MPApp.app.identityManager.getProduct(activity.productType)?.hold?.plan
                // Choosing the plan already in force counts as keeping it. For example, with a
                // previous plan id of 7, choosing 7 finishes the screen with result code 1, while
                // choosing 9 requests a change to 9.
                if(previousPlan != null && previousPlan.id == plan.planId){
                    LogTag.ChangePlan.ClickKeepPlan(activity.productType, plan.planId).log()
                    activity.setResult(1, Intent())
                    activity.finish()
                }else {
                    // The non-null assertion throws NullPointerException if the option has no plan
                    // id.
                    activity.viewModel.changePlan(plan.planId!!)
                    LogTag.ChangePlan.ClickChoose(activity.productType, plan.planId).log()
                }
            }
            18 -> {
                val dialog = target as MealPalDialog
                val button = payload as MealPalDialog.Button
                // A button without a listener makes the click do nothing.
                button.listener?.onButtonClick(dialog, button)
            }
            21 -> {
                val offering = target as Product
                val listener = payload as CurrentPlanView.InteractionListener
                // The listener is called only when the product has a hold with an id.
                offering.hold?.id?.let {
                    listener.onLinkClicked(it)
                }
            }
            22 -> {
                // The nullable cast lets a null target through, and the click is then ignored.
                val listener = target as NextPlan.InteractionListener?
                val productType = payload as ProductType
                listener?.onNextPlanClicked(productType)
            }
            23 -> {
                val layout = target as PlanBoxLayout
                val productType = payload as ProductType
                layout.listener?.onPlanBoxClicked(productType)
            }
            24 -> {
                val view = target as RemainingMealsView
                val productType = payload as ProductType
                view.listener?.onStartNewCycle(productType)
            }
            else -> {
                // Unknown codes land here as well; a null reservation skips the callback.
                var reservation = target as Reservation?
                val onReservationClick = payload as ((reservation: Reservation) -> Unit)
                reservation?.let { onReservationClick.invoke(it) }
            }

        }
    }

}
