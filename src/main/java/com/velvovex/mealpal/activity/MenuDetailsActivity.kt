/*
 * Shows menu details on a two-page ViewPager2, page 0 for delivery and page 1 for pick-up,
 * switched only through a TabLayout. A tab selection writes its position into selectedTabFlow, and
 * the collector started in onCreate moves the pager. Fragments read the chosen product through
 * productTypeFlow, which onPlanAdded updates. refresh writes the visible page back to the filter
 * manager as the delivery flag, then finishes with result 1. selectPlan either opens PlanActivity
 * or shows a dialog, depending on the product and any hold.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.MenuDetailsViewPager2Adapter
import com.velvovex.mealpal.databinding.ActivityMenuDetailsBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.fragment.BaseMenuDetailsFragment
import com.velvovex.mealpal.fragment.PlanAddonsFragment
import com.velvovex.mealpal.onboarding.onhold.OnHoldFragmentSimplified
import com.velvovex.mealpal.utils.applyActivityTheme
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.boldAll
import com.velvovex.mealpal.utils.collectSafety
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale

class MenuDetailsActivity : MealPalActivity(), BaseMenuDetailsFragment.Provider,
    PlanAddonsFragment.InteractionListener {

    private lateinit var binding: ActivityMenuDetailsBinding

    companion object {
        private const val DEFAULT_TAB_INDEX = 0
    }

    override fun getFragmentContainerId(): Int
    {
        return R.id.content;
    }

    /**
     * Called from PlanAddonsFragment once a plan is added.
     */
    override fun onPlanAdded(productType: ProductType) {
        // Fragments collecting productTypeFlow see the new product at once.
        selectedProductFlow.value = productType
    }

    override val productTypeFlow: StateFlow<ProductType?>? get() = selectedProductState

    override fun selectPlan(productType: ProductType?){
        // A null product is ignored, so no screen or dialog opens.
        if (productType == null) return
        lifecycleScope.launch {
            // Dinner always opens PlanActivity with the "upsell" extra and never reaches the
            // dialog below.
            if (productType == ProductType.dinner) {
                val intent = Intent(this@MenuDetailsActivity, PlanActivity::class.java)
                intent.putExtra("upsell", true)
                startActivity(intent)
                overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
            }else{
                val manager = MPApp.app.identityManager
                // With a hold on the product, PlanActivity opens and the coroutine returns, so
                // product is only ever set by the else branch.
                val product = if (manager.getHold(productType) != null) {
                    startActivity(Intent(
                        this@MenuDetailsActivity,
                        PlanActivity::class.java
                    ))
                    overridePendingTransition(
                        R.anim.translate_left_in,
                        R.anim.translate_left_out
                    )
                    return@launch
                } else {
                    val user = com.mapbox.maps.plugin.annotation.generated.a_2.i()
                    // Falls back in order: the user's own strategy for this product, then this
                    // product's upcomingStrategy, then the inverse product's upcomingStrategy; all
                    // may be null.
                    when (productType){
                        ProductType.lunch -> user?.lunchSpendingStrategy
                        ProductType.dinner -> user?.dinnerSpendingStrategy
                    } ?: manager.getProduct(productType)?.upcomingStrategy ?: manager.getProduct(
                        productType.getInverse())?.upcomingStrategy
                }

                // Anything but meals counts as credits, so a null strategy also picks the credits
                // wording.
                val isCredits = product != SpendingStrategy.meals

                CommonDialogV2.show(
                    this@MenuDetailsActivity,
                    ContextCompat.getDrawable(this@MenuDetailsActivity, R.drawable.ic_flying_burger),
                    title = boldAll(getString(
                        R.string.wait_a_melon
                    ).uppercase(Locale.ROOT)),
                    subtitle = if (isCredits) getString(
                        R.string.We_are_in_process_of_adding_credits_to_account,
                        productType.type
                    ) else getString(
                        R.string.We_are_in_process_of_adding_meals_to_account,
                        productType.type
                    ),
                    style = CommonDialogV2.Style.BottomFullHeight
                )
            }
        }
    }

    /**
     * Holds the tab index, 0 for delivery and 1 for pick-up, and drives the pager through the
     * collector set up in onCreate.
     */
    private val selectedTabFlow = MutableStateFlow(DEFAULT_TAB_INDEX)
    /**
     * Seeded from the filter manager's current product; afterwards only onPlanAdded changes it.
     */
    private val selectedProductFlow = MutableStateFlow(MPApp.app.filterManager.filterFlow.value.selectedProduct)
    private val selectedProductState: StateFlow<ProductType> = selectedProductFlow.asStateFlow()

    /**
     * Created once and reused, so repeated onResume calls register the same object.
     */
    private val listener: TabLayout.OnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabFlow.value = binding.menuTakeOptionTabLayout.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
    }

    override fun refresh() {
        val manager = filterManager
        // The delivery flag is saved only while the pager is shown; page 0 maps to delivery =
        // true.
        if (binding.viewPager.visibility == View.VISIBLE) {
            val current = manager.filterFlow.value
            manager.saveFilter(current.copy(delivery = binding.viewPager.currentItem == 0))
        }
        setResult(1)
        finish()
    }

    override fun close() {
        onBackPressed()
    }

    override fun showProgress() {
        binding.blocker.applyVisibility(true, false)
    }

    override fun hideProgress() {
        binding.blocker.applyVisibility(false, false)
    }

    /**
     * The toolbar title is reset before the activity closes, and the slide-right animation runs
     * after super.
     */
    override fun onBackPressed() {
        supportActionBar?.setTitle(R.string.menu_details)
        super.onBackPressed()
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_menu_details)
        // Injection runs after setContentView, so binding exists first, and before filterManager
        // is read later in onCreate.
        appComponent.injectMealPalActivity(this)

        binding.toolbar.setNavigationOnClickListener {onBackPressed()}
        binding.toolbar.setTitle(R.string.menu_details)

        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setPageTransformer(null);

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }

        // Any non-null value shows the on-hold sheet.
        MPApp.app.identityManager.booleanLiveData.observe(this) {
            if (it != null) {
                OnHoldFragmentSimplified().show(
                    supportFragmentManager,
                    "OnHoldFragmentSimplified"
                )
            }
        }
        binding.menuTakeOptionTabLayout.apply {
            addTab(
                newTab().apply {
                    text = getString(R.string.menu_delivery_title)
                },
                tabCount == 0
            )
            addTab(
                newTab().apply {
                    text = getString(R.string.menu_pick_up_title)
                },
                tabCount == 0
            )
        }
        // Set before the collector starts, so the first collected value is already the saved
        // choice, e.g. delivery false gives page 1.
        selectedTabFlow.value = if (filterManager.filterFlow.value.delivery) 0 else 1

        selectedTabFlow.onEach {
            // Each change waits 50 ms before the pager moves.
            delay(50)
            binding.viewPager.setCurrentItem(it)
        }.collectSafety(this)

        // Moves the pager to the initial tab at once, without waiting for the delayed collector.
        binding.viewPager.setCurrentItem(selectedTabFlow.value)
    }

    override fun onResume() {
        super.onResume()
        applyActivityTheme()

        // Tags come from the filter manager's product, not from selectedProductFlow.
        val tags = when(filterManager.filterFlow.value.selectedProduct){
            ProductType.dinner -> MPApp.app.identityManager.dinnerTags
            ProductType.lunch -> MPApp.app.identityManager.lunchTags
        }.value

        // When delivery is not available for that product, the tab row is hidden.
        val hideTabs = !tags.delivery_available

        binding.content.visibility = View.VISIBLE
        binding.tabsHolder.visibility = if (hideTabs) View.GONE else View.VISIBLE

        binding.menuTakeOptionTabLayout.addOnTabSelectedListener(listener)
        for (i in 0 until binding.menuTakeOptionTabLayout.tabCount) {
            // The TabLayout's first child holds the tab views, so index i picks the view of tab i.
            val vg = binding.menuTakeOptionTabLayout.getChildAt(0) as ViewGroup
            val mActiveTab = vg.getChildAt(i)
            mActiveTab.requestLayout()
            // Selected tabs get the red background and unselected tabs the normal one.
            val stateListDrawable = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(this@MenuDetailsActivity, R.drawable.tab_bg_normal_red)
                )
                addState(
                    intArrayOf(-android.R.attr.state_selected),
                    ContextCompat.getDrawable(this@MenuDetailsActivity, R.drawable.tab_bg_normal)
                )
            }
            ViewCompat.setBackground(mActiveTab, stateListDrawable)
            ViewCompat.setPaddingRelative(mActiveTab,
                mActiveTab.paddingStart,
                mActiveTab.paddingTop,
                mActiveTab.paddingEnd,
                mActiveTab.paddingBottom)
        }

        // A new adapter is attached on every resume, passing this activity as the Provider for its
        // fragments.
        val mPagerAdapter = MenuDetailsViewPager2Adapter(this, this)

        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setPageTransformer(null)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = mPagerAdapter

        // The listener is already attached, so this selection writes the same index back;
        // StateFlow drops equal values, so the pager does not move again.
        binding.menuTakeOptionTabLayout.getTabAt(selectedTabFlow.value)?.select()
    }
}
