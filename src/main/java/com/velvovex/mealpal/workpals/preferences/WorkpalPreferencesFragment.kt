/*
 * Shows workspace preferences as a one-item list and reacts to events from the view model. Once
 * the view exists, it binds the view model to the layout. It then collects two flows against the
 * view lifecycle. The state flow rebuilds the list as either an address cell or an empty cell. The
 * event flow shows a general error or opens the workspace details dialog, and a successful result
 * there leads to a reload and a thanks dialog.
 */
package com.velvovex.mealpal.workpals.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellWorkpalPreferencessAddressBinding
import com.velvovex.mealpal.databinding.CellWorkpalPreferencessEmptyBinding
import com.velvovex.mealpal.databinding.FragmentWorkpalPreferencesBinding
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.velvovex.mealpal.workpals.api.WorkspaceModel
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsDialog
import com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel.Event
import com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel.State
import com.velvovex.mealpal.workpals.updateworkspace.WorkspaceThanksToUpdate

import kotlinx.coroutines.flow.onEach

class WorkpalPreferencesFragment : Fragment() {
    /**
     * Scoped to this fragment, so the instance survives configuration changes and is the same one
     * handed to both cells.
     */
    private val viewModel: WorkpalPreferencesViewModel by viewModels()
    private lateinit var binding: FragmentWorkpalPreferencesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned here, before onViewCreated reads it; touching the lateinit field any earlier
        // would throw.
        binding = FragmentWorkpalPreferencesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Using the view lifecycle ties the layout's data-binding observers to the view rather
        // than to the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.state.onEach { state ->
            when(state) {
                State.Loading -> {}
                is State.Error -> {}
                is State.Data -> {
                    // Every Data emission swaps in a fresh adapter holding a single cell instead
                    // of updating the old one; Loading and Error leave whatever is already shown.
                    binding.itemsRecycler.adapter = StaticRecyclerAdapter(
                        buildList {
                            // Without a model, the empty cell takes the place of the address cell.
                            if (state.model!=null)
                                add(AddressCell(state.model, viewModel))
                            else
                                add(EmptyCell(viewModel))
                        },
                        viewLifecycleOwner)
                }
            }
        }.collectSafety(viewLifecycleOwner)

        viewModel.events.onEach { processEvent(it) }.collectSafety(viewLifecycleOwner)
    }

    /**
     * Suspending, so the dialog flow below can wait for the user's choice inside the event
     * collector.
     */
    private suspend fun processEvent(event: Event) {
        when(event) {
            is Event.ShowThrowable -> {
                MPApp.getOrBuildAppComponent().getErrorHandler().showGeneralError(requireActivity())
            }

            is Event.ShowUpdateWorkspace -> {
                val activity = requireActivity()
                // Suspends until the dialog closes; only a Success result carries the updated
                // workspace used below.
                val result = WorkspaceDetailsDialog.show(activity, event.workspace, false)
                if (result is WorkspaceDetailsDialog.Result.Success) {
                    // The view model is asked to reload before the thanks dialog is shown for the
                    // returned workspace.
                    viewModel.reload()
                    WorkspaceThanksToUpdate.showThanksDialog(requireActivity(), result.workspace, false)
                }
            }
        }
    }

    /**
     * Binds one workspace and the shared view model to the address layout; the lifecycle owner is
     * not used.
     */
    class AddressCell(private val model: WorkspaceModel, private val viewModel: WorkpalPreferencesViewModel): BindingCell<CellWorkpalPreferencessAddressBinding> {
        override val layoutId: Int = R.layout.cell_workpal_preferencess_address

        override fun bindToLifecycle(binding: CellWorkpalPreferencessAddressBinding, lifecycleOwner: LifecycleOwner) {
            binding.setWorkspace(model)
            binding.setViewModel(viewModel)
        }
    }

    /**
     * Binds only the shared view model, so the empty-state layout can bind to it.
     */
    class EmptyCell(private val viewModel: WorkpalPreferencesViewModel): BindingCell<CellWorkpalPreferencessEmptyBinding> {
        override val layoutId: Int = R.layout.cell_workpal_preferencess_empty

        override fun bindToLifecycle(binding: CellWorkpalPreferencessEmptyBinding, lifecycleOwner: LifecycleOwner) {
            binding.setViewModel(viewModel)
        }
    }
}
