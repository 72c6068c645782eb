/*
 * Hosts the main screen: a tab strip that switches between delivery and pick-up, and a ViewPager2
 * whose page follows the shared view model's current tab. Tab taps flip the delivery flag in the
 * saved filter, and changes to the filter flow rebuild the tab selection through initDelivery.
 * onViewCreated wires every flow collector to the view lifecycle. These collectors move the pager,
 * toggle the header buttons, show a snackbar when pick-up finds no meals, and show the
 * container-scan popup. onResume handles a one-shot "container" preference flag and restyles the
 * healthy filter button.
 */
package com.velvovex.mealpal.fragment.delivery.main

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.listeners.mainmap.MainClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyActivityCoworkerHelper
import com.velvovex.mealpal.databinding.FragmentMainBinding
import com.velvovex.mealpal.dialog.reusable.SuccessScanDialog
import com.velvovex.mealpal.invite.InviteManager
import com.velvovex.mealpal.utils.HealthyUtils
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.setViewVisible
import com.velvovex.mealpal.viewmodel.MainViewModel
import com.velvovex.mealpal.viewmodel.MainViewModel.Tabs
import com.velvovex.mealpal.viewmodel.MenuViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainFragment : Fragment() {
    lateinit var binding: FragmentMainBinding
    /**
     * Both view models are scoped to the activity, so this fragment shares their state with other
     * fragments of the same activity.
     */
    val mainViewModel by viewModels<MainViewModel>(ownerProducer = { requireActivity() })
    val menuViewModel by viewModels<MenuViewModel>(ownerProducer = { requireActivity() })

    /**
     * This cache of page fragments is handed to Adapter, which fills it lazily, so each tab is
     * built at most once for this fragment instance.
     */
    private val fragments = mutableMapOf<MainViewModel.Tabs, Fragment>()

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The new value is the negation of the current filter's flag, not read from the tab
            // position, so this relies on there being just two tabs. For example, with delivery
            // true, tapping "pick up" saves delivery = false. Reselecting a tab does not reach
            // this method, so it does not toggle.
            val deliveryEnabled = !mainViewModel.filter.value.delivery
            //save it in a filter!
            MPApp.app.filterManager.saveFilter(
                MPApp.app.filterManager.prefsManager.filter.value
                    .copy(delivery = deliveryEnabled)
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // do nothing
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // do nothing
        }
    }

    // Set up tab titles
    private fun initDelivery(delivery: Boolean) {
        binding.tabLayout.run {
            // The listener is detached while tabs are added and selected in code, so those
            // programmatic selections do not save the filter. Saving would feed back through the
            // filter collector into this method.
            removeOnTabSelectedListener(tabSelectedListener)
            // Tabs are built only on the first call; later calls just select the tab that matches
            // the flag.
            if (binding.tabLayout.tabCount == 0) {
                newTab().let {
                    it.setText(getString(R.string.menu_delivery_title))
                    // addTab's second argument is true only for the first tab added, so the
                    // delivery tab starts selected.
                    addTab(it, tabCount == 0)
                }
                newTab().let {
                    it.setText(getString(R.string.menu_pick_up_title))
                    addTab(it, tabCount == 0)
                }

                for (i in 0 until binding.tabLayout.tabCount) {
                    // Child 0 of the TabLayout is the strip that holds one view per tab, so index
                    // i reaches the view of tab i.
                    val viewGroup = binding.tabLayout.getChildAt(0) as ViewGroup
                    val tab = viewGroup.getChildAt(i)
                    tab.requestLayout()
                    // The selected tab gets the red background and the unselected tab gets the
                    // normal one.
                    val d = StateListDrawable()
                    d.addState(
                        intArrayOf(android.R.attr.state_selected),
                        ContextCompat.getDrawable(requireContext(), R.drawable.tab_bg_normal_red)
                    )
                    d.addState(
                        intArrayOf(-android.R.attr.state_selected),
                        ContextCompat.getDrawable(requireContext(), R.drawable.tab_bg_normal)
                    )
                    tab.background = d

                    // The padding is set again from its own current values once the new background
                    // is applied.
                    tab.setPaddingRelative(
                        tab.paddingStart,
                        tab.paddingTop,
                        tab.paddingEnd,
                        tab.paddingBottom
                    )
                }
            }

            // Index 0 is the delivery tab and index 1 is the pick-up tab, in the order they were
            // added above.
            val tab = getTabAt(if (delivery) {
                0
            } else {
                1
            })

            tab?.select()
            addOnTabSelectedListener(tabSelectedListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater)
        return binding.root
    }

    private fun onContainerScanComplete() {
        menuViewModel.showSuccesContainerDialog()
    }

    override fun onResume() {
        super.onResume()
        // The "container" flag is cleared right after the success dialog is requested, so the
        // dialog appears once per set flag.
        if (MPApp.app.sharedPrefsManager.preferences.getBoolean("container", false)) {
            onContainerScanComplete()
            val prefsManager = MPApp.app.sharedPrefsManager
            synchronized(prefsManager) {
                prefsManager.preferences.edit().putBoolean("container", false).apply()
            }
        }
        applyLightStatusBar()
        // The button style is read from the filter on each resume, so it matches whatever changed
        // while the fragment was paused.
        if (MPApp.app.filterManager.filterFlow.value.healthyOnly) {
            binding.secondaryButton.setBackgroundResource(R.drawable.healthy_on)
            binding.secondaryButton.setTextColor(Color.WHITE)
        } else {
            binding.secondaryButton.setBackgroundResource(R.drawable.healthy_off)
            binding.secondaryButton.setTextColor(Color.BLACK)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setFragment(this)
        binding.setViewModel(mainViewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)

        // Swiping is disabled, so the page changes only through currentTab below.
        binding.pager.setUserInputEnabled(false)
        binding.pager.setAdapter(Adapter(fragments, requireActivity()))
        binding.pager.setPageTransformer(null)
        // no animation
        binding.clTop.setViewVisible(false)
        // All three views share the MainClickListener type and are told apart by the integer
        // passed with this fragment.
        binding.clTop.setOnClickListener(MainClickListener(this, 0))
        binding.primaryButton.setOnClickListener(MainClickListener(this, 1))
        binding.primaryButton.setViewVisible(HealthyUtils.isFitnessClassesEnabled)
        binding.secondaryButton.setViewVisible(HealthyUtils.isHealthyFilterEnabled)
        binding.secondaryButton.setOnClickListener(MainClickListener(this, 2))
        mainViewModel.currentTab
            .onEach {
                // The position is the index in Tabs.values(), which is the same order Adapter uses
                // to create pages.
                val position = Tabs.values().indexOf(it)
                // The header buttons are shown only on the Map tab, and each one is also gated by
                // its HealthyUtils switch.
                when (it) {
                    Tabs.Map -> {
                        binding.clTop.setViewVisible(false)
                        binding.primaryButton.setViewVisible(HealthyUtils.isFitnessClassesEnabled)
                        binding.secondaryButton.setViewVisible(HealthyUtils.isHealthyFilterEnabled)
                    }
                    else -> {
                        binding.clTop.setViewVisible(false)
                        binding.primaryButton.setViewVisible(false)
                        binding.secondaryButton.setViewVisible(false)
                    }
                }
                // the adapter may not be attached yet
                while (binding.pager.getAdapter() == null) {
                    // This delay suspends the collector, so later tab emissions wait until an
                    // adapter is present.
                    delay(100)
                }
                // Any exception thrown by setCurrentItem is swallowed, and the pager keeps its
                // previous page.
                runCatching {
                    binding.pager.setCurrentItem(position, false)
                }
            }
            .collectSafety(viewLifecycleOwner)

        menuViewModel.menuState
            .onEach {
                val schedules = it?.schedules()
                val delivery = mainViewModel.filter.value.delivery
                // The snackbar appears only in pick-up mode, when schedules were loaded and are
                // empty. A null state or null schedules shows nothing.
                if (schedules != null && schedules.isEmpty() && !delivery) {
                    val selectedDay = MPApp.app.filterManager.currentKitchen.value
                    // The condition also holds when no kitchen is selected, because the null
                    // result is not true.
                    if (selectedDay?.isClosed(delivery) != true) {
                        val message =
                            getString(R.string.sorry_no_meals_found_in_the_map_area)
                        val span = SpannableString(message)
                        val color = ContextCompat.getColor(requireContext(),
                            R.color.butterfly_red
                        )
                        // Colour, centring and bold all cover the whole message, from index 0 to
                        // its length.
                        span.setSpan(ForegroundColorSpan(color), 0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        span.setSpan(
                            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                            0,
                            span.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        Snackbar.make(binding.root, span, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
            .collectSafety(viewLifecycleOwner)

        menuViewModel.events
            .onEach {
                when (it) {
                    is MenuViewModel.Event.ShowContainerSuccessPopup -> {
                        // The launch uses the fragment's lifecycleScope rather than the view's,
                        // and the dialog's callback is empty.
                        lifecycleScope.launch {
                            SuccessScanDialog.show(requireActivity()) {

                            }
                        }
                    }
                    else -> {}
                }
            }
            .collectSafety(viewLifecycleOwner)


        ButterflyActivityCoworkerHelper(this).run {
            // Nothing reaches update until the reservations are non-null and the campaign has
            // emitted. After that, each change to either flow calls update with the latest pair.
            mainViewModel.coworkerReservations
                .filterNotNull()
                .combine(InviteManager.instance.campaign) { res, camp -> update(res, camp) }
                .collectSafety(viewLifecycleOwner)
        }

        // This builds the tabs synchronously, so they exist before the collector below runs. Later
        // calls with the same flag only reselect the tab.
        initDelivery(mainViewModel.filter.value.delivery)

        mainViewModel.filter
            .map { it.delivery }
            .distinctUntilChanged()
            .onEach { initDelivery(it) }
            .collectSafety(viewLifecycleOwner)
    }

    /**
     * Position n maps to Tabs.values()[n], and the item count equals the number of Tabs entries.
     */
    class Adapter(private val fragments: MutableMap<Tabs, Fragment>, activity: FragmentActivity) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = Tabs.values().size

        override fun createFragment(position: Int): Fragment {
            val currentTab = Tabs.values()[position]
            // getOrPut returns the cached fragment if one exists, and otherwise creates the page
            // for that tab and stores it in the shared map.
            return fragments.getOrPut(currentTab) {
                when (currentTab) {
                    Tabs.Map -> MapFragment()
                    Tabs.List -> MealListFragment()
                    Tabs.KitchenClosed -> KitchenClosedFragment()
                }
            }
        }
    }

    companion object {
        private const val defaultTabIndex = 0
    }
}
