/*
 * Builds the coworker list for the main fragment and keeps it in sync. Reservation groups and an
 * optional referral campaign become cells: a refer cell first when the campaign is active, then
 * one worker cell per group, then an invite cell last. These cells are diffed into a recycler
 * adapter that is created lazily. Schedule ids selected in the menu view model are matched back to
 * a worker cell to set the active group. Tapping a worker changes the active group, records the
 * coworker as shown, and then either shows a fading message, swipes the map, or opens meal
 * details. Construction reads the fragment's view lifecycle owner and starts collecting in its
 * scope, so the fragment's view must already exist.
 */
package com.velvovex.mealpal.activity

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.animation.doOnEnd
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.ReferCampaignResponse
import com.velvovex.mealpal.api.response.WorkspaceMenu.ReservationGroup
import com.velvovex.mealpal.databinding.CellWorkpalForListBinding
import com.velvovex.mealpal.databinding.CellWorkpalForListInviteBinding
import com.velvovex.mealpal.databinding.CellWorkpalForListReferBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.delivery.main.MainFragment
import com.velvovex.mealpal.invite.InviteFromContactsDialog
import com.velvovex.mealpal.invite.InviteFromContactsViewModel
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.recycler.BindingDiffUtil
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.velvovex.mealpal.viewmodel.MainViewModel
import com.velvovex.mealpal.workpals.ui.WorkpalUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ButterflyActivityCoworkerHelper(val fragment: MainFragment) {
    abstract class Cell<T : ViewDataBinding> : ComparedBindingCell<T> {
        /**
         * Binding is a no-op here; every cell sets itself on its binding in bindToLifecycle
         * instead.
         */
        final override fun bind(binding: T) = Unit
        /**
         * Only a Worker yields a group; Invite and Refer return null, which lets updateActiveGroup
         * skip them.
         */
        open fun getGroup(): ReservationGroup? = (this as? Worker)?.model

        class Worker(
            val onSelect: (ReservationGroup) -> Unit,
            val model: ReservationGroup,
            span: Int,
            val activeCoworker: StateFlow<ReservationGroup?>,
            val shownCoworkers: StateFlow<Set<CoworkerKey>>,
            val showItemsList: StateFlow<Boolean>
        ) : Cell<ViewDataBinding>() {

            /**
             * Built the same way as the key selectGroup adds to shownCoworkers, from name, avatar
             * and reservation id.
             */
            val key = CoworkerKey.fromGroup(model)

            /**
             * The position index passed in as span goes through WorkpalUtil.placeholderFor.
             */
            val span = WorkpalUtil.placeholderFor(span)
            override val layoutId = R.layout.cell_workpal_for_list
            override fun bindToLifecycle(binding: ViewDataBinding, lifecycleOwner: LifecycleOwner) {
                (binding as CellWorkpalForListBinding).setWorker(this)
            }

            /**
             * Identity is avatar plus reservation id; the name is ignored, so two groups with the
             * same avatar and no reservation count as the same item.
             */
            override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean {
                val other = (any as Worker).model
                return other.coworker.avatar == model.coworker.avatar && other.reservation?.id == model.reservation?.id
            }

            /**
             * Any two matched cells are reported as having equal content, so a matched worker is
             * not rebound by the diff.
             */
            override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean = any is Cell<*>
            override fun getGroup(): ReservationGroup = model
        }

        class Invite(val onInvite: () -> Unit) : Cell<ViewDataBinding>() {
            override val layoutId: Int = R.layout.cell_workpal_for_list_invite
            override fun bindToLifecycle(
                binding: ViewDataBinding,
                lifecycleOwner: LifecycleOwner,
            ) {
                (binding as CellWorkpalForListInviteBinding).setInvite(this)
            }

            /**
             * Never matches an old item, so each update removes and re-inserts the invite cell.
             */
            override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean = false
            override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean = false
        }

        class Refer(val onRefer: () -> Unit) : Cell<ViewDataBinding>() {
            override val layoutId: Int = R.layout.cell_workpal_for_list_refer
            override fun bindToLifecycle(
                binding: ViewDataBinding,
                lifecycleOwner: LifecycleOwner,
            ) {
                (binding as CellWorkpalForListReferBinding).setRefer(this)
            }

            override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean = false
            override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean = false
        }
    }

    companion object {
        // The referral story view is logged only once per process
        private var rafLogged = false
    }

    var adapter: StaticRecyclerAdapter<ViewDataBinding>? = null
    /**
     * True only while the List tab is current; it starts eagerly in the view scope with false
     * until the first tab value arrives.
     */
    val isListTab = fragment.mainViewModel.currentTab.map {
        it == MainViewModel.Tabs.List
    }.stateIn(fragment.viewLifecycleOwner.lifecycleScope, SharingStarted.Eagerly, false)
    val cells = MutableStateFlow<List<Cell<ViewDataBinding>>>(emptyList())
    val cellItems = cells.asStateFlow()
    /**
     * Shared with every Worker cell, so a single assignment updates all of them.
     */
    val activeGroup = MutableStateFlow<ReservationGroup?>(null)
    val shownCoworkers = MutableStateFlow<Set<CoworkerKey>>(emptySet())

    init {
        // Each emitted schedule id is resolved against the current cells; an id that arrives
        // before any update resolves to null.
        fragment.menuViewModel.selectedScheduleIdState.onEach {
            updateActiveGroup(it)
        }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }

    private fun updateActiveGroup(scheduleId: String?) {
        // A null id, or an id that no worker's reservation schedule matches, sets the active group
        // to null.
        val group = scheduleId?.let { id ->
            cells.value.firstOrNull {
                it.getGroup()?.reservation?.schedule?.id == id
            }
        }
        activeGroup.value = group?.getGroup()
    }

    suspend fun update(
        list: List<ReservationGroup>,
        response: ReferCampaignResponse?
    ) {
        // The adapter is created on the first update only and attached to the recycler view then;
        // later calls reuse it.
        val currentAdapter = adapter ?: StaticRecyclerAdapter<ViewDataBinding>(
            emptyList(),
            fragment.viewLifecycleOwner
        ).also {
            adapter = it
            fragment.binding.recyclerView.adapter = it
        }
        // Order matters: the refer cell goes first, the workers follow in list order, and the
        // invite cell always goes last.
        val new = mutableListOf<Cell<ViewDataBinding>>().apply {
            if (response != null && response.isActive()) {
                if (!rafLogged) {
                    rafLogged = true
                    LogTag.StoriesBanner.ViewRafStory.log()
                }
                // Each click on the refer cell logs the click and then opens the invite dialog.
                add(Cell.Refer {
                    LogTag.StoriesBanner.ClickRafStory.log()
                    inviteFriend()
                })
            }
            list.forEachIndexed { index, it ->
                add(
                    Cell.Worker(
                        ::selectGroup,
                        it,
                        index,
                        activeGroup,
                        shownCoworkers,
                        isListTab
                    )
                )
            }
            add(Cell.Invite { inviteFriend() })
        }
        // The old list is captured before replacement so the diff can compare both. The swap is not
        // cancelled half-way (a stopped screen cancels collection), so the cells and the adapter agree.
        val old = cells.value
        withContext(NonCancellable) {
            cells.value = new
            BindingDiffUtil.updateData(old, new, currentAdapter)
        }
    }

    private fun selectGroup(group: ReservationGroup) {
        // A coworker without a reservation has no schedule to open, so a message naming them is
        // shown instead.
        if (group.reservation == null) {
            val messageCard = fragment.binding.cardView
            val messageText = fragment.binding.subtitleText
            messageText.text = when (fragment.mainViewModel.filter.value.selectedProduct) {
                ProductType.lunch -> fragment.getString(
                    R.string.has_not_reserved_lunch,
                    group.coworker.name
                )
                ProductType.dinner -> fragment.getString(
                    R.string.has_not_reserved_dinner,
                    group.coworker.name
                )
            }
            messageCard.visibility = View.VISIBLE
            (messageCard.tag as? ObjectAnimator)?.cancel()
            messageCard.alpha = 1f
            messageCard.tag = AnimatorSet()

            val animator =
                ObjectAnimator.ofFloat(messageCard, "alpha", 1f, 0f, 0f).setDuration(600)
                    .apply {
                        doOnEnd { messageCard.visibility = View.GONE }
                        startDelay = 2000
                    }
            messageCard.tag = animator
            animator.start()
        } else {
            val scheduleId = group.reservation.schedule.id
            // On the Map tab the schedule is swiped to in place; on any other tab meal details
            // open with the MAP source.
            if (fragment.mainViewModel.currentTab.value == MainViewModel.Tabs.Map) {
                fragment.menuViewModel.onScheduleSwiped(scheduleId, true)
            } else {
                MealDetailsActivity.start(
                    scheduleId,
                    SourceAttributes.Location.MAP,
                    fragment.requireContext(),
                )
            }
        }
        // Runs for both branches, so a coworker without a reservation is still recorded as shown
        // and becomes active.
        shownCoworkers.value += CoworkerKey.fromGroup(group)
        activeGroup.value = group
    }

    /**
     * Launched in the fragment's own lifecycle scope, not the view scope used for the list flows.
     */
    private fun inviteFriend(): Job = fragment.lifecycleScope.launch {
        InviteFromContactsDialog.launch(
            fragment.requireActivity(),
            InviteFromContactsViewModel.LocationType.Workpal,
            null
        )
    }

    /**
     * Data-class equality over all three fields is what lets the shown set ignore repeated taps on
     * the same coworker.
     */
    data class CoworkerKey(
        val name: String,
        val avatar: String?,
        val reservationId: String?,
    ) {
        companion object {
            fun fromGroup(
                group: ReservationGroup
            ): CoworkerKey {
                return CoworkerKey(
                    group.coworker.name,
                    group.coworker.avatar,
                    group.reservation?.id
                )
            }
        }
    }
}
