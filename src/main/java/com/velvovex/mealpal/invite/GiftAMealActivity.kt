/*
 * Runs the gift-a-meal screen: a pager of onboarding pages with its dots indicator, a message
 * input, a row of dots showing used tickets, and dialogs driven by view-model events. onCreate
 * binds the layout, links the pager to the view model, and subscribes to three view-model flows.
 * processEvent turns each event into a CommonDialogV2 dialog plus log calls, and the
 * Congratulations and Close events end the activity. The binding field is set first in onCreate,
 * because the flow callbacks and the focus listener all read it.
 */
package com.velvovex.mealpal.invite

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityGiftAMealBinding
import com.velvovex.mealpal.databinding.CellFreeMealDotBinding
import com.velvovex.mealpal.databinding.CellGiftAMealPageBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.onboarding.OnboardingPages
import com.velvovex.mealpal.utils.applyActivityTheme
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.tbuonomo.viewpagerdotsindicator.attacher.ViewPager2Attacher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GiftAMealActivity : AppCompatActivity() {
    private val viewModel by viewModels<GiftAMealViewModel>()
    private lateinit var binding: ActivityGiftAMealBinding
    /**
     * Makes ClickEmailBox log only on the first focus gain for this activity instance; a recreated
     * activity starts again at false.
     */
    private var emailBoxClicked = false

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        // The job runs on lifecycleScope, so the delayed scroll is cancelled if the activity is
        // destroyed. The scroll also runs when focus is lost.
        lifecycleScope.launch {
            if (hasFocus && !emailBoxClicked) {
                LogTag.GAMPage.ClickEmailBox.log()
                emailBoxClicked = true
            }
            // wait a moment before scrolling
            delay(200)
            // scroll to the bottom of the view
            binding.scrollContainer.fullScroll(View.FOCUS_DOWN)
        }
    }

    private suspend fun processEvent(event: GiftAMealViewModel.Event) {
        when (event) {
            GiftAMealViewModel.Event.AlreadySent -> {
                LogTag.GAMAlreadySent.View.log()
                // show suspends until the dialog closes and returns the tap. Because processEvent
                // runs inside onEach, the next event is not handled until this dialog is
                // dismissed.
                val tap = CommonDialogV2.show(
                    activity = this,
                    icon = ContextCompat.getDrawable(this, R.drawable.ic_no_avail_credist),
                    title = getString(R.string.got_a_lunch_pal),
                    subtitle = getString(R.string.Gift_a_meal_already_sent),
                    topButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, getString(R.string.send_to_another_friend).uppercase()),
                    bottomButton = null
                )
                when (tap) {
                    CommonDialogV2.Tap.ButtonTop -> LogTag.GAMAlreadySent.ClickSentToAnotherFriend.log()
                    else -> LogTag.GAMAlreadySent.ClickClose.log()
                }
            }

            GiftAMealViewModel.Event.MealTicketSent -> {
                LogTag.GAMAlreadySent.View.log()
                // Same flow as AlreadySent, with a different title and subtitle, and the same view
                // tag and tap logging.
                val tap = CommonDialogV2.show(
                    activity = this,
                    icon = ContextCompat.getDrawable(this, R.drawable.ic_no_avail_credist),
                    title = getString(R.string.oops),
                    subtitle = getString(R.string.Gift_a_meal_already_sent_meal),
                    topButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, getString(R.string.send_to_another_friend).uppercase()),
                    bottomButton = null
                )
                when (tap) {
                    CommonDialogV2.Tap.ButtonTop -> LogTag.GAMAlreadySent.ClickSentToAnotherFriend.log()
                    else -> LogTag.GAMAlreadySent.ClickClose.log()
                }
            }

            is GiftAMealViewModel.Event.Congratulations -> {
                // The tap result is ignored, so finish runs after the dialog closes, whatever was
                // tapped.
                CommonDialogV2.show(
                    activity = this,
                    icon = ContextCompat.getDrawable(this, R.drawable.ic_congratulations),
                    title = getString(R.string.Congrats).uppercase(),
                    subtitle = getString(R.string.Youre_sent_all_gifts, event.ticketCount.toString()),
                    topButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, getString(R.string.Go_to_kitchen).uppercase()),
                    bottomButton = null
                )
                finish()
            }

            is GiftAMealViewModel.Event.Error -> {
                // The error handler from the app component gets this activity as the host for
                // showing the cause.
                MPApp.getOrBuildAppComponent().getErrorHandler().showError(this, event.cause, null)
            }

            GiftAMealViewModel.Event.Close -> {
                LogTag.GAMPage.SwipeToClose.log()
                finish()
            }
        }
    }

    private fun updateDots(remaining: Int) {
        // Draws sendQuota dots, and dot i is filled when i + remaining < count. For example, with
        // quota 3 and remaining 1, dots 0 and 1 are filled and dot 2 is empty. If remaining is at
        // least count, no dot is filled, and a quota of 0 gives an empty list.
        val count = viewModel.sendQuota
        // Each emission replaces the whole adapter instead of updating the existing cells.
        binding.itemsList.adapter = StaticRecyclerAdapter(
            (0 until count).map {
                DotCell(
                    filled = it + remaining < count
                )
            },
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_a_meal)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Keeps one page on each side of the current page created and bound.
        binding.pager.offscreenPageLimit = 1
        // The pages follow the declaration order of OnboardingPages. onPageSelected indexes the
        // same values() array, so each position maps back to the page shown there.
        binding.pager.adapter = StaticRecyclerAdapter(OnboardingPages.values().map { Cell(it) }, this)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onboardingPages = OnboardingPages.values()[position]
            }
        })

        binding.messageInput.setOnFocusChangeListener { _, hasFocus -> onEmailFocusChanged(hasFocus) }

        // Runs after the pager adapter is set, so the indicator can read the page count.
        ViewPager2Attacher().setup(binding.dotsIndicator, binding.pager)

        viewModel.eventFlow.onEach { processEvent(it) }.collectSafety(this)

        viewModel.sendingFlow.onEach {
            // The emitted value is not used; every sending emission hides the keyboard.
            binding.messageInput.hideKeyboard()
        }.collectSafety(this)

        viewModel.remainingTickets.onEach {
            updateDots(it)
        }.collectSafety(this)

        LogTag.GAMPage.View.log()
    }

    override fun onStart() {
        super.onStart()
        applyActivityTheme()
    }
    /**
     * The page is assigned in bindToLifecycle; bind does nothing beyond the default.
     */
    class Cell(private val page: OnboardingPages) : BindingCell<CellGiftAMealPageBinding> {
        override val layoutId: Int = R.layout.cell_gift_a_meal_page

        override fun bind(binding: CellGiftAMealPageBinding) {
            super.bind(binding)
        }

        override fun bindToLifecycle(binding: CellGiftAMealPageBinding, lifecycleOwner: LifecycleOwner) {
            binding.page = page
        }
    }

    class DotCell(private val filled: Boolean) : BindingCell<CellFreeMealDotBinding> {
        override val layoutId: Int = R.layout.cell_free_meal_dot

        override fun bind(binding: CellFreeMealDotBinding) {
            super.bind(binding)
        }

        override fun bindToLifecycle(binding: CellFreeMealDotBinding, lifecycleOwner: LifecycleOwner) {
            // Filled dots show the drawable's own colours, and empty dots are tinted light grey.
            binding.dotView.setImageResource(if (filled) R.drawable.checkmark_filled else R.drawable.checkmark_empty)
            with(binding.dotView) {
                // The tint is set in both branches, so a null value clears any tint that was
                // already on the view.
                imageTintList = if (filled) null else ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey))
            }
        }
    }

}
