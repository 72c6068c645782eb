/*
 * Shows one address type as a label and an icon, chosen by an int XML attribute, and recolors both
 * when selected. init reads the attribute once and picks the matching string and drawable.
 * setSelected then swaps the tints between the selected red and the normal greys, and passes the
 * state on to View.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.velvovex.mealpal.R

class AddressTypeView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Stays null when the view is built without attributes; no branch below matches then, and the
     * inflated layout is left unchanged.
     */
    private var addressType: Int? = null

    /**
     * The three colors are read once at construction and reused by every setSelected call.
     */
    val selectedColor = ContextCompat.getColor(context, R.color.butterfly_red)
    val normalTextColor = ContextCompat.getColor(context, R.color.butterfly_dark_grey)
    val normalIconTint = ContextCompat.getColor(context, R.color.butterfly_light_grey)

    init {
        View.inflate(context, R.layout.view_address_type, this)
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AddressTypeView, 0, 0)
            try {
                // Reads index 0 of the AddressTypeView styleable; if the attribute is absent, the
                // default 0 selects the work label and icon.
                addressType = typedArray.getInt(0, 0)
            } finally {
                typedArray.recycle()
            }
        }

        // 0 = work, 1 = home, 2 = other
        when (addressType) {
            0 -> {
                findViewById<TextView>(R.id.tv_address_type_name).text =
                    context.getString(R.string.work)
                findViewById<ImageView>(R.id.iv_address_type_icon).setImageResource(R.drawable.ic_location_work)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_address_type_name).text =
                    context.getString(R.string.home)
                findViewById<ImageView>(R.id.iv_address_type_icon).setImageResource(R.drawable.ic_location_home)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_address_type_name).text =
                    context.getString(R.string.other)
                findViewById<ImageView>(R.id.iv_address_type_icon).setImageResource(R.drawable.ic_location_other)
            }
        }


    }

    /**
     * Selected state gives both the icon and the text the red color; otherwise the icon gets the
     * light grey and the text the dark grey. The super call keeps View's own selected state in
     * step.
     */
    override fun setSelected(selected: Boolean) {
        if (selected) {
            ImageViewCompat.setImageTintList(
                findViewById<ImageView>(R.id.iv_address_type_icon),
                ColorStateList.valueOf(selectedColor)
            )
            findViewById<TextView>(R.id.tv_address_type_name).setTextColor(selectedColor)
        } else {
            ImageViewCompat.setImageTintList(
                findViewById<ImageView>(R.id.iv_address_type_icon),
                ColorStateList.valueOf(normalIconTint)
            )
            findViewById<TextView>(R.id.tv_address_type_name)
                .setTextColor(ColorStateList.valueOf(normalTextColor))
        }
        super.setSelected(selected)
    }
}
