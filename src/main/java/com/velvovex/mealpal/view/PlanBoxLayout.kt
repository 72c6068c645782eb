/*
 * Renders an upsell box for lunch or dinner. bindPlan shows the box only when a price is given,
 * picks a background by product type, and fills title and message from a stored upsell plan or
 * from price-based defaults. The see button reports the product type to whatever listener is set,
 * and a separate loading overlay is toggled on its own.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ViewPlanBoxBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.utils.applyVisibility

class PlanBoxLayout : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs, DEFAULT_FLAGS) {
        val inflater = LayoutInflater.from(context)

        binding = ViewPlanBoxBinding.inflate(inflater, this, true)
    }

    val binding: ViewPlanBoxBinding

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var listener : PlanBoxInteractionListener? = null

    fun bindPlan(productType: ProductType, price: String?, defaultSubtitle: String?) {

        // A null price hides the whole box and skips all binding below.
        binding.root.applyVisibility(price != null, false)
        if (price != null) {

            // A stored upsell title and subtitle take priority; the price appears only in the
            // fallback title string.
            val plan = MPApp.app.sharedPrefsManager.recoverUpsell()

            // Every product type other than lunch gets the dinner background and dinner title.
            if (productType == ProductType.lunch) {
                background = ContextCompat.getDrawable(context, R.drawable.background_plan_box_lunch)

                binding.titleText.text = plan?.title ?: context.resources.getString(R.string.lunch_for_as_little_as, price)
            } else {
                background = ContextCompat.getDrawable(context, R.drawable.background_plan_box_dinner)

                binding.titleText.text = plan?.title ?: context.resources.getString(R.string.dinner_for_as_little_as, price)
            }

            binding.messageText.text = plan?.subtitle ?: defaultSubtitle

            // The listener is read at click time, so it can be assigned after binding.
            binding.seeButton.setOnClickListener {
                listener?.onPlanBoxClicked(productType)
            }
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.loadingContainer.applyVisibility(visible, false)
    }

    interface PlanBoxInteractionListener {
        fun onPlanBoxClicked(productType: ProductType)
    }
}
