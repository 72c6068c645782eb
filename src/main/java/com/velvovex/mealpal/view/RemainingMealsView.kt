/*
 * Shows the member's lunch and dinner meal plans, a banner when one of them is set to cancel, and
 * a loading overlay, all read fresh from MPApp.app.identityManager each time refresh() runs.
 * refresh() counts the plans that have a cycle, fills each plan section through bindPlanSection,
 * then picks the cycle to show in the cancel banner. The buttons in those sections report to the
 * listener, and refresh() reassigns their click handlers on each call.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ViewRemainingMealsBinding
import com.velvovex.mealpal.domain.CycleAction
import com.velvovex.mealpal.domain.ProductType
import io.noties.markwon.Markwon
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class RemainingMealsView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Receives the start and cancel taps; each call names the product the tapped section belongs
     * to.
     */
    interface InteractionListener {
        fun onStartNewCycle(productType: ProductType)
        fun onCancelCycle(productType: ProductType)
    }

    private val binding: ViewRemainingMealsBinding

    /**
     * While null, the start and cancel taps do nothing.
     */
    var listener: InteractionListener? = null

    init {
        binding = ViewRemainingMealsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun refresh() {
        val mainProduct = MPApp.app.identityManager.getProduct(ProductType.lunch)
        val opProduct = MPApp.app.identityManager.getProduct(ProductType.dinner)
        // Gives 0, 1 or 2; for example, a lunch cycle with no dinner product gives 1.
        val mealPlanCount = listOf(mainProduct?.cycle, opProduct?.cycle).count { it != null }
        if (mealPlanCount == 0) {
            binding.fifthText.visibility = View.GONE
        } else {
            binding.fifthText.visibility = View.VISIBLE
        }
        // The plural text is set even when the view is hidden, so it stays current for the next
        // refresh.
        binding.fifthText.text = resources.getQuantityString(R.plurals.your_plan_plurals, mealPlanCount)
        // Lunch fills the bottom section and dinner the top one.
        bindPlanSection(ProductType.lunch, binding.bottomLayout, binding.fourthText, binding.thirdText, binding.ninthText)
        bindPlanSection(ProductType.dinner, binding.topLayout, binding.secondText, binding.firstText, binding.eighthText)

        // Lunch takes precedence over dinner when both cycles are being cancelled
        val cancelledProduct = mainProduct
                ?.takeIf { it.cycle?.action == CycleAction.cancel }
                ?: opProduct
                ?.takeIf { it.cycle?.action == CycleAction.cancel }
        val cycle = cancelledProduct?.cycle

        if (cycle != null) {
            binding.sectionLayout.visibility = View.VISIBLE
            // endDate must be in "yyyy-MM-dd" form, or LocalDate.parse throws; it is shown as a
            // short month name followed by day and year.
            val date = LocalDate.parse(cycle.endDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            binding.seventhText.text = context.getString(R.string.your_account_will_cancel_on, DateTimeFormatter.ofPattern("MMM d, yyyy").format(date))

            binding.sixthText.setOnClickListener {
                // Compares the product objects: a cancelled lunch reports lunch, and anything else
                // reports dinner.
                listener?.onCancelCycle(if (cancelledProduct == mainProduct) ProductType.lunch else ProductType.dinner)
            }
        } else {
            binding.sectionLayout.visibility = View.GONE
        }
    }

    /**
     * Hides the whole section when the product has no cycle; otherwise fills the description, the
     * days left and the start button.
     */
    private fun bindPlanSection(productType: ProductType, cl: ConstraintLayout, description: TextView, daysLeft: TextView, start: TextView) {
        val product = MPApp.app.identityManager.getProduct(productType)
        if (product?.cycle != null) {
            val planShortDescriptionMarkdown = product.cycle?.planShortDescriptionMarkdown
            cl.visibility = View.VISIBLE
            // A null or empty description hides both the description and the days-left text.
            if (TextUtils.isEmpty(planShortDescriptionMarkdown)) {
                description.visibility = View.GONE
                daysLeft.visibility = View.GONE
            } else {
                val markwon = Markwon.create(context)
                description.visibility = View.VISIBLE
                description.text = markwon.toMarkdown(planShortDescriptionMarkdown ?: "")
                daysLeft.visibility = View.VISIBLE
                // A negative day count shows the expired text; zero or more fills days_left with
                // that count.
                daysLeft.text = if (MPApp.app.identityManager.getDaysUntilCycleEnd(productType) < 0) {
                    daysLeft.context.getString(R.string.expired)
                } else
                    daysLeft.context.getString(R.string.days_left, MPApp.app.identityManager.getDaysUntilCycleEnd(productType))
            }
            // The start button shows only when the cached product's actions contain "start_cycle";
            // a missing product counts as false.
            val cycleAvailable = MPApp.app.identityManager.cache.productForType(productType)?.actions?.contains("start_cycle") == true
            if (cycleAvailable) {
                start.visibility = View.VISIBLE
                start.setOnClickListener { listener?.onStartNewCycle(productType) }
            } else {
                start.visibility = View.GONE
            }
        } else {
            cl.visibility = View.GONE
        }
    }

    /**
     * Controls only the overlay; the sections keep their content while it shows.
     */
    fun setLoading(loading: Boolean) {
        binding.firstFrame.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
