package com.velvovex.mealpal.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.velvovex.mealpal.R
import java.lang.reflect.Field

/**
 * BottomNavigationView doesn't provide flexibility enough to customize the
 * bottom navigation's content.
 * As a workround, get the BottomNavigationMenuView by reflection, and add the
 * additional view to each items reside in the BottomNavigationMenuView.
 *
 * 1. Subclass from BottomNavigationView.
 * 2. Get the BottomNavigationMenuView (by reflection).
 * 3. Inflate the layout given by the styleable attribute into a new view for
 * each item, and add it into each item container of the BottomNavigationMenuView.
 */
class AdvancedBottomNavigationView(context: Context, attrs: AttributeSet) :
    BottomNavigationView(context, attrs) {
    val menuView: BottomNavigationMenuView

    init {
        // The field named "menuView" on NavigationBarView is tried first; if that lookup throws,
        // "mMenuView" on BottomNavigationView is used. If neither exists, construction fails with
        // NoSuchFieldException.
        val menuViewField: Field = try {
            NavigationBarView::class.java.getDeclaredField("menuView")
        } catch (e: Exception) {
            BottomNavigationView::class.java.getDeclaredField("mMenuView")
        }
        menuViewField.isAccessible = true
        val obj = menuViewField[this]
        // Throws ClassCastException if the field holds another type.
        menuView = obj as BottomNavigationMenuView

        // Index 0 is the action layout, -1 when unset; inflating -1 below throws once there is at
        // least one item.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.advanced_bottom_navigation_bar)
        // Obtain the action layout
        val actionLayoutId = typedArray.getResourceId(0, -1)
        // Recycle the TypedArray, prepare for reuse
        typedArray.recycle()
        val itemCount = menuView.childCount
        // Assumes the bar spans the whole screen. E.g. 1080 px / 4 items = 270 px. With no items
        // this divides by zero.
        val itemWidth = Resources.getSystem().displayMetrics.widthPixels / itemCount
        // Uses system density, not this context's. At density 2.75, 12 dp is 33 px and 7 dp is 19
        // px.
        val topMargin =
            (12 * Resources.getSystem().displayMetrics.density).toInt()
        val startOffset =
            (7 * Resources.getSystem().displayMetrics.density).toInt()
        for (i in 0 until itemCount) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView
            // Create the additional view
            val actionView =
                View.inflate(this.context, actionLayoutId, null) as FrameLayout
            // Default: hidden
            actionView.visibility = View.GONE
            actionView.minimumWidth =
                (18 * Resources.getSystem().displayMetrics.density).toInt()
            // Set the layout params for the new view.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Align the view to the start of the item; the margins place it.
            params.gravity = Gravity.START
            // Set margin for the view
            params.setMargins(itemWidth / 2 + startOffset, topMargin, 0, 0)
            // The start margin puts the view just past the item's centre, e.g. 270 / 2 + 19 = 154
            // px from the item's start.
            itemView.addView(actionView, params)
        }
    }
}
