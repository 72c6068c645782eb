/*
 * Binds the main screen layout to a MainFragment and a MainViewModel. Seven view-model StateFlows
 * are registered under the slots in Index, and a change to any of them sets its dirty bit.
 * executeBindings reads and clears those bits under a lock, recomputes only the values whose masks
 * intersect them, and then writes text, icons, visibilities and click listeners to the views.
 * Click listeners call back into onClicked with an id, which reads the fragment or view model at
 * click time. Construction maps 21 views, calls invalidateAll, and so the first pass recomputes
 * everything and attaches the listeners.
 */
package com.velvovex.mealpal.databinding

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.MenuDetailsActivity
import com.velvovex.mealpal.api.response.WorkspaceMenu
import com.velvovex.mealpal.domain.DeliveryAddress
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.filters.FiltersActivity
import com.velvovex.mealpal.fragment.delivery.main.MainFragment
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.viewmodel.MainViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Receives the array of 21 mapped views and passes casted entries to the superclass constructor,
 * in the order that constructor expects; slots 9 to 20 are the ones filled through sViewsWithIds.
 */
class FragmentMainBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentMainBinding(
    component,
    view,
    os[6] as View,
    os[5] as AppCompatTextView,
    os[12] as TabLayout,
    os[8] as FrameLayout,
    os[18] as AppCompatButton,
    os[17] as AppCompatButton,
    os[3] as AppCompatImageView,
    os[1] as AppCompatImageView,
    os[2] as AppCompatImageView,
    os[19] as CardView,
    os[20] as AppCompatTextView,
    os[7] as RecyclerView,
    os[13] as ConstraintLayout,
    os[0] as ConstraintLayout,
    os[9] as ViewPager2,
    os[4] as AppCompatTextView
), OnClickListener.Listener {

    /**
     * mapBindings walks the inflated view into 21 slots, using sViewsWithIds to place views found
     * by id.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 21, null, sViewsWithIds))

    // Dirty bits: 0x1-0x40 the observed flows (see Index), 0x80 the fragment, 0x100 the view model,
    // 0x200 a full rebind; higher bits record which branch of a condition was evaluated.
    var dirtyFlags: Long = -1L

    /**
     * Each listener carries the id that onClicked switches on: 1 opens filters, 2 toggles the map,
     * 3 opens menu details.
     */
    val menuDetailsListener: OnClickListener = OnClickListener(this, 3)
    val filtersListener: OnClickListener = OnClickListener(this, 1)
    val toggleListener: OnClickListener = OnClickListener(this, 2)

    /**
     * Bit 0x80 appears in no mask in executeBindings, so a new fragment changes no view; it only
     * makes hasPendingBindings true. onClicked reads mFragment when a click happens.
     */
    override fun setFragment(fragment: MainFragment?) {
        mFragment = fragment
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
        notifyPropertyChanged(33)
        requestRebind()
    }

    /**
     * A click does nothing when the fragment or view model it needs is null.
     */
    override fun onClicked(i: Int) {
        when (i) {
            1 -> {
                mFragment?.let { frag ->
                    frag.startActivity(Intent(frag.requireContext(), FiltersActivity::class.java))
                }
            }
            // Flips the current value, so false becomes true. This needs mapToggled to expose a
            // writable value.
            2 -> {
                mViewModel?.let { model ->
                    val showMap = model.mapToggled
                    showMap.value = !showMap.value
                }
            }
            // Request code 3 comes back to the fragment's own result handling.
            3 -> {
                mFragment?.let { frag ->
                    frag.startActivityForResult(
                        Intent(frag.context, MenuDetailsActivity::class.java), 3
                    )
                }
            }
        }
    }

    /**
     * Bit 0x100 is part of every 0x3xx mask, so a new view model re-registers all flows and
     * recomputes every bound value.
     */
    override fun setViewModel(viewModel: MainViewModel?) {
        mViewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
        notifyPropertyChanged(34)
        requestRebind()
    }

    /**
     * The bits are copied and cleared under the lock, so a flow change that arrives during this
     * pass sets fresh bits and schedules another pass. The locals keep their defaults (false,
     * null, VISIBLE) when their block is skipped.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = mViewModel
        var searchQuery: String? = null
        var deliveryUnavailable = false
        var reservationsFlow: StateFlow<List<WorkspaceMenu.ReservationGroup>?>? = null
        var reservations: List<WorkspaceMenu.ReservationGroup>? = null
        var filter: Filter? = null
        var kitchenClosedValue: Boolean? = null
        var businessDetails: String? = null
        var address: String? = null
        var isDelivery = false
        var filtersButtonVisibility = View.VISIBLE
        var deliveryTabDrawable: Drawable? = null
        var kitchenClosed = false
        var hasReservations = false
        var kitchenClosedFlow: StateFlow<Boolean?>? = null
        var kitchenOpen = false
        var filterFlow: StateFlow<Filter?>? = null

        // 0x37f covers the seven flow bits, the view model and a full rebind. Each nested mask
        // names the flow bits its outputs depend on, plus 0x100 and 0x200.
        if ((dirtyFlags and 0x37fL) != 0L) {
            // Runs for kitchenClosed (0x1), filter (0x10) or searchQuery (0x40). safeUnbox turns a
            // null value into false, so a missing flow counts as an open kitchen.
            if ((dirtyFlags and 0x351L) != 0L) {
                kitchenClosedFlow = viewModel?.kitchenClosed
                ViewDataBindingKtx.updateStateFlowRegistration(this, Index.KitchenClosed, kitchenClosedFlow)
                kitchenClosedValue = kitchenClosedFlow?.value
                kitchenClosed = ViewDataBinding.safeUnbox(kitchenClosedValue)
                if ((dirtyFlags and 0x301L) != 0L) {
                    dirtyFlags = dirtyFlags or if (kitchenClosed) 0x80000L else 0x40000L
                }
                // The filters button is hidden, not gone, while the kitchen is closed, so the
                // layout keeps its space.
                filtersButtonVisibility = if ((dirtyFlags and 0x301L) != 0L && kitchenClosed) View.INVISIBLE else View.VISIBLE
                kitchenOpen = !kitchenClosed
                if ((dirtyFlags and 0x351L) != 0L) {
                    dirtyFlags = dirtyFlags or if (kitchenOpen) 0x800000L else 0x400000L
                }
            }
            // A null flow or null value unboxes to false, which makes deliveryUnavailable true.
            // When delivery is available, bit 0x10000 later triggers the kitchenClosed re-read at
            // the 0x4010000 block.
            if ((dirtyFlags and 0x307L) != 0L) {
                val deliveryLiveData = viewModel?.deliveryAvailable
                ViewDataBindingKtx.updateStateFlowRegistration(this, Index.DeliveryAvailable, deliveryLiveData)
                deliveryUnavailable = !ViewDataBinding.safeUnbox(deliveryLiveData?.value)
                dirtyFlags = dirtyFlags or if (deliveryUnavailable) 0x20000L else 0x10000L
            }
            // Any non-null list counts as having reservations, even an empty one.
            if ((dirtyFlags and 0x305L) != 0L) {
                reservationsFlow = viewModel?.coworkerReservations
                ViewDataBindingKtx.updateStateFlowRegistration(this, Index.CoworkerReservations, reservationsFlow)
                reservations = reservationsFlow?.value
                hasReservations = reservations != null
                dirtyFlags = dirtyFlags or if (hasReservations) 0x2000000L else 0x1000000L
            }
            // Only Tabs.List shows the list icon; any other tab, or null, shows the map icon.
            if ((dirtyFlags and 0x308L) != 0L) {
                val deliveryTabLiveData = viewModel?.currentTab
                ViewDataBindingKtx.updateStateFlowRegistration(this, Index.CurrentTab, deliveryTabLiveData)
                val value = deliveryTabLiveData?.value
                val context = root.context
                deliveryTabDrawable = when (value) {
                    MainViewModel.Tabs.List -> ContextCompat.getDrawable(context, R.drawable.list_icon)
                    else -> ContextCompat.getDrawable(context, R.drawable.map_icon)
                }
            }
            if ((dirtyFlags and 0x331L) != 0L) {
                filterFlow = viewModel?.filter
                ViewDataBindingKtx.updateStateFlowRegistration(this, Index.Filter, filterFlow)
                filter = filterFlow?.value
                // The footer is built only when the filter or a rebind is dirty. It stays null
                // when there is no filter and becomes empty when the weekday can't be computed.
                // For example, a date that falls on a Monday in UTC, with delivery and dinner
                // selected, gives title_dinner_delivery formatted with "Monday".
                if ((dirtyFlags and 0x310L) != 0L) {
                    val context = root.context
                    val currentFilter = filter
                    if (currentFilter != null) {
                        // Day of week of the selected date, or null if it can't be computed
                        val day = runCatching {
                            val dateInMills = currentFilter.dateInMills()
                            SimpleDateFormat("EEEE", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
                                .format(Date(dateInMills))
                        }.getOrNull()
                        businessDetails = if (day == null) {
                            ""
                        } else if (currentFilter.delivery) {
                            when (currentFilter.selectedProduct) {
                                ProductType.dinner -> context.getString(R.string.title_dinner_delivery, day)
                                ProductType.lunch -> context.getString(R.string.title_lunch_delivery, day)
                            }
                        } else {
                            when (currentFilter.selectedProduct) {
                                ProductType.dinner -> context.getString(R.string.title_dinner_pickup, day)
                                ProductType.lunch -> context.getString(R.string.title_lunch_pickup, day)
                            }
                        }
                    }
                }
                // With no filter, isDelivery is false. Bit 0x4000000 (not delivery) then makes the
                // kitchenClosed re-read run, because hideToggle needs it.
                if ((dirtyFlags and 0x311L) != 0L) {
                    isDelivery = filter?.delivery ?: false
                    dirtyFlags = dirtyFlags or if (isDelivery) 0x8000000L else 0x4000000L
                }
            }
            // 0x330 lies inside 0x331, so filter has always been read above when this runs. With
            // no filter, the title is empty.
            if ((dirtyFlags and 0x330L) != 0L) {
                val deliveryLiveDataAddress = viewModel?.deliveryAddress
                ViewDataBindingKtx.updateStateFlowRegistration(this, Index.DeliveryAddress, deliveryLiveDataAddress)
                val deliveryAddress: DeliveryAddress? = deliveryLiveDataAddress?.value
                address = ""
                val currentFilter = filter
                if (currentFilter != null) {
                    // In delivery mode the title uses short_address, or else the full address up
                    // to its first comma; if that address has no comma, the title stays empty.
                    if (currentFilter.delivery) {
                        val shortAddress = deliveryAddress?.short_address
                        if (shortAddress != null) {
                            address = shortAddress
                        } else if (deliveryAddress != null) {
                            val fullAddress = deliveryAddress.address
                            if (fullAddress != null && fullAddress.indexOf(",") != -1) {
                                address = fullAddress.substring(0, fullAddress.indexOf(","))
                            }
                        }
                    } else {
                        // In pickup mode a blank short address falls through to the first
                        // comma-separated part of the full address. Because split always yields a
                        // first element, cityName is used only when the full address is null.
                        address = currentFilter.address.shortAddress?.takeIf { it.isNotBlank() }
                            ?: currentFilter.currentAddressFullAddress?.split(",")?.firstOrNull()
                            ?: currentFilter.cityName
                    }
                }
            }
        }

        // Runs when delivery is available (0x10000) or the filter is not delivery (0x4000000),
        // because unavailableOrClosed and hideToggle then depend on kitchenClosed. For example, if
        // only deliveryAvailable changed (0x2), the 0x351 block was skipped, kitchenClosed still
        // holds its false default, and this block supplies the real value.
        if ((dirtyFlags and 0x4010000L) != 0L) {
            if (viewModel != null) {
                kitchenClosedFlow = viewModel.kitchenClosed
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, Index.KitchenClosed, kitchenClosedFlow)
            if (kitchenClosedFlow != null) {
                kitchenClosedValue = kitchenClosedFlow.value
            }
            kitchenClosed = ViewDataBinding.safeUnbox(kitchenClosedValue)
            if ((dirtyFlags and 0x301L) != 0L) {
                dirtyFlags = dirtyFlags or if (kitchenClosed) 0x80000L else 0x40000L
            }
        }

        var unavailableOrClosed = false
        // When delivery is unavailable the kitchen state doesn't matter. Bit 0x100000 (available
        // and open) is the only case where reservations must be consulted next.
        if ((dirtyFlags and 0x307L) != 0L) {
            unavailableOrClosed = deliveryUnavailable || kitchenClosed
            dirtyFlags = dirtyFlags or if (unavailableOrClosed) 0x200000L else 0x100000L
        }

        var toggleVisibility = View.VISIBLE
        if ((dirtyFlags and 0x311L) != 0L) {
            // The map/list toggle is hidden in delivery mode or while the kitchen is closed.
            val hideToggle = isDelivery || kitchenClosed
            dirtyFlags = dirtyFlags or if (hideToggle) 0x800L else 0x400L
            toggleVisibility = if (hideToggle) View.INVISIBLE else View.VISIBLE
        }

        // Re-reads reservations for the case where the 0x305 block was skipped but content
        // visibility still needs them. It falls back to the value read earlier when the flow is
        // null.
        if ((dirtyFlags and 0x100000L) != 0L) {
            if (viewModel != null) {
                reservationsFlow = viewModel.coworkerReservations
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, Index.CoworkerReservations, reservationsFlow)
            hasReservations = (if (reservationsFlow != null) reservationsFlow.value else reservations) != null
            if ((dirtyFlags and 0x305L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasReservations) 0x2000000L else 0x1000000L
            }
        }

        var contentVisibility = View.VISIBLE
        if ((dirtyFlags and 0x307L) != 0L) {
            // Content is GONE when delivery is unavailable, the kitchen is closed, or reservations
            // exist. For example, delivery available, kitchen open and reservations null gives
            // VISIBLE.
            val hideContent = unavailableOrClosed || hasReservations
            dirtyFlags = dirtyFlags or if (hideContent) 0x8000L else 0x4000L
            contentVisibility = if (hideContent) View.GONE else View.VISIBLE
        }

        // Bit 0x2000000 means reservations exist, and the recycler then also needs kitchenOpen, so
        // the kitchen state is fetched again if the 0x351 block did not run.
        if ((dirtyFlags and 0x2000000L) != 0L) {
            if (viewModel != null) {
                kitchenClosedFlow = viewModel.kitchenClosed
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, Index.KitchenClosed, kitchenClosedFlow)
            val closed = ViewDataBinding.safeUnbox(if (kitchenClosedFlow != null) kitchenClosedFlow.value else kitchenClosedValue)
            if ((dirtyFlags and 0x301L) != 0L) {
                dirtyFlags = dirtyFlags or if (closed) 0x80000L else 0x40000L
            }
            kitchenOpen = !closed
            if ((dirtyFlags and 0x351L) != 0L) {
                dirtyFlags = dirtyFlags or if (kitchenOpen) 0x800000L else 0x400000L
            }
        }

        // The reservations list shows only when a reservations list exists and the kitchen is
        // open.
        val recyclerViewVisibility = if ((dirtyFlags and 0x305L) != 0L && hasReservations) kitchenOpen else false

        var filtersIsNotZero = false
        // Bit 0x800000 means the kitchen is open; only then are filter and search read for the
        // indicator. For example, two active filters, or a non-empty query, makes filtersIsNotZero
        // true.
        if ((dirtyFlags and 0x800000L) != 0L) {
            val searchLiveData = viewModel?.searchQuery
            if (viewModel != null) {
                filterFlow = viewModel.filter
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, Index.Filter, filterFlow)
            ViewDataBindingKtx.updateStateFlowRegistration(this, Index.SearchQuery, searchLiveData)
            if (filterFlow != null) {
                filter = filterFlow.value
            }
            if (searchLiveData != null) {
                searchQuery = searchLiveData.value
            }
            filtersIsNotZero = (filter?.activeFilters ?: 0) > 0 || !searchQuery.isNullOrEmpty()
        }

        var filterIndicatorVisibility = View.VISIBLE
        if ((dirtyFlags and 0x351L) != 0L) {
            // A closed kitchen hides the indicator whatever filters are set.
            if (!kitchenOpen) {
                filtersIsNotZero = false
            }
            dirtyFlags = dirtyFlags or if (filtersIsNotZero) 0x2000L else 0x1000L
            filterIndicatorVisibility = if (filtersIsNotZero) View.VISIBLE else View.INVISIBLE
        }

        // Listeners are attached only on a full rebind, and invalidateAll sets that bit, so they
        // are attached once after construction.
        if ((dirtyFlags and 0x200L) != 0L) {
            rootDivider.setOnClickListener(menuDetailsListener)
            iconOne.setOnClickListener(toggleListener)
            iconTwo.setOnClickListener(filtersListener)
        }
        // Each view is written only when its own mask matches, so views whose inputs did not
        // change are left untouched.
        if ((dirtyFlags and 0x330L) != 0L) {
            TextViewBindingAdapter.setText(titleText, address)
        }
        if ((dirtyFlags and 0x307L) != 0L) {
            flContent.visibility = contentVisibility
        }
        if ((dirtyFlags and 0x308L) != 0L) {
            iconOne.setImageDrawable(deliveryTabDrawable)
        }
        if ((dirtyFlags and 0x311L) != 0L) {
            iconOne.visibility = toggleVisibility
        }
        if ((dirtyFlags and 0x301L) != 0L) {
            iconTwo.visibility = filtersButtonVisibility
        }
        if ((dirtyFlags and 0x351L) != 0L) {
            iconThree.visibility = filterIndicatorVisibility
        }
        if ((dirtyFlags and 0x305L) != 0L) {
            recyclerView.applyVisibility(recyclerViewVisibility, false)
        }
        if ((dirtyFlags and 0x310L) != 0L) {
            TextViewBindingAdapter.setText(footerText, businessDetails)
        }
    }

    /**
     * Any bit counts as pending, including the fragment's 0x80, which triggers no recomputation.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces the bits with 0x200 alone. That bit is part of every top-level mask, so the next
     * pass recomputes every value and re-attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x200L
        }
        requestRebind()
    }

    /**
     * Routes a flow change to its handler by registration slot. Returning true means a dirty bit
     * was set; an unknown slot returns false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            Index.KitchenClosed -> {
                onChangeKitchenClosed(`object` as StateFlow<*>?, fieldId)
            }
            Index.DeliveryAvailable -> {
                onChangeDeliveryAvailable(`object` as StateFlow<*>?, fieldId)
            }
            Index.CoworkerReservations -> {
                onChangeCoworkerReservations(`object` as StateFlow<*>?, fieldId)
            }
            Index.CurrentTab -> {
                onChangeCurrentTab(`object` as StateFlow<*>?, fieldId)
            }
            Index.Filter -> {
                onChangeFilter(`object` as StateFlow<*>?, fieldId)
            }
            Index.DeliveryAddress -> {
                onChangeDeliveryAddress(`object` as MutableStateFlow<*>?, fieldId)
            }
            Index.SearchQuery -> {
                onChangeSearchQuery(`object` as MutableStateFlow<*>?, fieldId)
            }
            else -> false
        }
    }

    // fieldId 0 means the whole observable changed
    private fun onChangeKitchenClosed(flow: StateFlow<*>?, fieldId: Int): Boolean {
        // The bit is 1 shl the slot: KitchenClosed is slot 0, so 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeDeliveryAvailable(flow: StateFlow<*>?, fieldId: Int): Boolean {
        // Slot 1 gives bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeCoworkerReservations(flow: StateFlow<*>?, fieldId: Int): Boolean {
        // Slot 2 gives bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeCurrentTab(flow: StateFlow<*>?, fieldId: Int): Boolean {
        // Slot 3 gives bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeFilter(flow: StateFlow<*>?, fieldId: Int): Boolean {
        // Slot 4 gives bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeDeliveryAddress(flow: MutableStateFlow<*>?, fieldId: Int): Boolean {
        // Slot 5 gives bit 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeSearchQuery(flow: MutableStateFlow<*>?, fieldId: Int): Boolean {
        // Slot 6 gives bit 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Registration slots for the seven flows. Each slot's value fixes its dirty bit, so reordering
     * them would break every mask in executeBindings.
     */
    private object Index {
        const val KitchenClosed = 0
        const val DeliveryAvailable = KitchenClosed + 1
        const val CoworkerReservations = DeliveryAvailable + 1
        const val CurrentTab = CoworkerReservations + 1
        const val Filter = CurrentTab + 1
        const val DeliveryAddress = Filter + 1
        const val SearchQuery = DeliveryAddress + 1
    }

    companion object {
        /**
         * Maps view ids to mapping slots 9 to 20; slots 0 to 8 are not listed here.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.viewPager, 9)
                put(R.id.search_layout, 10)
                put(R.id.barrier, 11)
                put(R.id.deliveryTab, 12)
                put(R.id.reusable_bin_banner, 13)
                put(R.id.heart, 14)
                put(R.id.reusable_bin_title, 15)
                put(R.id.filterOptions, 16)
                put(R.id.healthy_meal_button, 17)
                put(R.id.fitness_classes_button, 18)
                put(R.id.messageCard, 19)
                put(R.id.messageText, 20)
            }
        }
    }

    /**
     * Clears the tags that were used to locate the bound views, then stores this binding on the
     * root under R.id.dataBinding. invalidateAll runs last, so the first pass sees every view
     * ready.
     */
    init {
        rootDivider.setTag(null)
        titleText.setTag(null)
        flContent.setTag(null)
        iconOne.setTag(null)
        iconTwo.setTag(null)
        iconThree.setTag(null)
        recyclerView.setTag(null)
        clBottom.setTag(null)
        footerText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

}
