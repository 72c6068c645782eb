/*
 * Wraps an inflated text label as a round selectable button whose background and text color depend
 * on a product type and a selected flag. Assigning either productType or btnSelected restyles
 * through applyStyle, passing the other property's current value, so the two can be set in any
 * order. The initial text and size are read from XML attributes once, during construction. Clicks
 * are passed to the optional listener, with this button as the argument.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType

class ButterflyRoundButton(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    var listener: ((ButterflyRoundButton) -> Unit)? = null

    /**
     * The initializer writes the backing field without running the setter, so no style is applied
     * until productType or btnSelected is assigned.
     */
    var productType = ProductType.lunch
        set(value) {
            field = value
            applyStyle(value, btnSelected)
        }

    var btnText  : String = ""

    var btnSelected : Boolean = false
        set(value) {
            field = value
            applyStyle(productType, value)
        }

    var btnTextSize  : Int = 0

    /**
     * Each of the four type and selected pairs has its own background. The text is white when
     * selected, otherwise red for lunch or purple for dinner.
     */
    fun applyStyle(productType:ProductType, selected:Boolean) {
        roundButton.setBackgroundResource(
                when (productType) {
                    ProductType.lunch -> if (selected) {
                        R.drawable.shape_butterfly_round_button_selected
                    } else {
                        R.drawable.shape_butterfly_round_button
                    }
                    ProductType.dinner -> if (selected) {
                        R.drawable.shape_butterfly_round_button_dinner_selected
                    } else {
                        R.drawable.shape_butterfly_round_button_dinner
                    }
                }
        )

        roundButton.setTextColor(
                ContextCompat.getColor(
                        context, when (productType) {
                    ProductType.lunch -> if (selected) R.color.white else R.color.butterfly_red
                    ProductType.dinner -> if (selected) R.color.white else R.color.butterfly_purple
                }
                )
        )
    }

    /**
     * Looked up on every access; the non-null assertion throws if the inflated layout lacks this
     * id.
     */
    private val roundButton : TextView
        get() = findViewById<TextView>(R.id.tv_round_button)!!

    init {

        inflate(context, R.layout.view_butterfly_round_button, this)

        context.theme.obtainStyledAttributes(attrs, R.styleable.ButterflyRoundButton, 0, 0).apply {
            try {
                btnText = this.getString(1) ?: ""
                btnTextSize = this.getDimensionPixelSize(0, 0)
            } finally {
                recycle()
            }
        }

        roundButton.setText(this.btnText)
        // A missing attribute gives the default 0 and falls back to 16 dp; a positive value is
        // used as raw pixels.
        if (this.btnTextSize > 0) {
            roundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.btnTextSize.toFloat())
        }
        else {
            roundButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        }

        roundButton.setOnClickListener {
            listener?.let { it1 -> it1(this) }
        }
    }

    /**
     * Changes only the shown text; btnText keeps the value read at construction.
     */
    fun setText(text:String) {
        roundButton.setText(text)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
