/*
 * Runs the savings screen by binding a SavingsViewModel to the activity_savings layout and
 * reacting to three of its flows. The events flow closes the screen, shows errors or opens a share
 * sheet. The settings flow rebuilds one cell per savings level. The savings state flow animates
 * the progress bar toward the current level's upper limit. The activity registers itself with
 * AppTracker in onCreate and unregisters in onDestroy only if it is still the tracked screen.
 */
package com.velvovex.mealpal.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.app.ShareCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.AppTracker
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.SavingsSettings
import com.velvovex.mealpal.api.response.UserSavings
import com.velvovex.mealpal.databinding.ActivitySavingsBinding
import com.velvovex.mealpal.databinding.CellSavingBinding
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.applyActivityTheme
import com.velvovex.mealpal.utils.boldMarkdown
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.recycler.CellUtils
import com.velvovex.mealpal.viewmodel.SavingsViewModel
import kotlinx.coroutines.flow.onEach

class ActivitySavings : FragmentActivity() {
    val viewModel: SavingsViewModel by viewModels()
    lateinit var binding: ActivitySavingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before any flow is collected, because updateList and
        // updateProgress read the lateinit binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_savings)
        binding.setViewModel(viewModel)
        // With the activity as lifecycle owner, observable values in the layout's binding
        // expressions update while the screen is active.
        binding.lifecycleOwner = this
        viewModel.events.onEach(::processEvent).collectSafety(this)
        viewModel.settings.onEach(::updateList).collectSafety(this)
        viewModel.savingsState.onEach(::updateProgress).collectSafety(this)
        applyActivityTheme()
        LogTag.Savings.View.log()
        AppTracker.getInstance().trackedScreen = this
    }

    private fun processEvent(event: SavingsViewModel.Event) {
        when (event) {
            is SavingsViewModel.Event.Close -> { finish() }
            is SavingsViewModel.Event.Error -> {
                MPApp.appComponent.getErrorHandler().showError(this, event.cause, null)
            }
            is SavingsViewModel.Event.Share -> {
                // The share text takes the formatted total from the current savings state and
                // falls back to an empty string when no state has arrived yet.
                val amount = viewModel.savingsState.value?.first?.formatted_total_amount.orEmpty()
                ShareCompat.IntentBuilder(this)
                    .setText(getString(R.string.share_savingstext, amount, event.link))
                    .setType("text/plain")
                    .setChooserTitle(getText(R.string.share_your_link))
                    .startChooser()
            }
        }
    }

    /**
     * A null settings value leaves the existing cells in place, and non-null settings replace them
     * with one Cell per level, in list order.
     */
    private fun updateList(settings: SavingsSettings?) {
        if (settings != null) {
            with(CellUtils) { binding.cells.clearCells() }
            val cells = binding.cells
            val items = settings.levels.map(::Cell)
            with(CellUtils) { cells.clearCells() }
            for (cell in items) {
                // Passing true attaches each inflated cell to the cells container, and the null
                // argument means no custom DataBindingComponent.
                val cellBinding = DataBindingUtil.inflate<CellSavingBinding>(
                    LayoutInflater.from(cells.context), cell.layoutId, cells, true, null
                )
                cell.bindToLifecycle(cellBinding, this)
                cellBinding.lifecycleOwner = this
                // the binding is kept on its root view
                cellBinding.root.tag = cellBinding
            }
        }
    }

    /**
     * The bar is scaled to 1000 steps, for example 2500 cents saved against a 10000-cent upper
     * limit gives 0.25 × 1000 = 250, animated from 0 over one second. A null state or null level
     * changes nothing, and values above 1000 are clamped by ProgressBar to its max.
     */
    private fun updateProgress(state: Pair<UserSavings, SavingsSettings.Level?>?) {
        state?.let { (savings, level) ->
            if (level != null) {
                binding.progressBar.max = 1000
                val progress = (savings.total_amount_cents.toFloat()/level.upper_limit_amount_cents.toFloat())*1000f
                val animator = ValueAnimator.ofInt(NONE, progress.toInt())
                // Below one step, such as zero savings, the bar is set to 1 without animation so a
                // sliver stays visible, and the animator is never started.
                if (progress < 1f) {
                    binding.progressBar.progress = 1
                } else {
                    animator.addUpdateListener { binding.progressBar.progress = it.animatedValue as Int }
                    animator.duration = 1000
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.start()
                }
            }
        }
    }

    object ViewUtils {
        @JvmStatic
        fun toSpannable(text: String?) : SpannableString? {
            return text?.let(::boldMarkdown)
        }
    }

    override fun onDestroy() {
        // The tracker is cleared only while it still points at this instance, so a screen that
        // registered later stays tracked.
        if (AppTracker.getInstance().trackedScreen == this) {
            AppTracker.getInstance().trackedScreen = null
        }
        super.onDestroy()
    }

    /**
     * Each Cell binds one savings level into the cell_saving layout under the given lifecycle
     * owner.
     */
    class Cell(val level: SavingsSettings.Level) : BindingCell<CellSavingBinding> {
        override val layoutId: Int = R.layout.cell_saving

        override fun bindToLifecycle(binding: CellSavingBinding, lifecycleOwner: LifecycleOwner) {
            binding.setLevel(level)
            binding.lifecycleOwner = lifecycleOwner
        }
    }

    private companion object {
        /**
         * NONE is the starting value of the progress animation.
         */
        private const val NONE = 0
    }
}
