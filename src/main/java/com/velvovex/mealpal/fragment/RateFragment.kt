/*
 * Shows a rating form for one meal reservation and reveals its sections one step at a time. The
 * fragment reads reservation and meal details from arguments or saved state, tints the form by
 * product type, and wires groups of round buttons so each tap writes a value into RateViewModel.
 * The view model's flows then call the update methods, which mark the selected button and may
 * reveal the next hidden container. Before each reveal the app bar is animated up by that
 * container's height, which LayoutHeight records after the first layout. FavoritesViewModel
 * updates drive the heart icon and error snackbars.
 */
package com.velvovex.mealpal.fragment

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import app.focus.AppBarAnimatorListener
import app.focus.RateBarChangeListener
import app.focus.RateClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.velvovex.mealpal.GlideRequests
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.PortionSize
import com.velvovex.mealpal.databinding.FragmentRateMealBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.states.ModifyFavoriteState
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.getProductButtonBackground
import com.velvovex.mealpal.utils.getProductColor
import com.velvovex.mealpal.utils.getSerializableCompat
import com.velvovex.mealpal.view.ButterflyRoundButton
import com.velvovex.mealpal.viewmodel.FavoritesViewModel
import com.velvovex.mealpal.viewmodel.RateReservationViewModel
import com.velvovex.mealpal.viewmodel.RateViewModel
import com.velvovex.mealpal.viewmodel.RateViewModel.Companion.updateIfChanged
import com.velvovex.mealpal.viewmodel.RateViewModel.Describe
import timber.log.Timber

class RateFragment : MealPalFragment() {
    /**
     * These keys are used both for incoming arguments and for onSaveInstanceState, so a recreated
     * fragment reads its own saved values the same way it reads its launch arguments.
     */
    companion object {
        const val EXTRA_RESERVATION_ID = "extra_reservation_id"
        const val EXTRA_MEAL_IMAGE_URL = "extra_meal_image_url"
        const val EXTRA_MEAL_NAME = "extra_meal_name"
        const val EXTRA_RESTAURANT_ID = "extra_restaurant_id"
        const val EXTRA_RESTAURANT_NAME = "extra_restaurant_name"
        const val EXTRA_PRODUCT_TYPE = "extra_product_type"

        // Records a view's height including its vertical margins once it has been laid out.
        class LayoutHeight {
            /**
             * Stays null until the first global layout after observeLayoutHeight is called, and
             * scrollAppBar treats null as no scroll.
             */
            var measuredHeight: Int? = null
                private set

            /**
             * The listener removes itself on its first call, so only the first laid-out height is
             * kept and later size changes are not tracked. For example, a height of 120 with
             * margins of 8 and 16 records 144.
             */
            fun observeLayoutHeight(ll: ViewGroup) {
                ll.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The cast requires the view's layout params to carry margins, otherwise
                        // it throws.
                        val lp = ll.layoutParams as ViewGroup.MarginLayoutParams
                        measuredHeight = ll.height + lp.topMargin + lp.bottomMargin
                        ll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    lateinit var binding: FragmentRateMealBinding
    /**
     * Each LayoutHeight belongs to one section: remainder to secondLinearContainer, wasReady to
     * secondContainer, mealSize to firstContainer and wait to thirdContainer.
     */
    private var remainderHeight = LayoutHeight()
    internal var wasReadyHeight = LayoutHeight()
    private var mealSizeHeight = LayoutHeight()
    private val waitHeight = LayoutHeight()
    /**
     * parentViewModel and favoritesViewModel are scoped to the activity, so other fragments of
     * that activity get the same instances, while rateViewModel belongs to this fragment alone.
     */
    val parentViewModel: RateReservationViewModel by viewModels(::requireActivity)
    internal val rateViewModel: RateViewModel by viewModels()
    internal val favoritesViewModel: FavoritesViewModel by viewModels(::requireActivity)

    var reservationId: String = ""
    var mealImageUrl: String? = null
    var mealName: String? = null
    var restaurantId: String? = null
    var restaurantName: String? = null
    var productType: ProductType? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRateMealBinding.inflate(inflater, container, false)
        (savedInstanceState ?: arguments)?.run {
            reservationId = getString(EXTRA_RESERVATION_ID, null)
            mealImageUrl = getString(EXTRA_MEAL_IMAGE_URL, null)
            mealName = getString(EXTRA_MEAL_NAME, null)
            restaurantId = getString(EXTRA_RESTAURANT_ID, null)
            restaurantName = getString(EXTRA_RESTAURANT_NAME, null)
            productType = getSerializableCompat(EXTRA_PRODUCT_TYPE) as ProductType?
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_RESERVATION_ID, reservationId)
        outState.putString(EXTRA_MEAL_IMAGE_URL, mealImageUrl)
        outState.putString(EXTRA_MEAL_NAME, mealName)
        outState.putString(EXTRA_RESTAURANT_ID, restaurantId)
        outState.putString(EXTRA_RESTAURANT_NAME, restaurantName)
        outState.putSerializable(EXTRA_PRODUCT_TYPE, productType)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        println(parentViewModel)

        // The handler drops null states and states that arrive while the fragment is not visible.
        favoritesViewModel.favoriteState.collectSafety(viewLifecycleOwner, ::onModifyFavoriteState)

        runCatching {
            (Glide.with(this) as GlideRequests).load(mealImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.mealShapeImage)
        }

        // Falls back to lunch for colours and labels, matching setFavoriteIcon, which also gives
        // null the lunch icons.
        val productType = productType ?: ProductType.lunch
        val productColor = productType.getProductColor()
        binding.ratingBar.progressTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), productColor))

        binding.secondTextView.setTextColor(ContextCompat.getColor(requireContext(), productColor))
        binding.fifthTextView.setBackgroundResource(productType.getProductButtonBackground())
        binding.thirdTextView.text = getString(
            R.string.meal_is_best,
            Localization.getProductTypeLabel(requireContext(), productType).lowercase()
        )

        // Each button group receives the product type so its styling matches the colours set
        // above.
        readyButtons().forEach { it.productType = productType }
        describeButtons().forEach { it.productType = productType }
        mealSizeButtons().forEach { it.productType = productType }
        howLongButtons().forEach { it.productType = productType }

        // SRC_IN replaces the spinner's own colour with the product colour while keeping its
        // shape.
        binding.progressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(requireContext(), productColor),
                BlendModeCompat.SRC_IN
            )

        binding.fourthTextView.text =
            getString(R.string.param_from_param, mealName, restaurantName)

        binding.ratingBar.setOnRatingBarChangeListener(RateBarChangeListener(this))

        // The Done action together with the multi-line and sentence-capitalisation flags lets the
        // comment wrap over several lines while the keyboard still shows a Done key.
        with(binding.commentInput) {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        }

        // The integers 0, 1 and 2 tell a shared RateClickListener type which of the three click
        // targets fired.
        binding.secondTextView.setOnClickListener(RateClickListener(this, 0))
        binding.fifthTextView.setOnClickListener(RateClickListener(this, 1))
        binding.firstLinearContainer.setOnClickListener(RateClickListener(this, 2))

        // A tap only writes the mapped value into the view model; selection is drawn later by the
        // collected flow, so the view model, not the click, is the source of truth. A button
        // missing from the mapping writes null.
        describeButtons().forEach { button ->
            button.listener = { btn ->
                rateViewModel.describe.updateIfChanged(describeValueOf(btn))
            }
        }
        rateViewModel.describeFlow.collectSafety(viewLifecycleOwner, ::updateDescribe)
        readyButtons().forEach { button ->
            button.listener = { btn ->
                rateViewModel.mealEaten.updateIfChanged(readyValueOf(btn))
            }
        }
        rateViewModel.mealEatenFlow.collectSafety(viewLifecycleOwner, ::updateReady)
        // ninthRatingButton stores true and sixthRatingButton stores false in more2Mins.
        howLongButtons().forEach { button ->
            button.listener = { btn ->
                rateViewModel.more2Mins.updateIfChanged(
                    when (btn) {
                        binding.ninthRatingButton -> true
                        binding.sixthRatingButton -> false
                        else -> null
                    }
                )
            }
        }
        rateViewModel.more2MinsFlow.collectSafety(viewLifecycleOwner, ::updateHowLong)
        mealSizeButtons().forEach { button ->
            button.listener = { btn ->
                rateViewModel.portionSize.updateIfChanged(portionSizeOf(btn))
            }
        }
        rateViewModel.portionSizeFlow.collectSafety(viewLifecycleOwner, ::updateMealSize)

        // The fifthTextView button stays enabled only while formValid emits true; disableActions
        // can turn it off until the next emission.
        rateViewModel.formValid.collectSafety(viewLifecycleOwner) {
            binding.fifthTextView.isEnabled = it
        }

        // The initial heart comes from FavoritesViewModel.isFavorite and is skipped when there is
        // no restaurant id.
        restaurantId?.let { setFavoriteIcon(FavoritesViewModel.isFavorite(it)) }

        // Heights are recorded on the first layout pass, so the update methods below read them
        // only once they have been measured.
        remainderHeight.observeLayoutHeight(binding.secondLinearContainer)
        wasReadyHeight.observeLayoutHeight(binding.secondContainer)
        mealSizeHeight.observeLayoutHeight(binding.firstContainer)
        waitHeight.observeLayoutHeight(binding.thirdContainer)
        scrollAppBar(wasReadyHeight.measuredHeight)
    }

    /**
     * Turns off both action texts; fifthTextView can be enabled again by a later formValid
     * emission.
     */
    fun disableActions() {
        binding.secondTextView.isEnabled = false
        binding.fifthTextView.isEnabled = false
    }

    /**
     * A button is selected only when its mapped value equals the current one, so null clears the
     * whole group.
     */
    private fun updateDescribe(describe: Describe?) {
        describeButtons().forEach { button ->
            button.btnSelected = describe == describeValueOf(button)
        }
    }

    private fun describeValueOf(button: ButterflyRoundButton): Describe? = when (button) {
        binding.fifthRatingButton -> Describe.Healthy
        binding.fourthRatingButton -> Describe.ComfortFood
        binding.eleventhRatingButton -> Describe.TreatYourself
        binding.tenthRatingButton -> Describe.SuperFresh
        else -> null
    }

    private fun describeButtons() = listOf(
        binding.fifthRatingButton,
        binding.fourthRatingButton,
        binding.eleventhRatingButton,
        binding.tenthRatingButton
    )

    /**
     * For example, tapping seventhRatingButton shows thirdContainer and sets inProgress to true. A
     * later tap on eighthRatingButton shows firstContainer, hides thirdContainer and sets
     * inProgress back to false.
     */
    private fun updateReady(ready: Boolean?) {
        readyButtons().forEach { button ->
            button.btnSelected = ready == readyValueOf(button)
        }
        // A null value only refreshes the buttons and reveals nothing.
        ready ?: return
        if (ready) {
            // The visibility check makes the reveal and its scroll happen only the first time;
            // repeat answers only toggle thirdContainer and inProgress.
            if (binding.firstContainer.visibility != View.VISIBLE) {
                scrollAppBar(mealSizeHeight.measuredHeight)
                binding.firstContainer.visibility = View.VISIBLE
                rateViewModel.inProgress.value = false
            }
            binding.thirdContainer.visibility = View.GONE
            // Runs on every true answer, so inProgress is cleared even when firstContainer was
            // already visible.
            rateViewModel.inProgress.value = false
        } else {
            // Here the container is shown before the scroll starts, while the meal-size branch
            // scrolls first and then shows its container.
            if (binding.thirdContainer.visibility != View.VISIBLE) {
                binding.thirdContainer.visibility = View.VISIBLE
                scrollAppBar(waitHeight.measuredHeight)
                rateViewModel.inProgress.value = true
            }
        }
    }

    private fun readyValueOf(button: ButterflyRoundButton): Boolean? = when (button) {
        binding.eighthRatingButton -> true
        binding.seventhRatingButton -> false
        else -> null
    }

    private fun readyButtons() = listOf(binding.eighthRatingButton, binding.seventhRatingButton)

    /**
     * The parameter carries the more2Mins value: false selects sixthRatingButton, true selects
     * ninthRatingButton and null clears both. Any non-null answer reveals the meal-size section if
     * it is still hidden.
     */
    private fun updateHowLong(butterFlyCount: Boolean?) {
        howLongButtons().forEach { button ->
            button.btnSelected = when (button) {
                binding.sixthRatingButton -> butterFlyCount == false
                binding.ninthRatingButton -> butterFlyCount == true
                else -> false
            }
        }
        butterFlyCount ?: return
        if (binding.firstContainer.visibility != View.VISIBLE) {
            scrollAppBar(mealSizeHeight.measuredHeight)
            binding.firstContainer.visibility = View.VISIBLE
        }
    }

    private fun howLongButtons() = listOf(binding.sixthRatingButton, binding.ninthRatingButton)

    /**
     * Any chosen size reveals secondLinearContainer once, first scrolling by its recorded height;
     * null only clears the selection.
     */
    private fun updateMealSize(size: PortionSize?) {
        mealSizeButtons().forEach { button ->
            button.btnSelected = size == portionSizeOf(button)
        }
        size?.let {
            if (binding.secondLinearContainer.visibility != View.VISIBLE) {
                scrollAppBar(remainderHeight.measuredHeight)
                binding.secondLinearContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The order of mealSizeButtons differs from this mapping, but only membership matters because
     * every button is compared on its own.
     */
    private fun portionSizeOf(button: ButterflyRoundButton) = when (button) {
        binding.thirdRatingButton -> PortionSize.STANDARD
        binding.firstRatingButton -> PortionSize.LARGE
        binding.secondRatingButton -> PortionSize.LIGHT
        else -> null
    }

    private fun mealSizeButtons() = listOf(
        binding.secondRatingButton,
        binding.thirdRatingButton,
        binding.firstRatingButton
    )

    // Animates the app bar upwards by the given height so a newly shown section comes into view.
    internal fun scrollAppBar(value: Int?) {
        // A null or non-positive height leaves the app bar alone. For example, with an offset of 0
        // and a height of 144, the bar animates from 0 to -144 over 300 ms and slows down near the
        // end.
        val height = value ?: 0
        if (height < 1) return
        val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Both casts require appBarLayout to sit in a CoordinatorLayout with an
        // AppBarLayout.Behavior, otherwise they throw.
        val behavior: AppBarLayout.Behavior = params.behavior as AppBarLayout.Behavior
        val startScroll: Int = behavior.topAndBottomOffset
        val endScroll = startScroll - height
        // The animator is created with no values so it can be passed to AppBarAnimatorListener.
        // Its range is set with setIntValues before start.
        ValueAnimator.ofInt().apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener(
                AppBarAnimatorListener(this@RateFragment, behavior, endScroll, this@apply)
            )
            setIntValues(startScroll, endScroll)
            duration = 300
            start()
        }
    }

    /**
     * On Error the icon is reset from the favourite status stored in FavoritesViewModel and the
     * throwable is shown as a snackbar. On Success only the icon is refreshed, and InProgress
     * changes nothing.
     */
    private fun onModifyFavoriteState(finalState: ModifyFavoriteState?) {
        finalState ?: return
        if (!isVisible) return
        Timber.d("onModifyFavoriteState")
        when (finalState) {
            is ModifyFavoriteState.Error -> {
                restaurantId?.let { setFavoriteIcon(FavoritesViewModel.isFavorite(it)) }
                errorHandler.showThrowableSnackbar(
                    binding.scrollContainer,
                    finalState.error
                )
            }
            is ModifyFavoriteState.Success -> restaurantId?.let {
                setFavoriteIcon(
                    FavoritesViewModel.isFavorite(it)
                )
            }
            is ModifyFavoriteState.InProgress -> {
                // nothing to update until the request finishes
            }
        }
    }

    /**
     * Lunch, or no product type, uses the red hearts and dinner uses the purple ones. The
     * favourite flag picks the filled or stroked version.
     */
    internal fun setFavoriteIcon(favorite: Boolean) =
        binding.mealImageView.setImageResource(
            when (productType) {
                null, ProductType.lunch -> if (favorite) {
                    R.drawable.ic_heart_red_filled_butterfly
                } else {
                    R.drawable.ic_heart_red_stroke_butterfly
                }
                ProductType.dinner -> if (favorite) {
                    R.drawable.ic_heart_purple_filled_butterfly
                } else {
                    R.drawable.ic_heart_purple_stroke_butterfly
                }
            }
        )
}
