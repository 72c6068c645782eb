/*
 * Shows the delivery schedules from the activity-scoped menu view model as a list, or an empty
 * state when there are none. onCreate injects the identity manager, and onCreateView then builds
 * the adapter with it and either restores or reloads the schedules. onViewCreated collects the
 * schedule state for the life of the view and sends each emission to observeSchedules.
 * observeSchedules tints the map button for the selected product, hands the schedules to the
 * adapter and switches between the list and the empty state. The main and coupon view models are
 * assigned in onCreateView, so onStart and onViewCreated rely on that having run first.
 */
package com.velvovex.mealpal.fragment.delivery.meallist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.adapter.menu.MenuAdapter
import com.velvovex.mealpal.adapter.menu.MenuAdapterFactory
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.inject.component.DaggerAppComponent
import com.velvovex.mealpal.model.states.SchedulesViewState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.ClickThrottle
import com.velvovex.mealpal.utils.collectWithLifecycle
import com.velvovex.mealpal.utils.productColorRes
import com.velvovex.mealpal.utils.setStatusBarColor
import com.velvovex.mealpal.view.Sticky
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel
import com.velvovex.mealpal.viewmodel.CouponViewModel
import com.velvovex.mealpal.viewmodel.MenuViewModel
import deliverylist.ActionButtonClickListener
import deliverylist.MapButtonClickConsumer
import deliverylist.ViewStateObserver
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_delivery_list.actionButton
import kotlinx.android.synthetic.main.fragment_delivery_list.emptyState
import kotlinx.android.synthetic.main.fragment_delivery_list.rv_list
import kotlinx.android.synthetic.main.fragment_delivery_list.tv_map_btn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class DeliveryListFragment : MealPalFragment(), Sticky.InteractionListener {

    /**
     * Filled in onCreate, which runs before onCreateView builds the adapter that needs it.
     */
    @Inject
    lateinit var identityManager: IdentityManager

    private var menuAdapter: MenuAdapter? = null
    /**
     * Assigned only inside activity?.run in onCreateView, and read later by onStart and
     * onViewCreated.
     */
    lateinit var mainViewModel: ButterflyMainViewModel
    lateinit var couponViewModel: CouponViewModel
    private lateinit var fragmentView: View
    private var clicksDisposable: Disposable? = null

    /**
     * ownerProducer scopes the view model to the host activity, so this fragment shares one
     * instance with anything else in that activity and keeps it when its own view is recreated.
     */
    private val menuViewModelLazy = viewModels<MenuViewModel>(
        ownerProducer = { requireActivity() }
    )

    private val menuViewModel: MenuViewModel
        get() = menuViewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (MPApp.appComponent as DaggerAppComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_delivery_list, container, false)
        activity?.run {
            mainViewModel = ViewModelProvider(this)[ButterflyMainViewModel::class.java]
            couponViewModel = ViewModelProvider(requireActivity())[CouponViewModel::class.java]
            menuAdapter = MenuAdapterFactory.create(MPApp.instance.filterManager, identityManager, MPApp.instance.menuConfig, SourceAttributes.Location.LIST)
        }
        fragmentView.findViewById<RecyclerView>(R.id.rv_list)
            .apply {
                setHasFixedSize(true)
                adapter = menuAdapter
            }
        // A non-null bundle means the fragment is being recreated, so the schedules already held
        // are restored instead of being cleared and fetched again.
        if (savedInstanceState != null) {
            menuViewModel.restoreSchedules()
        } else {
            menuViewModel.resetSchedules()
            menuViewModel.loadSchedules(true)
        }
        // The subscription holds a reference to this view's button, which is why onDestroyView
        // disposes it.
        clicksDisposable = RxView.clicks(fragmentView.findViewById<AppCompatTextView>(R.id.tv_map_btn))
            .compose(ClickThrottle.transformer)
            .subscribe(MapButtonClickConsumer(this, 0), MapButtonClickConsumer(this, 1))

        fragmentView.findViewById<Sticky>(R.id.layout_sticky).setListener(this)
        return fragmentView
    }

    override fun onDestroyView() {
        // The click stream is disposed and cleared with the view, so a later onCreateView starts a
        // fresh subscription.
        clicksDisposable?.dispose()
        clicksDisposable = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        mainViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection uses viewLifecycleOwner because observeSchedules touches views that exist
        // only between onCreateView and onDestroyView.
        menuViewModel.schedulesState.onEach(::observeSchedules)
            .collectWithLifecycle(viewLifecycleOwner)

        mainViewModel.viewState.observe(viewLifecycleOwner, ViewStateObserver(this, 0))
        Timber.d("showEmptyDeliveryState view created")
        couponViewModel.couponState().observe(viewLifecycleOwner, ViewStateObserver(this, 1))
        menuAdapter?.listener = activity as ButterflyMainActivity
        actionButton.setOnClickListener(ActionButtonClickListener(this, 0))
    }

    // Tints the map button for the selected product and shows either the schedules or the empty state
    private fun observeSchedules(state: SchedulesViewState?) {
        // The product is read again on every emission, so the tint and the adapter tab follow
        // whatever product is selected when the schedules arrive.
        val product: ProductType = menuViewModel.productState.value.selectedProduct

        tv_map_btn.setTextColor(ContextCompat.getColor(requireContext(), productColorRes(product)))
        val context = requireContext()
        tv_map_btn
            .setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_map_small)?.apply {
                    setTint(ContextCompat.getColor(context, productColorRes(product)))
                },
                null,
                null,
                null
            )
        // A null state gives an empty list, so the adapter is cleared, and the when below treats
        // null like any non-empty state.
        val schedules = state?.schedulesOrEmpty() ?: emptyList()
        // This rebuilds and stores the adapter if onCreateView left it null, so later emissions
        // reuse the same one.
        val adapter = menuAdapter
            ?: MenuAdapterFactory.create(MPApp.instance.filterManager, identityManager, MPApp.instance.menuConfig, SourceAttributes.Location.LIST)
                .also { menuAdapter = it }
        rv_list.adapter = adapter
        adapter.submitSchedules(schedules)
        adapter.selectedTab = product
        // The full rebind is needed so that existing rows also pick up the new selectedTab.
        adapter.notifyDataSetChanged()

        // Only NoSchedules shows the empty state, and every other state, including null, shows the
        // list.
        when (state) {
            is SchedulesViewState.NoSchedules -> {
                // takeIf sets visibility only when it would actually change.
                rv_list.takeIf { it.isVisible }?.isVisible = false
                emptyState.takeIf { !it.isVisible }?.isVisible = true
            } else -> {
                rv_list.takeIf { !it.isVisible }?.isVisible = true
                emptyState.takeIf { it.isVisible }?.isVisible = false
            }
        }
    }

    override
    fun onMealClicked(mealId: String) {
        MealDetailsActivity.start(mealId, SourceAttributes.Location.MAP, requireContext())
    }

    override
    fun onResume() {
        super.onResume()
        context?.let {
            // This runs on every resume, so the status bar returns to white even if it was
            // recolored while the fragment was in the background.
            setStatusBarColor(ContextCompat.getColor(it, R.color.white))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
