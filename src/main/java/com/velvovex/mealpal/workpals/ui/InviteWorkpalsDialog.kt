/*
 * Shows a non-cancelable dialog that lists reservation groups and lets the user filter them by
 * coworker name, tap cells to select coworkers, and send an invite for the selection. The
 * companion show builds the dialog, hands it its data and a dismiss callback, then suspends the
 * caller until that callback or a failed show resumes it. Each searchQuery value rebuilds the cell
 * list and diffs it into the adapter. Cells read the shared selectedWorkpals flow and call back
 * into toggleWorkpal, which is ignored while isInviting is true.
 */
package com.velvovex.mealpal.workpals.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.databinding.CellInviteWorkpalBinding
import com.velvovex.mealpal.databinding.DialogIniviteWorkpalsBinding
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.makeDialogTransparent
import com.velvovex.mealpal.utils.recycler.BindingDiffUtil
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.velvovex.mealpal.workpals.api.WorkpalApi
import com.velvovex.mealpal.workpals.api.instance
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InviteWorkpalsDialog : DialogFragment() {

    /**
     * Previous cell list, used as the old side of each diff; null until the first search emission.
     */
    private var cells: List<Cell>? = null
    private lateinit var adapter: StaticRecyclerAdapter<ViewDataBinding>

    val searchQuery = MutableStateFlow("")
    val selectedWorkpals = MutableStateFlow<List<WorkspaceMenu.ReservationGroup>>(listOf())
    val selectedWorkpalsFlow = selectedWorkpals.asStateFlow()
    val isInviting = MutableStateFlow(false)
    val isInvitingFlow = isInviting.asStateFlow()

    /**
     * Set by show before the dialog is shown, together with reservationGroups.
     */
    var workspaceId: String = ""
    var reservationGroups: List<WorkspaceMenu.ReservationGroup>? = null
    var onDismissCallback: (() -> Unit)? = null

    companion object {
        /**
         * Shows the dialog and suspends until it is dismissed or fails to show.
         * */
        suspend fun show(
            workspaceId: String,
            reservationGroups: List<WorkspaceMenu.ReservationGroup>,
            fragmentActivity: FragmentActivity,
        ) = suspendCoroutine { continuation ->
            var proceed = false

            InviteWorkpalsDialog().apply {
                this.workspaceId = workspaceId
                this.reservationGroups = reservationGroups
                onDismissCallback = {
                    if (proceed == false) {
                        proceed = true
                        continuation.resume(Unit)
                    }
                }
            }.apply {
                try {
                    show(
                        fragmentActivity.supportFragmentManager,
                        InviteWorkpalsDialog::class.simpleName
                    )
                } catch (_: Throwable) {
                    if (proceed == false) {
                        proceed = true
                        continuation.resume(Unit)
                    }
                }
            }
        }
    }

    private suspend fun mergeList(searchKey: String) {
        // A blank key such as "  " keeps every group; otherwise names match ignoring case, so
        // "ann" matches "Anna". The index passed to Cell is the position in the filtered list, so
        // a placeholder icon can change when filtering.
        val list = if (searchKey.isNullOrBlank()) {
            reservationGroups
        } else {
            reservationGroups?.filter {
                it.coworker.name.contains(
                    searchKey,
                    ignoreCase = true
                )
            }
        }?.mapIndexed { index, reservationGroup ->
            Cell(
                reservationGroup, selectedWorkpalsFlow, { this.toggleWorkpal(it) }, index
            )
        } ?: emptyList()
        // The diff runs before cells is replaced so the old list is still available; cells are
        // matched by model equality.
        BindingDiffUtil.updateData(cells, list, adapter)

        cells = list
    }

    private fun toggleWorkpal(model: WorkspaceMenu.ReservationGroup) {
        // Selection is frozen during a request so the list does not change while that request is
        // in flight.
        if (isInviting.value) return

        selectedWorkpals.value.let {
            // Membership uses ReservationGroup equality; minus drops the first equal element.
            selectedWorkpals.value = if (it.contains(model)) {
                it - model
            } else {
                it + model
            }
        }
    }

    fun invite() {
        lifecycleScope.launch {
            // With nothing selected the dialog just closes and no request is made.
            if (selectedWorkpals.value.isEmpty()) {
                dismiss()
                return@launch
            }

            isInviting.value = true

            val body = WorkpalApi.inviteBody(workspaceId, selectedWorkpals.value)
            // The dialog closes only after a successful request; on failure it stays open so the
            // invite can be sent again.
            try {
                val resp = WorkpalApi.instance.inviteCowokers(body)
                print(resp.code())
                if (!resp.isSuccessful) {
                    isInviting.value = false
                    return@launch
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not treated as a failed request.
                throw e
            } catch (e: Throwable) {
                print(e.message)
                isInviting.value = false
                return@launch
            }

            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogIniviteWorkpalsBinding.inflate(inflater)
        // A fragment created without show has no callback and is dismissed at once.
        if (onDismissCallback == null) {
            dismiss()
            return binding.root
        } else {
            requireDialog().makeDialogTransparent()
        }

        // Back presses and outside taps do not close the dialog.
        isCancelable = false

        binding.dialog = this
        binding.lifecycleOwner = viewLifecycleOwner

        adapter = StaticRecyclerAdapter(listOf(), viewLifecycleOwner)
        binding.recyclerView.adapter = adapter

        // A StateFlow emits its current value on collection, so the initial "" fills the full list
        // right away.
        searchQuery.onEach { mergeList(it) }.collectSafety(viewLifecycleOwner)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resumes the caller suspended in show.
        onDismissCallback?.invoke()
    }

    class Cell(
        val model: WorkspaceMenu.ReservationGroup,
        val selectedWorkpals: StateFlow<List<WorkspaceMenu.ReservationGroup>>,
        val onToggle: (WorkspaceMenu.ReservationGroup) -> Unit,
        i: Int,
    ) : ComparedBindingCell<ViewDataBinding> {
        private val layoutRes = R.layout.cell_invite_workpal
        /**
         * Chosen from the cell's list position; for example, index 7 gives 7 % 6 = 1, the second
         * icon.
         */
        val avatarRes = WorkpalUtil.placeholderFor(i)

        override val layoutId get() = layoutRes

        override fun bindToLifecycle(binding: ViewDataBinding, viewLifecycleOwner: LifecycleOwner) {
            (binding as CellInviteWorkpalBinding).cell = this
        }

        /**
         * Cells of other types never match.
         */
        override fun isItemTheSame(other: ComparedBindingCell<*>): Boolean =
            (other as? InviteWorkpalsDialog.Cell)?.model == (model)

        /**
         * Content always counts as equal; selection state comes from the flow, not from a rebind.
         */
        override fun isContentTheSame(other: ComparedBindingCell<*>): Boolean = true
    }
}
