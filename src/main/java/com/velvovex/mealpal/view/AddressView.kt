/*
 * Shows one saved address row: a type label and icon picked from a numeric address type, plus a
 * default marker. The constructor inflates the layout into itself and resolves the two tint
 * colors. Callers then set addressType and must call updateLabelAndIcon themselves, because
 * assigning the field does not refresh the views. setDefault works apart from the type and only
 * switches the icon tint and the default label's visibility.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ViewAddressBinding

class AddressView(context: Context) : ConstraintLayout(context, null, 0) {
    /**
     * Null until a caller assigns it; any value outside 0 to 3 leaves the label and icon
     * unchanged.
     */
    var addressType: Int? = null
    val binding: ViewAddressBinding
    val selectedColor: Int
    val normalIconTint: Int

    fun setDefault(isDefault: Boolean) {
        if (isDefault) {
            ImageViewCompat.setImageTintList(
                binding.typeIcon,
                ColorStateList.valueOf(selectedColor)
            )
            binding.defaultText.visibility = View.VISIBLE
        } else {
            ImageViewCompat.setImageTintList(
                binding.typeIcon,
                ColorStateList.valueOf(normalIconTint)
            )
            // INVISIBLE rather than GONE keeps the label's space, so the row does not shift when
            // toggled.
            binding.defaultText.visibility = View.INVISIBLE
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewAddressBinding.inflate(inflater, this, true)
        selectedColor = ContextCompat.getColor(context, R.color.butterfly_red)
        normalIconTint = ContextCompat.getColor(context, R.color.butterfly_light_grey)
        addressType = null
        // addressType is still null here, so no branch matches and the layout keeps its inflated
        // text and icon.
        updateLabelAndIcon()
    }

    // Address type codes: 0 work, 1 home, 2 other, 3 current location.
    fun updateLabelAndIcon() {
        when (addressType) {
            0 -> {
                binding.addressTypeText.text = context.getString(R.string.work)
                binding.typeIcon.setImageResource(R.drawable.ic_location_work)
            }
            1 -> {
                binding.addressTypeText.text = context.getString(R.string.home)
                binding.typeIcon.setImageResource(R.drawable.ic_location_home)
            }
            2 -> {
                binding.addressTypeText.text = context.getString(R.string.other)
                binding.typeIcon.setImageResource(R.drawable.ic_location_other)
            }
            3 -> {
                binding.addressTypeText.text = context.getString(R.string.current_location)
                binding.typeIcon.setImageResource(R.drawable.ic_location_current)
            }
        }
    }
}
