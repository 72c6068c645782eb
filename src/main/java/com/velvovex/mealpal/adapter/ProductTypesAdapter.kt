/*
 * Lists lunch and, if the user has dinner available, dinner as selectable rows. With
 * disableUnavailable set, a row whose subscription tags don't report delivery available is drawn
 * at half opacity with a notice. Taps on that row go to the listener's disabled callback instead
 * of the normal one. The check mark follows selectedProductType's value at bind time, so a
 * selection change needs a rebind to show.
 */
package com.velvovex.mealpal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.SubscriptionTags
import com.velvovex.mealpal.databinding.ViewMenuDetailsItemBinding
import com.velvovex.mealpal.domain.Cycle
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.BaseMenuDetailsFragment
import com.velvovex.mealpal.utils.Localization
import kotlinx.coroutines.flow.StateFlow

class ProductTypesAdapter(
        private val context: Context,
        private val selectedProductType: StateFlow<ProductType?>,
        user: MealPalUser,
        listener: BaseMenuDetailsFragment,
        private val disableUnavailable: Boolean,
        private val lunchCycle: Cycle?,
        private val dinnerCycle: Cycle?,
        private val lunchTags: SubscriptionTags?,
        private val dinnerTags: SubscriptionTags?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor takes a BaseMenuDetailsFragment and stores it under this interface type, so
     * that fragment class implements OnProductTypeSelectedListener.
     */
    private val listener: OnProductTypeSelectedListener = listener
    /**
     * listOfNotNull drops the null, giving [lunch] or [lunch, dinner]; lunch is always at position
     * 0.
     */
    private val productTypes = listOfNotNull(ProductType.lunch, if (user.dinnerAvailable()) ProductType.dinner else null)

    override fun getItemCount(): Int {
        return productTypes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ProductTypeHolder
        val productType = productTypes[position]
        // With only lunch listed, row 0 is also the last row, so its divider is hidden.
        val isLast = position == productTypes.size - 1

        // As an expression with no else branch, this compiles only while lunch and dinner cover
        // every ProductType value.
        val tags = when (productType) {
            ProductType.lunch -> lunchTags
            ProductType.dinner -> dinnerTags
        }

        // Missing tags count as "not available", so with disableUnavailable true a null tag object
        // disables the row.
        val deliveryAvailable = tags?.delivery_available ?: false
        val disabled = disableUnavailable && !deliveryAvailable

        h.binding.labelText.text = Localization.getProductTypeLabel(context, productType)
        h.productType = productType
        // Stored on the holder because the click listener reads it at tap time to choose which
        // callback to call.
        h.enabled = !disabled

        h.binding.rootLayout.setOnClickListener {
            if (h.enabled)
                h.productType?.run { listener.onProductTypeClicked(this) }
            else
                h.productType?.run { listener.onProductTypeDisabledClicked(this) }
        }

        if (disabled) {
            h.binding.labelText.alpha = 0.5f
            h.binding.noticeText.visibility = View.VISIBLE
        } else {
            h.binding.labelText.alpha = 1.0f
            h.binding.noticeText.visibility = View.GONE
        }

        // INVISIBLE, unlike GONE, keeps the icon's space, so labels stay lined up whether checked
        // or not.
        h.binding.checkIcon.visibility = if (productType == selectedProductType.value) View.VISIBLE else View.INVISIBLE
        h.binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewMenuDetailsItemBinding>(inflater, R.layout.view_menu_details_item, parent, false)
        return ProductTypeHolder(binding)
    }

    inner class ProductTypeHolder(val binding: ViewMenuDetailsItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        var productType: ProductType? = null
        var enabled: Boolean = false
    }

    interface OnProductTypeSelectedListener {

        fun onProductTypeClicked(productType: ProductType)

        fun onProductTypeDisabledClicked(productType: ProductType)

        /**
         * This adapter never calls this callback; only the other two are fired from row taps.
         */
        fun onProductTypeInfoClicked(productType: ProductType)
    }
}
