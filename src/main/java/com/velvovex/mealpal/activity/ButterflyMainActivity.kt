/*
 * Hosts the main screen: a bottom navigation bar whose tabs swap cached fragments in one
 * container, plus a full-screen container for a stacked suburb-reservations fragment. onCreate
 * sets up the binding, then subscribes to view-model, service and lifecycle flows. Feature-toggle
 * updates can force an upgrade screen, changes to the address or tab flags rebuild the nav menu,
 * cart changes refresh the cart badge, and app wake-ups refresh the planner and menu. The selected
 * tab is held in butterflyMainViewModel.menuTabs, fragmentCache and currentFragment, which showTab
 * keeps in step. Companion helpers restart the screen with a deeplink_path extra, and a static
 * channel lets other screens jump to the cart tab.
 */
package com.velvovex.mealpal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.firebase.messaging.FirebaseMessaging
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.checkForShowingDialog as checkForShowingDialogAfterDelay
import com.velvovex.mealpal.activity.processSavedInstanceState as processDeeplinkExtras
import com.velvovex.mealpal.activity.showDeliveryAddressDialog as showDeliveryAddressDialogAfterDelay
import com.velvovex.mealpal.adapter.menu.MenuAdapter
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.databinding.ActivityButterflyMainBinding
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.dialog.TimePickerDialog
import com.velvovex.mealpal.domain.Schedule
import com.velvovex.mealpal.domain.UserStatus
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.fragment.SuburbReservationsFragment
import com.velvovex.mealpal.fragment.delivery.main.MainFragment
import com.velvovex.mealpal.invite.InviteManager
import com.velvovex.mealpal.main.MenuTabs
import com.velvovex.mealpal.main.menuTabs
import com.velvovex.mealpal.main.toNavigationId
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.RateMealManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.manager.putOrRemove
import com.velvovex.mealpal.model.states.FetchPreferencesState
import com.velvovex.mealpal.model.states.UpdatePreferencesState
import com.velvovex.mealpal.myreservations.MyReservationsFragment
import com.velvovex.mealpal.onboarding.forceupgrade.UpdateRequiredActivity
import com.velvovex.mealpal.prompts.PromptsManager
import com.velvovex.mealpal.prompts.PromptsNavigation
import com.velvovex.mealpal.repository.PreferencesRepository
import com.velvovex.mealpal.service.cart.CartService
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.AppLifecycleObserver
import com.velvovex.mealpal.utils.Constant
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.applyActivityTheme
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.launchSafety
import com.velvovex.mealpal.view.PreferencesItem
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel
import com.velvovex.mealpal.viewmodel.MainViewModel
import com.velvovex.mealpal.viewmodel.MenuViewModel
import com.velvovex.mealpal.viewmodel.PreferencesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Implements MenuAdapter.MarketplaceOrderListener, so menu rows report order taps through
 * onOrderClicked.
 */
class ButterflyMainActivity : MealPalActivity(), MenuAdapter.MarketplaceOrderListener {
    /**
     * lateinit: must be assigned before its first read, which in onCreate comes after the
     * appComponent injection call.
     */
    lateinit var identityManager: IdentityManager
    lateinit var sharedPrefsManager: SharedPrefsManager
    lateinit var rateMealManager: RateMealManager
    /**
     * Assigned in onCreate through ViewModelProvider, before any of its LiveData is observed.
     */
    lateinit var preferencesViewModel: PreferencesViewModel
    /**
     * Fragment that showTab last committed; compared with the target so a repeated tab switch
     * commits nothing.
     */
    private var currentFragment: Fragment ? = null
    /**
     * Set by DataBindingUtil.setContentView in onCreate; any use before that throws.
     */
    lateinit var binding: ActivityButterflyMainBinding

    private val mainViewModel by viewModels<MainViewModel>()
    val butterflyMainViewModel by viewModels<ButterflyMainViewModel>()
    /**
     * Built with SavedStateViewModelFactory so its savedStateHandle outlives recreation; onCreate
     * reads its "state" key when savedInstanceState is non-null.
     */
    val menuViewModel: MenuViewModel by viewModels { SavedStateViewModelFactory(MPApp.getApplication(), this) }

    /**
     * One fragment per tab, created on first visit and afterwards detached and re-attached, so a
     * tab keeps its instance across switches.
     */
    private val fragmentCache = mutableMapOf<MenuTabs, Fragment>()

    /**
     * Registered as a field because registerForActivityResult must run before the activity is
     * started; the result callback is empty, and the launcher is handed to PromptsNavigation.
     */
    private val verifyWorkspacePhoneLauncher: ActivityResultLauncher<VerifyPhoneNumberActivity.Params> =
        registerForActivityResult(VerifyPhoneNumberActivity.contracts) { }

    /**
     * Only a NeedUpdate with required = true acts: after 100 ms it opens the forced-update screen
     * and finishes this one. An optional update, NoNeedToUpdate and null all do nothing.
     */
    private suspend fun processUpdate(update: FeatureToggleManager.UpdateInfo?) {
        when (update) {
            is FeatureToggleManager.UpdateInfo.NeedUpdate -> {
                if (update.required) {
                    delay(100)
                    UpdateRequiredActivity.launchAndFinish(this)
                }
            }
            is FeatureToggleManager.UpdateInfo.NoNeedToUpdate, null -> {/*no-op*/}
        }
    }

    /**
     * Switches the container to the tab's cached fragment: flush pending work, pop one back-stack
     * entry, then detach the shown fragment and attach or add the target in one commit.
     */
    private fun showTab(tab: MenuTabs) {
        // Stored in the view model so onResume can select the same tab again.
        butterflyMainViewModel.menuTabs.value = tab
        val fragment = fragmentCache.getOrPut(tab) {
            when (tab) {
                MenuTabs.Menu -> MainFragment()
                MenuTabs.Reservations -> MyReservationsFragment()
                // The cart navigates in its own graph (CartFragment, then the add-card screen).
                MenuTabs.Cart -> NavHostFragment.create(R.navigation.cart_navigation)
                MenuTabs.Refer -> ReferFragment()
                MenuTabs.Account -> MyAccountFragment()
            }
        }
        val fm = supportFragmentManager
        // Flushes earlier commits so findFragmentById below sees what is really in the container.
        fm.executePendingTransactions()

        val transaction = fm.beginTransaction()
        transaction.setCustomAnimations(0, 0, 0, 0)
        // popBackStackImmediate removes only the top entry, such as the suburb reservations screen
        // added with addToBackStack.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStackImmediate()
        }

        val currentFr = fm.findFragmentById(R.id.fragment_container_butterfly_mainactivity)
        // When the target is already shown, nothing is committed and currentFragment stays as it
        // is.
        if (currentFr != fragment && currentFragment != fragment) {
            currentFr?.let { transaction.detach(it) }

            // A cached fragment that was detached earlier is re-attached; a fresh one is added,
            // tagged with its simple class name.
            if (fragment.isDetached) {
                transaction.attach(fragment)
            } else {
                transaction.add(
                    R.id.fragment_container_butterfly_mainactivity,
                    fragment,
                    fragment.javaClass.getSimpleName()
                )
            }

            transaction.commit()
            currentFragment = fragment
        }
    }

    /**
     * With an active payment card, a time picker leads to checkout; without one, the user goes to
     * the meal details for the schedule.
     */
    override fun onOrderClicked(schedule: Schedule) {
        //check if user has active card
        if (identityManager.currentUser?.activePaymentCard != null) {
            val id = schedule.id
            val title = getString(R.string.place_order)
            val timePickerDialog = TimePickerDialog ()
            //pass id and title arguments to fragment
            val data = Bundle()
            // The schedule id and button label are handed to the dialog as arguments under these
            // two keys.
            data.putString("schedule.id", id)
            data.putString("button.title", title)
            timePickerDialog.setArguments(data)
            timePickerDialog.show(supportFragmentManager, "TimePickerDialog")
            timePickerDialog.listener = object : TimePickerDialog.OnTimeIntervalSelectedListener {
                override fun onIntervalSelected(timeInterval: String) {
                    //user has selected a time interval
                    CheckoutActivity.start(1, this@ButterflyMainActivity, schedule.id, timeInterval!!)
                }
                // Closing with no interval dismisses the dialog, consumes the portion-size dialog
                // flag and reloads the planner.
                override fun onNoIntervalSelected() {
                    timePickerDialog.dismiss()
                    butterflyMainViewModel.consumeSawPortionSizeDialog()
                    butterflyMainViewModel.refreshPlanner()
                }
            }
        } else {
            MealDetailsActivity.start(schedule.id, SourceAttributes.Location.LIST, this)
        }
    }

    /**
     * Clicks the nav child at the tab's index in the current tab list, which runs the item
     * listener, then calls showTab directly. Example: tabs [Menu, Reservations, Cart, Account]
     * with tab Cart gives index 2; the second showTab call finds Cart already current and commits
     * nothing.
     */
    fun selectTab(tab: MenuTabs) {
        binding.bottomNavView.menuView.getChildAt(menuTabs(butterflyMainViewModel.menuTabsFlag.value).indexOfFirst {
            it.toNavigationId() == tab.toNavigationId()
        }).performClick()
        showTab(tab)
    }

    /**
     * Nav children are taken to be in the same order as menuTabs(...). Only the Cart tab gets a
     * count: the sum of item quantities stored under the filter's selected date, or 0 when there
     * is no date or no entry. Example: quantities 2 and 1 on that date show "3".
     */
    private fun updateCartBadges() {
        val menuTabs = menuTabs(butterflyMainViewModel.menuTabsFlag.value)

        menuTabs.forEachIndexed { index, item ->
            val count = when (item) {
                MenuTabs.Cart -> {
                    CartService
                        .getInstance()
                        .let { cartService ->
                            MPApp.getApplication().filterManager.filterFlow.value.date?.let { date ->
                                cartService.items.value[date]?.sumOf { it.quantity } ?: 0
                            } ?: 0
                        }
                }
                else -> 0
            }

            val itemView = (binding.bottomNavView.menuView.getChildAt(index) as BottomNavigationItemView)
            val badge = itemView.findViewById<View>(R.id.bottom_bar_badge)
            val text = itemView.findViewById<View>(R.id.bottom_bar_badge_text) as TextView
            // A zero count hides the badge and leaves the old text in place.
            if (count > 0) {
                text.text = count.toString()
                badge.visibility = View.VISIBLE
            } else {
                badge.visibility = View.GONE
            }
        }
    }

    /**
     * Clicking child 0 runs the nav listener, so the first tab's fragment is shown.
     */
    fun selectFirstTab() {
        binding.bottomNavView.menuView.getChildAt(0).performClick()
    }

    /**
     * Stacks the screen in the full-screen container with a back-stack entry, so the Back key or
     * the next showTab call removes it.
     */
    private fun openSuburbReservationFragment() {
        val fragment = SuburbReservationsFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.fullscreen_container, fragment, "SuburbReservationsFragment")
            .addToBackStack("SuburbReservationsFragment")
            .commit()
    }

    private fun showDeliveryAddressDialog() {
        // Runs the imported suspend helper in lifecycleScope, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            showDeliveryAddressDialogAfterDelay()
        }
    }

    private fun checkForShowingDialog(afterDelay: Boolean) {
        lifecycleScope.launch {
            checkForShowingDialogAfterDelay(afterDelay)
        }
    }

    private fun processSavedInstanceState() {
        // Reads the deeplink extras put in by the companion start helpers; launched through
        // launchSafety.
        launchSafety {
            processDeeplinkExtras()
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 4: any result other than 1 reopens workspace signup with request code 4, and
        // result 1 selects the first tab. Request 5 with result 1 shows the reactivation dialog
        // using the user's first name, which may be null.
        when (requestCode) {
            4 -> {
                if (resultCode != 1)
                    WorkspaceSignupActivity.start(this, 4)
                else
                    selectFirstTab()
            }
            5 -> {
                if (resultCode == 1) {
                    val user = identityManager.currentUser
                    Dialogs.showReactivated(this, { _, _ -> }, user?.firstName)
                        .show(supportFragmentManager, "MealPalDialog")
                }
            }
        }
    }

    /**
     * Fragment back-stack entries, such as the suburb reservations screen, are popped first; only
     * when the stack is empty does the default back action run.
     */
    override fun onBackPressed() {
        val was = supportFragmentManager.backStackEntryCount
        if (was > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters here: injection, then the content view, then observers and collectors, and
     * only then the preference fetch and deeplink handling, so no event arrives before its handler
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntegratedMealpalActivity(this)

        // Save the FCM token
        val appPrefsManager = MPApp.getApplication().sharedPrefsManager
        // The saveToken function reference receives the completed token Task.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(appPrefsManager::saveToken)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_butterfly_main)

        // Maps the tapped item id back to a MenuTabs entry; returning true marks the item as
        // selected even when no tab matches.
        binding.bottomNavView.setOnItemSelectedListener { item ->
            menuTabs(butterflyMainViewModel.menuTabsFlag.value)
                .firstOrNull { it.toNavigationId() == item.itemId }
                ?.let(::showTab)
            true
        }

        // Initialization state goes to observeInitializationState, and each flag event opens the
        // suburb reservations screen.
        butterflyMainViewModel.initializationEvents.observe(this, { observeInitializationState(it) })
        butterflyMainViewModel.flagEvents.observe(this, { openSuburbReservationFragment() })
        // Loads the reservations and decides the start-up state (terms, reactivation, workspace).
        butterflyMainViewModel.onCreate()

        binding.executePendingBindings()
        // Set after the binding's first pass, which would put its own handler on this view.
        binding.actionButton.setOnClickListener {
            com.velvovex.mealpal.dialog.delivery.AddressGetDeliveredDialog().show(supportFragmentManager, "MealPalDialog")
        }
        binding.setViewModel(butterflyMainViewModel)
        binding.lifecycleOwner = this

        // A non-null update's timestamp is recorded before it is processed; null updates are
        // passed through and ignored.
        butterflyMainViewModel.featureToggleUpdates
            .onEach { update ->
                update?.let { butterflyMainViewModel.lastUpdateTimestamp = it.timestamp }

                processUpdate(update)
            }
            .collectSafety(this)

        butterflyMainViewModel.checkWorkspaceSignup()

        preferencesViewModel = ViewModelProvider(this).get(PreferencesViewModel::class.java)
        applyActivityTheme()

        butterflyMainViewModel.fetchUserFlags()
        butterflyMainViewModel.fetchMissingContainers()

        // Each value sent by moveToCart selects the Cart tab; the value itself is not used.
        moveToCartChannel
            .receiveAsFlow()
            .onEach {
                selectTab(MenuTabs.Cart)
            }
            .collectSafety(this)

        // combine emits again whenever the address or the tab flags change. Each emission stores
        // the address as JSON under key_delivery_address, passing null when there is no address.
        identityManager.deliveryAddress
            .combine(butterflyMainViewModel.menuTabsFlag) { address, _ -> address }
            .onEach { address ->
                sharedPrefsManager.preferences.putOrRemove(
                    "key_delivery_address",
                    address?.let { UtilsApp.gson.toJson(it) })

                val selectedId = binding.bottomNavView.selectedItemId
                val menuTabs = menuTabs(butterflyMainViewModel.menuTabsFlag.value)

                // The menu is rebuilt only when the item count differs from the tab list. Example:
                // 5 items against 4 tabs rebuilds, while two different 4-tab lists keep the old
                // menu.
                if (binding.bottomNavView.menu.size() != menuTabs.size) {
                    binding.bottomNavView.menu.clear()
                    menuTabs.forEach { item ->
                        binding.bottomNavView.menu.add(
                            Menu.NONE,
                            item.toNavigationId(),
                            Menu.NONE,
                            getString(
                                when (item) {
                                    MenuTabs.Menu -> R.string.menu
                                    MenuTabs.Reservations -> R.string.reservations
                                    MenuTabs.Cart -> R.string.cart
                                    MenuTabs.Refer -> R.string.refer
                                    MenuTabs.Account -> R.string.my_account
                                }
                            )
                        ).icon = ContextCompat.getDrawable(
                            this@ButterflyMainActivity, when(item) {
                                MenuTabs.Menu -> R.drawable.ic_btm_nav_menu
                                MenuTabs.Reservations -> R.drawable.ic_btm_nav_reservations
                                MenuTabs.Cart -> R.drawable.cart
                                MenuTabs.Refer -> R.drawable.ic_btm_nav_refer
                                MenuTabs.Account -> R.drawable.ic_btm_nav_myaccount
                            }
                        )
                    }

                    // Clearing the menu drops the selection; when the old id is still in the new
                    // list, clicking it restores the selection and re-runs showTab.
                    val selectedPosition = menuTabs.indexOfFirst {
                        it.toNavigationId() == selectedId
                    }

                    if (selectedPosition >= 0) {
                        binding.bottomNavView.menuView.getChildAt(selectedPosition).performClick()
                    }

                    // Badge views are recreated with the menu, so counts are applied again.
                    updateCartBadges()
                }
            }
            .collectSafety(this)

        // Every cart change refreshes the badges; any Throwable is caught and dropped so the
        // collection keeps running.
        CartService
            .getInstance()
            .items
            .onEach {
                try {
                    updateCartBadges()
                } catch (e: Throwable) {
                }
            }
            .collectSafety(this)

        // A fresh start checks auto-refill bonuses. A recreation instead refetches the menu with
        // inventories when the saved "state" flag is true.
        if (savedInstanceState == null) {
            butterflyMainViewModel.checkAutoRefillBonuses()
        } else {
            val handle = menuViewModel.savedStateHandle
            if (handle.contains("state")) {
                if (handle.get<Boolean>("state")!!) {
                    menuViewModel.fetchMenuWithInventories(true)
                }
            }
        }

        // Once preferences load, coworker meal recommendation push is switched on, but only while
        // the local "coworker.recommendation.set" flag is false and the preference is off. Both
        // prefs accesses lock on prefsManager.
        preferencesViewModel.fetchState.observe(this) { fetchState ->
            if (fetchState is FetchPreferencesState.Success) {
                val viewModel = preferencesViewModel
                val prefsManager = MPApp.getApplication().sharedPrefsManager
                val isPushSet = synchronized(prefsManager) {
                    prefsManager.preferences.getBoolean("coworker.recommendation.set", false)
                }
                when {
                    !isPushSet && !PreferencesRepository.isPreferenceEnabled(PreferencesItem.PreferenceName.COWORKER_MEAL_RECOMMENDATIONS_PUSH) -> {
                        viewModel.updatePreference(PreferencesItem.PreferenceName.COWORKER_MEAL_RECOMMENDATIONS_PUSH, true)
                    }
                    else -> {/*no op*/}
                }
            }
        }

        // A successful update sets the local flag, so the automatic switch-on above happens at
        // most once.
        preferencesViewModel.updateState.observe(this) { updateState ->
            if (updateState is UpdatePreferencesState.Success) {
                preferencesViewModel.let {
                    val prefsManager = MPApp.getApplication().sharedPrefsManager
                    synchronized(prefsManager) {
                        prefsManager.preferences.edit { putBoolean("coworker.recommendation.set", true) }
                    }
                }
            }
        }

        // Called after both observers are registered, so neither the fetch result nor the update
        // result is missed.
        preferencesViewModel.fetchPreferences()

        // Anonymous marketplace users get no refer tab
        identityManager.currentUser
            ?.takeIf { user -> user.status == UserStatus.MARKETPLACE_ANONYMOUS.status }
            ?.let { binding.bottomNavView.menu.removeItem(R.id.navigation_refer) }

        // Deeplink extras are handled only on a fresh start, so recreation does not replay them.
        if (savedInstanceState == null) {
            processSavedInstanceState()
        }

        // Each identity event opens the delivery address dialog.
        identityManager.events.collectSafety(this, {
            showDeliveryAddressDialog()
        })

        // With new designs the dialog check runs at once with afterDelay = false; otherwise it
        // waits 5000 ms and passes true.
        if(Constant.isEligibleForNewDesigns()) {
            checkForShowingDialog(false)
        }
        else {
            lifecycleScope.launch {
                delay(5000)
                checkForShowingDialog(true)
            }
        }

        // The "key.login" flag defaults to true. While it is true, it is cleared and another
        // instance of this activity is started, so this runs once per stored flag.
        if (sharedPrefsManager.preferences.getBoolean("key.login", true)) {
            sharedPrefsManager.preferences.edit { putBoolean("key.login", false) }
            startActivity(Intent(this, ButterflyMainActivity::class.java))
        }

        butterflyMainViewModel.navigation.collectSafety(this, { event ->
            processEvent(event)
        })

        PromptsManager.getInstance()
            .prompts
            .collectSafety(this, {
                PromptsNavigation.updateWorkspacePrompts(it, this@ButterflyMainActivity, verifyWorkspacePhoneLauncher)
            })

        // zip pairs wake-ups and invite events one to one, so each invite is processed only when
        // matched with a wake-up. Example: two wake-ups, then one invite, emit once; the second
        // wake-up waits for the next invite.
        AppLifecycleObserver
            .wakeUpEvents
            .zip(InviteManager.instance.events) { _, event -> event }
            .collectSafety(this, { event ->
                processInvite(event)
            })

        // Every wake-up reloads the planner and the menu with inventories flag false; any
        // Throwable is dropped.
        AppLifecycleObserver
            .wakeUpTime
            .onEach {
                try {
                    butterflyMainViewModel.refreshPlanner()
                    menuViewModel.fetchMenuWithInventories(false)
                } catch (e: Throwable) {
                }
            }
            .collectSafety(this)
    }

    /**
     * Consumes the portion-size dialog flag, ignoring any Throwable, then reselects the stored tab
     * so the nav bar and container match after returning.
     */
    override fun onResume() {
        super.onResume()
        try {
            butterflyMainViewModel.consumeSawPortionSizeDialog()
        } catch (e: Throwable) {
        }
        applyLightStatusBar()
        butterflyMainViewModel.menuTabs.value?.let(::selectTab)
    }

    /**
     * Container that showTab fills with the tab fragments.
     */
    override fun getFragmentContainerId(): Int = R.id.fragment_container_butterfly_mainactivity

    companion object {
        /**
         * Rendezvous channel, shared by all instances: send suspends until an activity's collector
         * receives, and each value reaches one collector.
         */
        private val moveToCartChannel = Channel<Long>()

        /**
         * CLEAR_TASK with NEW_TASK leaves the new main screen as the task's only activity. Extras
         * come from the lambda applied to a new Bundle, and the caller finishes after a left-slide
         * transition.
         */
        fun start(activity: FragmentActivity, expandIntent: Bundle.() -> Unit) {
            val intent = Intent(activity, ButterflyMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent.apply { putExtras(Bundle().apply(expandIntent)) })
            activity.overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
            activity.finish()
        }

        /**
         * Each deeplink opens the main screen with a "deeplink_path" extra, which
         * processSavedInstanceState turns into the matching tab or screen.
         */
        fun showPreferences(activity: FragmentActivity) = start(activity) { putString("deeplink_path", "preferences") }

        fun showAccount(activity: FragmentActivity) = start(activity) { putString("deeplink_path", "account") }

        fun showWithInvite(activity: FragmentActivity) = start(activity) { putString("deeplink_path", "needShowInvite") }

        fun showSavings(activity: FragmentActivity) = start(activity) { putString("deeplink_path", "NEED_SHOW_SAVINGS") }

        fun showGiftAMeal(activity: FragmentActivity) = start(activity) { putString("deeplink_path", "SHOW_GIFT_A_MEAL") }

        fun showWorkAddress(activity: FragmentActivity) = start(activity) { putString("deeplink_path", "SHOW_WORK_ADDRESS") }

        fun showSchedule(activity: FragmentActivity, scheduleId: String) = start(activity) {
            putString("deeplink_path", "schedule")
            putString("schedule_id", scheduleId)
        }

        /**
         * Sends the current time after 20 ms from a Default-dispatcher scope that is not tied to
         * any lifecycle; the send waits until a main screen collects it.
         */
        fun moveToCart() {
            CoroutineScope(Dispatchers.Default).launch {
                delay(20)
                moveToCartChannel.send(System.currentTimeMillis())
            }
        }

        /**
         * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and clears activities
         * above it, then finishes the caller.
         */
        fun restart(activity: Activity) {
            with(Intent(activity, ButterflyMainActivity::class.java)) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(this)
                activity.finish()
            }
        }
    }
}
