/*
 * Shows a pager of rating pages, one RateFragment per unrated reservation, taking the reservations
 * as JSON through start and rebuilding them from saved state when the activity is recreated. The
 * meal list and the adapter's fragment list are kept in step by position: removeCurrentRating
 * drops the same index from both, and onSaveInstanceState writes the trimmed list back out. Paging
 * and close clicks are ignored while busy is set. Back and close both lead to a confirm dialog,
 * whose yes button is handed to ButtonClickListener with code 0.
 */
package com.velvovex.mealpal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.velvovex.mealpal.DialogActions
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.RateViewPager2Adapter
import com.velvovex.mealpal.animation.DepthPageTransformer
import com.velvovex.mealpal.api.response.UnratedReservationResponse
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.dialog.TipDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.RateFragment
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.clickWithDebounce
import com.velvovex.mealpal.utils.makeWindowTransparent
import com.velvovex.mealpal.viewmodel.RateReservationViewModel
import com.velvovex.mealpal.viewmodel.TipsViewModel
import kotlinx.android.synthetic.main.activity_rate_meal_butterfly.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.ButtonClickListener
import listener.ResultObserver
import java.util.concurrent.atomic.AtomicBoolean

class RateMealActivity : MealPalActivity(), TipDialog.OnTipDialogInteractionListener {

    enum class LaunchedFrom {
        UNRATED_RESERVATION, RESERVATIONS
    }

    /**
     * Only clears the flag; nothing in this class sets busy to true, so the code that sets it must
     * call this to re-enable the buttons.
     */
    fun clearBusy() {
        busy.set(false);
    }

    /**
     * Read by the next, previous and close click handlers, which do nothing while it is true.
     */
    val busy = AtomicBoolean(false)

    companion object {
        private val EXTRA_LAUNCHED_FROM = "extra_launched_from"
        private val EXTRA_UNRATED_MEALS = "extra_unrated_meals"

        // The list is turned into a JSON string with the shared Gson instance. The enum goes in as
        // a Serializable extra, and onCreate reads both back under the same keys.
        fun start(
            context: Context,
            unratedMeals: List<UnratedReservationResponse>,
            launchedFrom: LaunchedFrom
        ) {
            val starter = Intent(context, RateMealActivity::class.java)
            starter.putExtra(EXTRA_UNRATED_MEALS, UtilsApp.gson.toJson(unratedMeals))
            starter.putExtra(EXTRA_LAUNCHED_FROM, launchedFrom)
            context.startActivity(starter)
        }
    }

    /**
     * Only set when onCreate finds a bundle, and saved again in onSaveInstanceState.
     */
    lateinit var launchedFrom: LaunchedFrom
    lateinit var rateViewModel: RateReservationViewModel
    lateinit var tipsViewModel: TipsViewModel

    override fun closeScreen() {
        finish()
    }


    /**
     * runCatching swallows any failure while building or showing the dialog, for example showing
     * it after the state has been saved. In that case the tap simply has no effect.
     */
    fun showCancelRatingDialog() {
        runCatching {
        val cancelRatingDialog = MealPalDialog.newInstance(null,
            getString(R.string.cancel_rating), getString(R.string.are_you_sure_cancel_rating),
            MealPalDialog.Button(MealPalDialog.ButtonType.FILLED, MealPalDialog.ButtonPosition.RIGHT,
                getString(R.string.yes),
                ButtonClickListener(this, 0)),
            MealPalDialog.Button(MealPalDialog.ButtonType.OUTLINE, MealPalDialog.ButtonPosition.LEFT,
                getString(R.string.cancel), DialogActions.dismiss), false, true)
        cancelRatingDialog.show(supportFragmentManager, "MealPalDialog")
        }
    }

    /**
     * With more than one page, removes the current page from the adapter and the same index from
     * unratedMeals. For example, with pages 0 to 2 and page 1 showing, both lists lose index 1,
     * and the old page 2 becomes page 1. With a single page, no page is removed: the thanks dialog
     * opens only if exactly one meal is left.
     */
    fun removeCurrentRating() {
        val rateAdapter = viewPager.adapter as RateViewPager2Adapter;
        if (rateAdapter.itemCount > 1) {
            val position = viewPager.currentItem
            rateAdapter.fragments.removeAt(position)
            rateAdapter.updateFragments()
            try {
                // Failures from the partial update are only logged; notifyDataSetChanged below
                // still refreshes every page.
                rateAdapter.notifyItemRangeChanged(position, rateAdapter.fragments.size)
            } catch (ex: Exception) {
                ex.printStackTrace();
            }
            rateAdapter.notifyDataSetChanged()
            try {
                // An out-of-range index is only logged, so the lists can drift apart without a
                // crash.
                unratedMeals.removeAt(position)
            } catch (e: Exception) {

                e.printStackTrace()
            }
        // The 50 ms wait lets the pager settle its current item after the removal before the
        // button visibility is worked out again.
        lifecycleScope.launch {
            delay(50)
            updateNavigationButtons()
        }
        } else {
            if (unratedMeals.size == 1) {
                val productType =
                    try {
                        // Only an exact enum constant name matches; any other value falls back to
                        // lunch.
                        ProductType.valueOf(unratedMeals[0].productOffering)
                    } catch (e: Exception) {
                        ProductType.lunch
                    }

                val thanksForRating =
                    MealPalDialog.newFeedbackInstance(
                        if ("dinner".equals(productType.type)) R.drawable.ic_check_circle_bg_purple else R.drawable.ic_check_circle_bg_red,
                        getString(R.string.thanks_for_your_feedback),
                        getString(R.string.our_team_uses_this_feedback),
                        MealPalDialog.Button(
                            MealPalDialog.ButtonType.TEXT,
                            getString(R.string.ok), ButtonClickListener(
                                this,
                                1
                            )
                        ), null, "", null, productType, false, false
                    )

                // Its OK button reports code 1 to ButtonClickListener, which is different from the
                // cancel dialog's code 0.
                thanksForRating.show(supportFragmentManager, "thanksforyourfeedback")
            }
        }
    }

    lateinit var unratedMeals: MutableList<UnratedReservationResponse>

    fun updateNavigationButtons() {
        val isFirstItem = (viewPager.currentItem == 0)
        // With no adapter, the count is treated as 1, so page 0 counts as both first and last and
        // both buttons are hidden. With 3 pages and page 2 showing, 3 - 1 == 2, so only next is
        // hidden.
        val isLastItem = ((viewPager.adapter?.itemCount ?: 1) - 1 == viewPager.currentItem)

        previousBtn.visibility = if (isFirstItem) View.INVISIBLE else View.VISIBLE
        nextBtn.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
    }

    override fun onBackPressed() {
        // super is never called, so Back cannot close the screen directly; it only opens the
        // confirm dialog.
        showCancelRatingDialog()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_meal_butterfly)

        // the saved state takes precedence over the intent extras, so a recreated screen keeps
        // the meals left after a removal, in the order of its restored pages
        val bundle: Bundle?

        if (savedInstanceState != null) {
            bundle = savedInstanceState
        } else {
            bundle = intent?.extras
        }

        if (bundle != null) {
            // If the bundle lacks the value, it falls back to the intent extra. That cast is not a
            // safe cast, so the screen cannot start without the value.
            launchedFrom =
                bundle.getSerializable(EXTRA_LAUNCHED_FROM) as? LaunchedFrom
                    ?: intent.getSerializableExtra(EXTRA_LAUNCHED_FROM) as LaunchedFrom

            // Needs the JSON written by start or onSaveInstanceState. Without any bundle,
            // unratedMeals stays uninitialised and the loop below fails.
            unratedMeals = UtilsApp.gson.fromJson(
                bundle.getString(EXTRA_UNRATED_MEALS),
                TypeToken.getParameterized(List::class.java, UnratedReservationResponse::class.java).type
            )
        }
        // Injection has to come first, because mealPalApi is handed to both ViewModels just below.
        component.inject(this)

        rateViewModel = ViewModelProvider(this)[RateReservationViewModel::class.java]
        rateViewModel.mealPalApi = mealPalApi
        // Rating results go to ResultObserver with code 0, and tip results go to one with code 1.
        rateViewModel.ratingLiveData.observe(this, ResultObserver(this, 0))

        tipsViewModel = ViewModelProvider(this)[TipsViewModel::class.java]
        tipsViewModel.mealPalApi = mealPalApi
        tipsViewModel.tipsLiveData.observe(this, ResultObserver(this, 1))
        makeWindowTransparent(window)
        // Swiping is off, so pages only change through the buttons, and the buttons respect busy.
        viewPager.isUserInputEnabled = false
        // Keeps up to four pages on each side alive, so nearby rating pages are not destroyed
        // while the user moves between them.
        viewPager.offscreenPageLimit = 4
        viewPager.setPageTransformer(DepthPageTransformer())
        val rateAdapter = RateViewPager2Adapter(this@RateMealActivity)
        if (savedInstanceState == null) {
            // On a fresh start, one fragment is built per meal, in list order. Each product type
            // is resolved with the same fallback to lunch.
            unratedMeals.forEachIndexed { index, element ->
                kotlin.run {
                    val productType =
                        try {
                            ProductType.valueOf(element.productOffering)
                        } catch (e: Exception) {
                            ProductType.lunch
                        }

                    val reservationId = element.id
                    val imageUrl = element.meal.imageUrl
                    val mealName = element.meal.name
                    val restaurantId = element.restaurant.id
                    val restaurantName = element.restaurant.name

                    val rateFragment = RateFragment()
                    val args = bundleOf(
                        "extra_reservation_id" to reservationId,
                        "extra_meal_image_url" to imageUrl
                    )
                    args.putString("extra_meal_name", mealName)
                    args.putString("extra_restaurant_id", restaurantId)
                    args.putString("extra_restaurant_name", restaurantName)
                    args.putSerializable("extra_product_type", productType)

                    rateFragment.arguments = args
                    rateAdapter.fragments.add(rateFragment)
                    rateAdapter.updateFragments()
                }
            }
        } else {
            // After recreation, the fragments that the FragmentManager restored are reused instead
            // of built again. Their order decides the page order that the saved meal list must
            // match.
            val fragments = supportFragmentManager.fragments

            fragments.forEach {
                if (it is RateFragment) {
                    rateAdapter.fragments.add(it!!)
                    rateAdapter.updateFragments()
                }
            }
        }
        viewPager.adapter = rateAdapter
        if (savedInstanceState != null) {
            // The position was stored with putSerializable as a boxed Int, and getInt reads it
            // back. The default of 0 covers a missing key.
            viewPager.setCurrentItem(savedInstanceState.getInt("current_position", 0))
        }


        // Both paging buttons are debounced and skip the move while busy is set, then recompute
        // which arrows show.
        nextBtn.clickWithDebounce {
            if (!busy.get()) {
                viewPager.setCurrentItem(viewPager.currentItem + 1)
                updateNavigationButtons()
            }
        }
        previousBtn.clickWithDebounce {
            if (!busy.get()) {
                viewPager.setCurrentItem(viewPager.currentItem - 1)
                updateNavigationButtons()
            }
        }

        close_image.clickWithDebounce {
            if (!busy.get()) {
                showCancelRatingDialog()
            }
        }

        // Sets the starting arrow visibility, covering both a fresh start and a restored position.
        updateNavigationButtons()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(EXTRA_LAUNCHED_FROM, launchedFrom)
        outState.putSerializable("current_position", viewPager.currentItem)
        // Saves the list as it is after any removals, so a recreated screen gets back only the
        // meals still left to rate.
        outState.putString(EXTRA_UNRATED_MEALS, UtilsApp.gson.toJson(unratedMeals))
        super.onSaveInstanceState(outState)
    }
}
