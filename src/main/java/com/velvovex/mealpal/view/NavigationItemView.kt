/*
 * Builds a tappable navigation row by inflating a layout into itself and applying left-icon, label
 * and right-icon resource ids read from XML attributes once during construction. The child views
 * are looked up again on every property access, and click listeners go to the inner container
 * instead of this outer layout.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.velvovex.mealpal.R

class NavigationItemView(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs) {

    var leftIconId: Int? = null
    var labelId: Int? = null
    var rightIconId: Int? = null

    val container: View
        get() = findViewById<View>(R.id.cl_niv)

    val leftIcon: ImageView
        get() = findViewById<ImageView>(R.id.iv_left_icon)

    val label: TextView
        get() = findViewById<TextView>(R.id.tv_label)

    val rightIcon: ImageView
        get() = findViewById<ImageView>(R.id.iv_right_icon)

    init {
        inflate(context, R.layout.butterfly_navigation_item, this)

        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.NavigationItemView,
                0, 0
            )

            try {
                // Positions 0, 1 and 2 index the NavigationItemView styleable array. A missing
                // icon yields 0, and a missing label falls back to the empty-string resource.
                leftIconId = typedArray.getResourceId(1, 0)
                labelId = typedArray.getResourceId(0, R.string.empty_string)
                rightIconId = typedArray.getResourceId(2, 0)
            } finally {
                typedArray.recycle()
            }
        }

        leftIconId?.let {
            leftIcon.setImageResource(it)
        }
        labelId?.let {
            label.setText(it)
        }
        rightIconId?.let {
            rightIcon.setImageResource(it)
        }
    }

    /**
     * Routes the listener to the inflated container, so taps register on the row's own clickable
     * area.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }

}
