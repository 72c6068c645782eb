/*
 * Floating button whose visibility follows whether a current address exists, and whose icon and
 * tint follow the address type and selected product. bindAddress drives the state, and
 * setAddressType maps each AddressType to its icon.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.AddressType
import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.utils.getProductColor
import java.util.Locale

class RecenterButton : FloatingActionButton {

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    )

    private fun setAddressType(type: AddressType) {
        @DrawableRes val drawableRes =
            when (type) {
                AddressType.HOME -> R.drawable.ic_recenter_home
                AddressType.WORK -> R.drawable.ic_recenter_work
                AddressType.OTHER -> R.drawable.ic_recenter_other
                // Current-location and suburb addresses share the enabled current-location icon.
                AddressType.CURRENT,
                AddressType.SUBURB -> R.drawable.ic_recenter_current_loc_enabled
            }

        setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
    }

    fun bindAddress(currentAddress: Filter.Address?, selectedProduct: ProductType?) {
        if (null == currentAddress) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE

            show()

            // With an address but no product, the button is shown while its icon and tint keep
            // their previous values.
            if (null == selectedProduct) {
                return
            }

            // The stored type is upper-cased with Locale.US to match the enum name, so "work"
            // becomes WORK and the work icon. A null type, or a name outside AddressType, throws.
            setAddressType(AddressType.valueOf(currentAddress.type!!.toUpperCase(Locale.US)))
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, selectedProduct.getProductColor()))
        }
    }
}
