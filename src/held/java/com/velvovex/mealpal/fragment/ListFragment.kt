/*
 * Shows menu schedules from the activity-shared MenuViewModel in a RecyclerView and tints the map
 * toggle button in the selected product's color. Dependencies come from the app component in
 * onCreate. The view, the first adapter and a throttled map-button click subscription are built in
 * onCreateView, and onViewCreated starts collecting schedules and observing main and coupon state.
 * Each schedule emission goes through updateList, which reuses menuAdapter or builds a new one
 * when it is null. onResume clears the adapter, so the next emission creates a fresh one. The
 * click subscription is released in onDestroyView.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.adapter.menu.MenuAdapter
import com.velvovex.mealpal.adapter.menu.MenuAdapterFactory
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.inject.component.DaggerAppComponent
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.model.MapSchedule
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.ClickThrottle
import com.velvovex.mealpal.utils.collectIn
import com.velvovex.mealpal.utils.productColorRes
import com.velvovex.mealpal.utils.setStatusBarColor
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel
import com.velvovex.mealpal.viewmodel.CouponViewModel
import com.velvovex.mealpal.viewmodel.MenuViewModel
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.onEach

/**
 * Shows the menu schedules as a list.
 */
class ListFragment : MealPalFragment() {

    /**
     * These are set in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var identityManager: IdentityManager
    private lateinit var filterManager: FilterManager

    private lateinit var fragmentView: View

    /**
     * Null means the next updateList call must create and store a new adapter.
     */
    private var menuAdapter: MenuAdapter? = null
    private var clickDisposable: Disposable? = null

    private val mainViewModel: ButterflyMainViewModel by viewModels()
    /**
     * This one is scoped to the activity, so it is shared with anything that requests
     * MenuViewModel from the same activity; the other two are scoped to this fragment.
     */
    private val menuViewModel: MenuViewModel by viewModels({ requireActivity() })
    private val couponViewModel: CouponViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the app component is not a DaggerAppComponent.
        val appComponent = MPApp.appComponent as DaggerAppComponent
        countingIdlingResource = appComponent.countingIdlingResource.get()
        errorHandler = appComponent.errorHandler.get()
        identityManager = appComponent.identityManager.get()
        filterManager = appComponent.filterManager.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        fragmentView = inflater.inflate(R.layout.fragment_list, container, false)

        //Create the adapter that will be used to display the menu items
        menuAdapter = MenuAdapterFactory.create(filterManager, identityManager,
                MPApp.instance.sessionManager, SourceAttributes.Location.LIST)

        fragmentView.findViewById<RecyclerView>(R.id.rv_list).apply {
            //Ensures that the RecyclerView doesn't change size, which improves performance.
            setHasFixedSize(true)

            adapter = this@ListFragment.menuAdapter
        }

        // This runs only when the fragment is recreated from saved state, and asks the view model
        // to load the schedules again.
        savedInstanceState?.run {
            menuViewModel.reload()
        }

        // Map-button clicks pass through ClickThrottle before onMapButtonClicked runs, and stream
        // errors go to onError.
        clickDisposable = RxView.clicks(fragmentView.findViewById<AppCompatTextView>(R.id.tv_map_btn))
                .compose(ClickThrottle.throttle)
                .subscribe(::onMapButtonClicked, ::onError)

        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        // Dropped here; the next list update builds a new adapter
        menuAdapter = null
        // This is skipped when the fragment is not attached to a context.
        context?.let { setStatusBarColor(this, ContextCompat.getColor(it, R.color.white)) }
    }

    override fun onDestroyView() {
        clickDisposable?.dispose()
        clickDisposable = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        mainViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view lifecycle, so updateList only runs while a view exists
        // and requireView cannot throw here.
        menuViewModel.schedules.onEach { schedules ->
            updateList(schedules)
        }.collectIn(viewLifecycleOwner)

        mainViewModel.mainLiveData.observe(viewLifecycleOwner, ::onNext)
        couponViewModel.couponState().observe(viewLifecycleOwner, ::handleViewState)

        // This is a no-op once onResume has nulled the adapter. The cast throws if the host is not
        // a ButterflyMainActivity.
        menuAdapter?.mainActivity = activity as ButterflyMainActivity
    }

    private fun updateList(schedules: List<MapSchedule>) {
        // The product is read fresh on every emission, so both the button color and the adapter
        // follow the current selection.
        val product = menuViewModel.productState.value.selectedProduct

        with(requireView()) {
            findViewById<AppCompatTextView>(R.id.tv_map_btn).apply {
                setTextColor(ContextCompat.getColor(requireContext(), product.productColorRes))

                with (requireContext()) {
                    val drawable = ContextCompat.getDrawable(this, R.drawable.ic_map_small)?.also {
                        it.setTint(ContextCompat.getColor(this, product.productColorRes))
                    }
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            }
        }


        // The new adapter is stored back into the field, so later emissions reuse it until
        // onResume clears it again.
        val adapter = menuAdapter ?: MenuAdapterFactory.create(
            filterManager,
            identityManager,
            MPApp.instance.sessionManager,
            SourceAttributes.Location.LIST
        ).apply {
            menuAdapter = this
            mainActivity = this@ListFragment.activity as ButterflyMainActivity
        }

        // The adapter is reassigned every time because it may have just been replaced.
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

        adapter.apply {
            setItems(schedules)
            setProduct(product)
            // The whole list is redrawn, since setItems replaces all schedules at once.
            notifyDataSetChanged()
        }
    }

    /**
     * The `as?` cast makes this do nothing when the host is some other activity type.
     */
    private fun onMapButtonClicked(event: Any) {
        (activity as? ButterflyMainActivity)?.onToggleMapList()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
