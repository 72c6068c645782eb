/*
 * Runs the post-cancellation feedback screen, where the user rates from 0 to 10, may add a
 * comment, and can submit it or reactivate the plan. The product type from the launching intent
 * drives both the logging and the reactivation call. Button taps go to CancelFeedbackViewModel,
 * and the activity watches its error and state flows to show errors, toggle the progress view, or
 * return to PlanActivity. A rating can come from dragging the seek bar or tapping a number label.
 * Either path goes through showRatingControls, so submit stays disabled until the user has
 * interacted with the rating.
 */
package com.velvovex.mealpal.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.AppTracker
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.PlanActivity
import com.velvovex.mealpal.databinding.ActivityCancelFeedbackBinding
import com.velvovex.mealpal.domain.CycleAction
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.viewmodel.CancelFeedbackViewModel
import kotlinx.coroutines.flow.onEach
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class CancelFeedbackActivity : AppCompatActivity() {

    lateinit var binding: ActivityCancelFeedbackBinding
    val viewModel: CancelFeedbackViewModel by viewModels()

    var productType: ProductType = ProductType.lunch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_feedback)
        MPApp.get()
        AppTracker.instance.trackedScreen = this
        // The launching intent must carry PRODUCT_TYPE. A missing extra is null, and the cast to
        // the non-null ProductType then throws, so the screen cannot open without it.
        productType = intent.getSerializableExtra("PRODUCT_TYPE") as ProductType

        LogTag.CancelFeedback.View(productType = productType).log()

        binding.submitFeedbackButton.setOnClickListener {
            // The seek bar's progress is always within 0 to 10 because max is set below. A blank
            // comment field is sent as an empty string, and the string is null only if the field's
            // text is null.
            viewModel.submitFeedback(binding.seekBar.progress, binding.etComments.text?.toString())
        }

        binding.reactivateAccountButton.setOnClickListener {
            viewModel.reactivateAccount(productType)
        }

        viewModel.errors.onEach { error ->
            MPApp.app.errorHandler.showError(
                this,
                error
            ) { _, _ -> }
        }.collectSafety(this)

        viewModel.state.onEach { state ->
            when (state) {
                CancelFeedbackViewModel.State.Loading -> {
                    binding.progressView.visibility = View.VISIBLE
                }
                CancelFeedbackViewModel.State.Normal -> {
                    binding.progressView.visibility = View.INVISIBLE
                }
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing PlanActivity
                // in the task, which includes this one, instead of stacking a new copy on top.
                CancelFeedbackViewModel.State.ShouldClose -> {
                    startActivity(
                        Intent(this, PlanActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    )
                }
            }
        }.collectSafety(this)

        // Ten steps give the eleven values 0 to 10, matching the num0Label to num10Label shortcuts
        // below.
        binding.seekBar.max = 10
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Logging only when the finger lifts records one event per drag, not one for every
            // intermediate progress change.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    LogTag.CancelFeedback.ClickRating(productType = productType, rating = seekBar.progress)
                        .log()
                }
            }
        })

        // If there is no product for this type, onCreate stops here, so the code after this line
        // runs only when a product exists.
        val product = MPApp.getOrBuildAppComponent().getIdentityManager().getProduct(productType) ?: return
        val cycle = product.cycle
        val nextPlan = cycle?.nextPlan

        // The end-date subheader is shown only for a cycle whose action is cancel and that has no
        // next plan. endDate must be in yyyy-MM-dd form, or LocalDate.parse throws.
        if (cycle?.action == CycleAction.cancel && nextPlan == null) {
            val endDate = LocalDate.parse(
                cycle.endDate,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
            // "d MMM yyyy" drops the leading zero from the day and uses a short month name in the
            // device's default locale.
            val endDateString = DateTimeFormatter.ofPattern("d MMM yyyy").format(endDate)

            binding.subheaderText.text = getString(R.string.cancel_date, endDateString)
        }

        binding.num0Label.setOnClickListener { updateRating(0) }
        binding.num1Label.setOnClickListener { updateRating(1) }
        binding.num2Label.setOnClickListener { updateRating(2) }
        binding.num3Label.setOnClickListener { updateRating(3) }
        binding.num4Label.setOnClickListener { updateRating(4) }
        binding.num5Label.setOnClickListener { updateRating(5) }
        binding.num6Label.setOnClickListener { updateRating(6) }
        binding.num7Label.setOnClickListener { updateRating(7) }
        binding.num8Label.setOnClickListener { updateRating(8) }
        binding.num9Label.setOnClickListener { updateRating(9) }
        binding.num10Label.setOnClickListener { updateRating(10) }
        binding.seekBarLine.setOnTouchListener { _, _ ->
            showRatingControls()
            // Returning false leaves the touch unconsumed, so it keeps its normal dispatch after
            // the controls are revealed.
            false
        }

        // These locals are captured by the layout listener, which is never removed and so runs on
        // every layout pass. The flag makes every pass after the first a no-op.
        var isFirstLayout = true
        var originalBtnWidth = 0

        // Measures the number labels once, on the first layout pass.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            if (isFirstLayout) {
                isFirstLayout = false
                originalBtnWidth = binding.num0Label.width
            }
        }
    }

    override fun onDestroy() {
        val tracker = AppTracker.instance

        // The tracked screen is cleared only while it still points here, so a screen that
        // registered itself later is not wiped out.
        if (tracker.trackedScreen == this) {
            tracker.trackedScreen = null
        }

        super.onDestroy()
    }

    /**
     * The empty body without a super call turns off the back button, so the user leaves only
     * through the view model's actions.
     */
    override fun onBackPressed() {
    }

    /**
     * Setting progress in code does not fire onStopTrackingTouch, so the rating is logged here to
     * get one ClickRating per label tap.
     */
    fun updateRating(rating: Int) {
        binding.seekBar.progress = rating
        LogTag.CancelFeedback.ClickRating(productType = productType, rating = rating).log()
        showRatingControls()
    }

    /**
     * Swaps the placeholder line for the real seek bar and enables submit, so feedback can only be
     * sent after a rating interaction.
     */
    fun showRatingControls() {
        binding.seekBar.visibility = View.VISIBLE
        binding.seekBarLine.visibility = View.GONE
        binding.submitFeedbackButton.isEnabled = true
    }
}
