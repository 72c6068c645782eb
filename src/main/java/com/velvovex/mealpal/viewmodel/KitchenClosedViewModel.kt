/*
 * Backs the closed-kitchen screen. It watches planner days to cache the first open day, reloads a
 * campaign and closed-kitchen details on each filter change to pick a display state, and sends
 * email invites. Screen data is exposed as StateFlows. One-shot navigation goes through a Channel
 * read as a flow, so each event reaches a single collector. Closing first saves a filter that
 * points at the cached open day, then emits Close.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.InvitesRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.invite.InviteManager
import com.velvovex.mealpal.manager.PlannerUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class KitchenClosedViewModel : ViewModel() {
    sealed class State {
        object Loading : State()
        object Default : State()
        class KitchenResponse(val title: String?, val promoText: String?) : State()
        class PromoResponse(
            val title: String?,
            val subtitle: String?,
            val bodyFirstLine: String?,
            val bodyThirdLine: String?
        ) : State()
    }

    sealed class Navigation {
        object Close : Navigation()
        object ShowInviteSuccess : Navigation()
        class ShowError(val error: Throwable) : Navigation()
    }

    /**
     * With the default rendezvous capacity, send suspends until the screen collects the event, so
     * events are not dropped while nobody is collecting.
     */
    private val navigationChannel = Channel<Navigation>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state = mutableState.asStateFlow()
    val emails = MutableStateFlow("")

    private val mutableOpenResult = MutableStateFlow<PlannerUtils.OpenResult?>(null)
    val openResult = mutableOpenResult.asStateFlow()

    /**
     * combine emits only after both lunchDays and dinnerDays have produced a value, so openResult
     * stays null until then.
     */
    init {
        // Computed again whenever a planner loads. Close reuses this day even if the filter
        // changes later.
        MPApp.app.plannerManager.lunchDays.combine(MPApp.app.plannerManager.dinnerDays) { _, _ ->
            mutableOpenResult.value = PlannerUtils.findFirstOpenDay()
        }.launchIn(viewModelScope)
        // Reload the campaign and the closed-kitchen details whenever the filter changes
        MPApp.app.filterManager.filterFlow.onEach { filter ->
            val campaignCode = runCatching { InviteManager.instance.reloadCampaign() }
            // Each call is wrapped on its own, so a failed campaign reload still lets the details
            // request run; the two run one after the other inside the collector.
            val promoListRequest = runCatching {
                MPApp.app.api.service.getCityKitchenClosedDetails(
                    filter.cityId ?: "",
                    filter.selectedProduct.name,
                    if (filter.delivery) "delivery" else "pickup"
                )
            }
            val campaignCodeSuccess = campaignCode.getOrNull()
            val promoListRequestSuccess = promoListRequest.getOrNull()
            // An active campaign promo wins, even if the details call failed, in which case the
            // title is null. Otherwise successful details give PromoResponse, and two failures
            // give Default. Example: campaign throws and details succeed, so the state is
            // PromoResponse.
            mutableState.value = when {
                campaignCodeSuccess != null && campaignCodeSuccess.promo ->
                    State.KitchenResponse(
                        promoListRequestSuccess?.titleMarkWon,
                        campaignCodeSuccess.promoText
                    )
                promoListRequestSuccess != null ->
                    State.PromoResponse(
                        promoListRequestSuccess.titleMarkWon,
                        promoListRequestSuccess.subtitleMarkdown,
                        promoListRequestSuccess.bodyFirstLineMarkdown,
                        promoListRequestSuccess.bodyThirdLineMarkdown
                    )
                else -> State.Default
            }
        }.launchIn(viewModelScope)
    }

    fun onCloseClick() {
        viewModelScope.launch {
            // If no open day has been found yet, the filter is left as it is but Close is still
            // sent.
            mutableOpenResult.value?.let { openResult ->
                MPApp.app.filterManager.saveFilter(
                    MPApp.app.filterManager.filterFlow.value.copy(
                        delivery = openResult.isDelivery,
                        selectedProduct = openResult.productType,
                        date = openResult.date
                    )
                )
            }
            navigationChannel.send(Navigation.Close)
        }
    }

    fun onInviteClick() {
        viewModelScope.launch {
            // The earlier state is restored after the call on both success and failure, so Loading
            // shows only while the request runs.
            val previousState = mutableState.value
            mutableState.value = State.Loading
            // The whole text of emails is sent as one list entry and is not split.
            val request = InvitesRequest.from(
                listOf(emails.value),
                SourceAttributes.Location.INVITE
            )
            val result = runCatching {
                MPApp.app.api.service.bulkEmailInvitationsObs(request)
            }
            mutableState.value = previousState
            // Only success clears the typed emails; on failure the text stays so it can be sent
            // again.
            result.fold({
                emails.value = ""
                navigationChannel.send(Navigation.ShowInviteSuccess)
            }, {
                navigationChannel.send(Navigation.ShowError(it))
            })
        }
    }
}
