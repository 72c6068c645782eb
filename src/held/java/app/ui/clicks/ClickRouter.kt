package app.ui.clicks

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.google.android.material.snackbar.Snackbar
import com.velvovex.mealpal.activity.ChangeCancelViaEmailActivity
import com.velvovex.mealpal.activity.DowngradeCancelPlanActivity
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.activity.OrderNumberSuccessActivity
import com.velvovex.mealpal.activity.ReactivateOrMembershipActivity
import com.velvovex.mealpal.activity.ReactivateToMembershipActivity
import com.velvovex.mealpal.adapter.AddressesAdapter
import com.velvovex.mealpal.adapter.ButterflyCitiesAdapter
import com.velvovex.mealpal.adapter.ButterflySearchResultsAdapter
import com.velvovex.mealpal.adapter.CancelReasonAdapter
import com.velvovex.mealpal.adapter.ChangePlansAdapter
import com.velvovex.mealpal.adapter.CountryPhoneCodesAdapter
import com.velvovex.mealpal.adapter.DaysAdapter
import com.velvovex.mealpal.adapter.DialogOptionsAdapter
import com.velvovex.mealpal.adapter.MenuDetailsLocationsAdapter
import com.velvovex.mealpal.adapter.SearchResultsAdapter
import com.velvovex.mealpal.adapter.menu.CurrencyMenuAdapter
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.PlanChangeOptionResponse
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.dialog.OptionsDialog
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.model.states.SearchEvent
import com.velvovex.mealpal.onboarding.onhold.DonationHoldFragment
import com.velvovex.mealpal.view.CurrentPlanView
import com.velvovex.mealpal.view.NextPlan
import com.velvovex.mealpal.view.PlanBoxLayout
import com.velvovex.mealpal.view.RemainingMealsView
import com.velvovex.mealpal.viewmodel.CurrentLocation
import com.velvovex.mealpal.viewmodel.LocationListItem
import com.velvovex.mealpal.viewmodel.MealListItem
import com.velvovex.mealpal.viewmodel.RestaurantListItem
import com.velvovex.mealpal.viewmodel.SearchListItem
import com.velvovex.mealpal.viewmodel.SearchListItems

/**
 * Click listener shared by several screens; [kind] selects the action,
 * [target] and [payload] carry the objects that action works on.
 */
class ClickRouter(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * Each kind expects a fixed pair of target and payload types. The casts are unchecked, so a
     * listener built with a mismatched pair throws ClassCastException only when it is clicked.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val snack = target as Snackbar
                val listener = payload as View.OnClickListener
                // The wrapped listener receives the click before the snackbar call that follows.
                listener.onClick(view)
                snack.b(1)
            }
            1 -> {
                val activity = target as ChangeCancelViaEmailActivity
                val emailAddress = payload as String
                LogTag.CancelEmailUs.ClickEmailUs(activity.productType).log()
                EmailManager.sendFeedbackForLanguage(activity, emailAddress)
            }
            2 -> {
                val activity = target as DowngradeCancelPlanActivity
                val specialOffer = payload as SpecialOfferResponse
                activity.viewModel.value.changePlan(specialOffer)
            }
            3 -> {
                val reservation = target as Reservation
                val host = payload as OrderNumberSuccessActivity
                // Meal details open for this reservation from the success screen, tagged with the
                // LIST source.
                MealDetailsActivity.start(reservation.id, SourceAttributes.Location.LIST, host)
            }
            4 -> {
                val activity = target as ReactivateOrMembershipActivity
                val hold = payload as Hold
                // This matches kind 5. Both reactivate screens start early reactivation with the
                // hold's id.
                activity.reactivateViewModel.value.reactivateEarly(hold.id)
            }
            5 -> {
                val activity = target as ReactivateToMembershipActivity
                val hold = payload as Hold
                activity.reactivateViewModel.value.reactivateEarly(hold.id)
            }
            6 -> {
                val host = target as Context
                val mailTo = payload as String
                // Unlike kind 1, this path logs nothing before sending.
                EmailManager.sendFeedbackForLanguage(host, mailTo)
            }
            7 -> {
                val adapter = target as AddressesAdapter
                val holder = payload as AddressesAdapter.AddressViewHolder
                // The position is read at click time, so the row's current index selects the
                // address even after items have moved.
                adapter.listener?.onAddressSelected(adapter.addresses[holder.bindingAdapterPosition])
            }
            8 -> {
                val adapter = target as ButterflyCitiesAdapter
                val holder = payload as ButterflyCitiesAdapter.CityViewHolder
                // The selected city is set before notifyDataSetChanged so the redraw marks the
                // tapped row.
                adapter.selectedCity = holder.city
                adapter.notifyDataSetChanged()
                adapter.listener?.onCitySelected(holder.city)
            }
            9 -> {
                val adapter = target as ButterflySearchResultsAdapter
                val viewModel = adapter.viewModel
                val item = payload as SearchListItem
                // Only the four item types below trigger navigation. Any other SearchListItems
                // type is ignored.
                val items = item as SearchListItems
                when (items) {
                    is MealListItem -> viewModel.events.j(SearchEvent.NavToMealDetails(items.mealId, SourceAttributes.Location.LIST))
                    is RestaurantListItem -> viewModel.events.j(SearchEvent.NavToMealDetails(items.mealId, SourceAttributes.Location.LIST))
                    is LocationListItem -> viewModel.events.j(SearchEvent.NavToLocation(items.place))
                    is CurrentLocation -> viewModel.events.j(SearchEvent.NavToCurrentLocation())
                    else -> {}
                }
            }
            10 -> {
                val adapter = target as CancelReasonAdapter
                val holder = payload as CancelReasonAdapter.CancelReasonViewHolder
                // Adapter positions are one ahead of the reasons list, so position 1 reads
                // reasons[0].
                val reason = adapter.reasons[holder.bindingAdapterPosition - 1]
                // The selection is stored before the rows are redrawn, so the rebind shows the new
                // reason before the listener hears of it.
                adapter.selectedReason = reason
                adapter.notifyDataSetChanged()
                adapter.listener?.onCancelReasonSelected(reason)
            }
            11 -> {
                val adapter = target as ChangePlansAdapter
                val plan = payload as PlanChangeOptionResponse
                val activity = adapter.activity
                // The plan to compare against is the cycle's next plan. It falls back to the plan
                // on the product's hold when there is no cycle or no next plan.
                val previousPlan = activity.account.getCycle(activity.productType)?.nextPlan
                    ?: activity.account.getProduct(activity.productType)?.hold?.plan
                // Picking the plan already in place changes nothing. The screen just closes with
                // result code 1.
                if(previousPlan != null && previousPlan.id == plan.planId){
                    LogTag.ChangePlan.ClickKeepPlan(activity.productType, plan.planId).log()
                    activity.setResult(1, Intent())
                    activity.finish()
                }else {
                    // The change path requires planId to be set, or the non-null assertion throws.
                    activity.viewModel.changePlan(plan.planId!!)
                    LogTag.ChangePlan.ClickChoose(activity.productType, plan.planId).log()
                }
            }
            12 -> {
                val adapter = target as CountryPhoneCodesAdapter
                val holder = payload as CountryPhoneCodesAdapter.CodeViewHolder
                adapter.listener?.onCountryPhoneCodeSelected(adapter.codes[holder.bindingAdapterPosition])
            }
            13 -> {
                val adapter = target as DaysAdapter
                val holder = payload as DaysAdapter.DayHolder
                val day = holder.day
                adapter.listener?.onDaySelected(day)
                adapter.notifyDataSetChanged()
            }
            14 -> {
                val holder = target as DialogOptionsAdapter.DialogOptionHolder
                val adapter = payload as DialogOptionsAdapter
                // The option's own handler runs first. The dialog is dismissed only when the
                // adapter has a listener.
                holder.option.listener.onClick(view)
                (adapter.listener as OptionsDialog?)?.dismiss()
            }
            15 -> {
                val adapter = target as MenuDetailsLocationsAdapter
                val holder = payload as MenuDetailsLocationsAdapter.LocationHolder
                val location = holder.location
                adapter.listener?.onLocationSelected(location)
                adapter.notifyDataSetChanged()
            }
            16 -> {
                val adapter = target as SearchResultsAdapter
                val holder = payload as SearchResultsAdapter.ItemViewHolder
                adapter.listener?.onItemSelected(adapter.items[holder.adapterPosition])
            }
            17 -> {
                val adapter = target as CurrencyMenuAdapter
                val holder = payload as CurrencyMenuAdapter.MealHolder
                adapter.orderListener?.onOrderClicked(adapter.schedules[holder.bindingAdapterPosition].schedule)
            }
            18 -> {
                val dialog = target as MealPalDialog
                val button = payload as MealPalDialog.Button
                button.listener?.onButtonClick(dialog, button)
            }
            19 -> {
                val targetLive = target as MutableLiveData<SearchPlace>
                targetLive.j(payload as SearchPlace)
            }
            20 -> {
                val fragment = target as DonationHoldFragment
                val activity = payload as Context
                // The address comes from the fragment's view model. The payload supplies only the
                // Context used to send the email.
                EmailManager.sendFeedbackForLanguage(activity, fragment.viewModel.supportEmail)
            }
            21 -> {
                val offering = target as Product
                val listener = payload as CurrentPlanView.InteractionListener
                // Nothing happens when the product has no hold or the hold has no id.
                offering.hold?.id?.let {
                    listener.onLinkClicked(it)
                }
            }
            22 -> {
                val listener = target as NextPlan.InteractionListener?
                val productType = payload as ProductType
                // A null listener makes this click a no-op.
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
                // Every kind not listed above lands here. The payload must be a function taking a
                // Reservation, and a null reservation skips the call.
                var reservation = target as Reservation?
                val onReservationClick = payload as ((reservation: Reservation) -> Unit)
                reservation?.let { onReservationClick.invoke(it) }
            }

        }
    }

}
