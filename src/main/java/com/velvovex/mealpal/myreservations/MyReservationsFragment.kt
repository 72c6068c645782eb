/*
 * Shows the user's reservations as one scrolling list: an Upcoming header, the current
 * reservations, a Past header, then past reservations loaded page by page. The view model drives
 * everything through three flows, all collected against the view lifecycle: state stops the
 * pull-to-refresh spinner, navigation opens detail screens, and reservations refills the upcoming
 * section. The binding and both adapters are tied to one view instance, so they are created lazily
 * in onViewCreated and cleared when the view goes away.
 */
package com.velvovex.mealpal.myreservations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.databinding.ViewDataBinding
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.changereservation.cases.ChangePickupStatusNavigation
import com.velvovex.mealpal.databinding.CellReservationBinding
import com.velvovex.mealpal.databinding.FragmentMyReservationsBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.FitnessClassesDetailsWebFragment
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.launchSafety
import com.velvovex.mealpal.utils.ReusablePackageUtils
import com.velvovex.mealpal.utils.setViewVisible
import com.velvovex.mealpal.utils.recycler.createExpandedAdapter
import com.velvovex.mealpal.utils.recycler.StaticPagingAdapter
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.velvovex.mealpal.utils.recycler.toRecyclerAdapter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class MyReservationsFragment : Fragment() {
    private var binding: FragmentMyReservationsBinding? = null
    private var pastAdapter: StaticPagingAdapter? = null
    private var reservationsAdapter: StaticRecyclerAdapter<CellReservationBinding>? = null
    private val viewModel by viewModels<MyReservationsViewModel>()
    /**
     * Reloads the list only when the meal detail screen reports a change; false leaves the current
     * data untouched.
     */
    private val mealCall = MealDetailsActivity.registerCallback(this) { changed -> if (changed) viewModel.onReloadClick() }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the fragment manager attaches the root view itself.
        binding = FragmentMyReservationsBinding.inflate(inflater, null, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so every view-bound reference is dropped here and
        // rebuilt for the next view.
        binding = null; pastAdapter = null; reservationsAdapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The binding and both adapters are released with the view in onDestroyView.
        binding = null; pastAdapter = null; reservationsAdapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.refreshLayout?.setOnRefreshListener { viewModel.onReloadClick() }
        viewModel.state.onEach(::updateState).collectSafety(viewLifecycleOwner)
        viewModel.navigation.onEach(::show).collectSafety(viewLifecycleOwner)
        // The banner shows only while ReusablePackageUtils.isEnabled is true, and tapping it opens
        // that feature's info.
        binding?.rootLayout?.let { it.setViewVisible(ReusablePackageUtils.isEnabled) }
        binding?.rootLayout?.setOnClickListener { ReusablePackageUtils.showInfo(requireActivity()) }
        // This is true once reservations emit a non-empty list and false for null or empty.
        // SharingStarted.Lazily keeps it false until the first subscriber arrives.
        val visibilityPast = viewModel.reservations.map { !it.isNullOrEmpty() }.stateIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Lazily, false)
        // pastAdapter is cleared in onDestroyView, so each new view gets a fresh paging adapter
        // bound to its own lifecycle owner.
        val past = pastAdapter ?: StaticPagingAdapter(viewLifecycleOwner).also { pastAdapter = it }
        // The ConcatAdapter order fixes the screen layout: Upcoming header, upcoming cells, Past
        // header, then the paged past cells.
        binding?.reservationsList?.let { it.adapter = ConcatAdapter(
            createExpandedAdapter(listOf(ReservationDelimiterCell(getString(R.string.Upcoming), {})), viewLifecycleOwner, visibilityPast),
            reservationsAdapter(),
            ReservationDelimiterCell(getString(R.string.Past), ::onPastClick).toRecyclerAdapter(viewLifecycleOwner),
            past) }
        viewModel.reservations.collectSafety(viewLifecycleOwner) {
            // Skips product types with no product or with both cycle and hold set, and maps each
            // remaining type to its delivery_available tag. For example, a product with a cycle
            // but no hold is kept.
            val delimiters = ProductType.values().mapNotNull {
                val product = MPApp.instance.identityManager.getProduct(it)
                if (product == null || product.cycle != null && product.hold != null) null
                else it to MPApp.instance.identityManager.getSubscriptionTags(it).delivery_available }.toMap()
            // A null emission clears the section. Every cell is replaced, so the whole adapter is
            // redrawn below.
            reservationsAdapter().cells = (it?.map { reservation -> ReservationCell.Upcoming(reservation, delimiters, viewModel) } ?: emptyList())
            reservationsAdapter().notifyDataSetChanged()
        }
        // Past reservations load 20 per page. cachedIn keeps the loaded pages in the view model's
        // scope rather than the view's.
        val pager = Pager(PagingConfig(pageSize = 20)) { PastReservationDataSource(viewModel) }.flow.cachedIn(viewModel.viewModelScope)
        @Suppress("UNCHECKED_CAST")
        launchSafety { pager.collectLatest { past.submitData(it as PagingData<ComparedBindingCell<ViewDataBinding>>) } }
    }

    private fun onPastClick() = launchSafety { }

    private fun updateState(state: MyReservationsViewModel.State) {
        // Loading leaves the spinner as it is, while Details and Error both stop it.
        when (state) { is MyReservationsViewModel.State.Loading -> {}
            is MyReservationsViewModel.State.Details, is MyReservationsViewModel.State.Error -> binding?.refreshLayout?.isRefreshing = false } }

    /**
     * Must be called only while a view exists, because viewLifecycleOwner is unavailable
     * otherwise.
     */
    private fun reservationsAdapter() = reservationsAdapter ?: StaticRecyclerAdapter<CellReservationBinding>(emptyList(), viewLifecycleOwner).also { reservationsAdapter = it }

    private suspend fun show(navigation: MyReservationsViewModel.Navigation) {
        when (navigation) {
            is MyReservationsViewModel.Navigation.ShowNewPickupStatus -> requireActivity().let { activity ->
                viewModel.processNewState(ChangePickupStatusNavigation.processResult(activity, navigation.result))
            }
            is MyReservationsViewModel.Navigation.ShowReservations -> mealCall.show(navigation.model.id, SourceAttributes.Location.LIST, requireContext())
            is MyReservationsViewModel.Navigation.ShowThrowable -> Unit
            is MyReservationsViewModel.Navigation.ShowPastReservations -> mealCall.showPast(navigation.model, SourceAttributes.Location.LIST, requireContext())
            is MyReservationsViewModel.Navigation.ShowFitness -> requireActivity().supportFragmentManager.beginTransaction().run {
                add(R.id.fragment_container_butterfly_mainactivity, FitnessClassesDetailsWebFragment(navigation.model.reservationId))
                // Pushed onto the back stack, so Back removes the web fragment and returns to this
                // list.
                addToBackStack(null)
                commit()
            }
        }
    }
}
