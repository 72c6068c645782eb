/*
 * Shows when the next meal plan cycle starts and which plan it is, with an optional change button
 * that reports the product type to a listener. bindProduct fills the inflated binding from a
 * Product in two passes. The next-plan pass sets the start date, title and button. A donated-cycle
 * hold then overrides those views with a description, its own start date and a red background.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ViewNextPlanBinding
import com.velvovex.mealpal.domain.Product
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.utils.Localization
import io.noties.markwon.Markwon
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class NextPlan : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs, DEFAULT_FLAGS) {
        val inflater = LayoutInflater.from(context)

        binding = ViewNextPlanBinding.inflate(inflater, this, true)
    }

    val binding: ViewNextPlanBinding

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    fun bindProduct(
        productType: ProductType,
        showChangeButton: Boolean,
        product: Product,
        listener: InteractionListener
    ) {
        // The user-country locale applies only to the long date format below.
        val locale = Localization.getLocaleForCountry(MPApp.app.userCountry)

        if (null != product.cycle?.nextPlan) {
            // The next cycle begins the day after the hold's last day, or the day after the
            // cycle's end date when there is no hold. For example, a last day on the 14th gives a
            // start on the 15th.
            val start = if (product.hold != null) {
                LocalDate.parse(product.hold?.lastDay, DateTimeFormatter.ofPattern("yyyy-MM-dd")).plusDays(
                    1
                )
            } else {
                LocalDate.parse(product.cycle?.endDate, DateTimeFormatter.ofPattern("yyyy-MM-dd")).plusDays(
                    1
                )
            }

            binding.startsAtText.text = context.getString(
                R.string.next_cycle_starts_at,
                DateTimeFormatter.ofPattern("MMMM d, yyyy", locale).format(start))

            // Doubling every asterisk turns single-asterisk emphasis into bold, so "*Pro* plan"
            // renders Pro in bold. A missing cycle, next plan or formatted title throws here.
            Markwon.create(context).setMarkdown(
                binding.planNameText,
                product.cycle!!.nextPlan!!.formattedTitle!!.replace("*", "**")
            )

            if (showChangeButton) {
                binding.changeButton.visibility = View.VISIBLE
                binding.changeButton.setOnClickListener {
                    listener.onNextPlanClicked(productType)
                }
            } else {
                binding.changeButton.visibility = View.GONE
            }
        }
        // Runs after the next-plan pass, so for a donated cycle it hides the button and plan name
        // even if that pass made them visible.
        if (product.hold?.reason != null && product.hold?.reason == "donate_a_cycle") {
            if (product.cycle != null) {
                binding.changeButton.visibility = View.GONE
                binding.planNameText.visibility = View.GONE

                binding.donatedDescription.visibility = View.VISIBLE
                    // Here the start is the hold's first day itself, shown as a short month and
                    // day without the user-country locale.
                    var start = LocalDate.parse(product.hold?.firstDay, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                binding.startsAtText.text = context.getString(
                    R.string.next_cycle_starts_at,
                    DateTimeFormatter.ofPattern("MMM d").format(start))

                binding.donatedDescription.text = product.cycle?.nextCycleStartDetails
                // Nothing in bindProduct restores visibilities or the background, so a view bound
                // again with another product keeps what this branch set.
                setBackgroundColor(ContextCompat.getColor(context, R.color.butterfly_red_blink))
            }
        }
    }

    interface InteractionListener {
        fun onNextPlanClicked(productType: ProductType)
    }
}
