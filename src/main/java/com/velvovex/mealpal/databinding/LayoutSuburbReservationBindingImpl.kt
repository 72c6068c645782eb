/*
 * Keeps the views of a reservation card in step with three bound values: a subtitle string, a
 * product type and a ReservationRestaurant. Each setter stores its value, sets one bit in
 * _processingFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * a lock and updates only the views whose inputs changed, while bit 3 forces every group. The
 * flags start at -1 and init calls invalidateAll, so the first pass fills every view.
 */
package com.velvovex.mealpal.databinding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.ReservationRestaurant
import com.velvovex.mealpal.utils.getProductColor
import com.velvovex.mealpal.utils.loadImage
import com.velvovex.mealpal.utils.setProductTextColor

/**
 * Slots 1 to 6 of the array from mapBindings are cast to the child views handed to the superclass;
 * slot 0 is the CardView root, handled in init.
 */
class LayoutSuburbReservationBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>,
) : LayoutSuburbReservationBinding(
    bindingComponent,
    root,
    bindings[3] as TextView,
    bindings[5] as TextView,
    bindings[1] as AppCompatImageView,
    bindings[6] as RecyclerView,
    bindings[4] as TextView,
    bindings[2] as TextView,
) {
    // bit 0: subtitle, bit 1: productType, bit 2: reservationRestaurant, bit 3: invalidate all
    var _processingFlags: Long = -1

    /**
     * mapBindings collects 7 views from root, using VIEW_ID_INDEXES to place the view with id
     * meals_recycler in slot 6.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_INDEXES))

    override fun executeBindings() {
        val dirtyFlags: Long
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = _processingFlags
            _processingFlags = 0
        }
        val imageUrl = subtitle
        val reservationProductType = productType
        var bindingVariables = reservationRestaurant
        var suburbAddress: String? = null
        var product: String? = null
        // Mask 0xc covers bits 2 and 3. If reservationRestaurant is null, both strings stay null
        // and the two text views are given null text.
        if (dirtyFlags and 0xcL != 0L) {
            if (bindingVariables != null) {
                suburbAddress = bindingVariables.address
                product = bindingVariables.name
            }
        }
        if (dirtyFlags and 0xcL != 0L) {
            TextViewBindingAdapter.setText(primaryText, suburbAddress)
            TextViewBindingAdapter.setText(titleText, product)
        }
        // Mask 0xa covers bits 1 and 3. For example, a lone setProductType leaves the flags at
        // 0x2, so only this block runs and the texts and image are left untouched.
        if (dirtyFlags and 0xaL != 0L) {
            primaryText.setProductTextColor(reservationProductType)
            labelText.setProductTextColor(reservationProductType)
            secondaryText.backgroundTintList = ColorStateList.valueOf(getProductColor(secondaryText.context, reservationProductType))
        }
        // Mask 0x9 covers bits 0 and 3, so the subtitle value is what gets passed to loadImage for
        // the icon.
        if (dirtyFlags and 0x9L != 0L) {
            iconImage.loadImage(imageUrl, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (_processingFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) { _processingFlags = (1 shl 3).toLong() }
        requestRebind()
    }

    /**
     * Always false, so field changes reported here never schedule a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setSubtitle(reservationSubtitle: String?) {
        this.subtitle = reservationSubtitle
        synchronized(this) { _processingFlags = _processingFlags or (1 shl 0).toLong() }
        notifyPropertyChanged(14)
        requestRebind()
    }

    override fun setProductType(reservationProduct: ProductType?) {
        this.productType = reservationProduct
        synchronized(this) { _processingFlags = _processingFlags or (1 shl 1).toLong() }
        notifyPropertyChanged(24)
        requestRebind()
    }

    override fun setReservationRestaurant(reservationRestaurant: ReservationRestaurant?) {
        this.reservationRestaurant = reservationRestaurant
        synchronized(this) { _processingFlags = _processingFlags or (1 shl 2).toLong() }
        notifyPropertyChanged(28)
        requestRebind()
    }

    companion object {
        @JvmField
        val VIEW_ID_INDEXES = SparseIntArray()

        init {
            VIEW_ID_INDEXES.put(R.id.meals_recycler, 6)
        }
    }

    init {
        (bindings[0] as CardView).tag = null
        primaryText.tag = null
        labelText.tag = null
        iconImage.tag = null
        secondaryText.tag = null
        titleText.tag = null
        // Tagging the root with this instance under R.id.dataBinding lets the binding be found
        // again from its root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
