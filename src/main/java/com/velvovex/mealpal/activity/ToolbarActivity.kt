/*
 * Base activity that gives subclasses a themed layout with a toolbar as action bar, a fragment
 * container and a full-screen progress overlay that blocks touches while it is shown.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.getProductTheme

abstract class ToolbarActivity : MealPalActivity() {

    protected val toolbar: Toolbar
        get() = findViewById<Toolbar>(R.id.toolbar)!!

    fun showProgress() {
        findViewById<View>(R.id.layout_fullscreen_progressbar).apply {
            visibility = View.VISIBLE
        }

        // While the overlay is visible the window ignores all touches; hideProgress must clear the
        // flag or the screen stays unresponsive.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    fun hideProgress() {
        findViewById<View>(R.id.layout_fullscreen_progressbar).apply {
            visibility = View.GONE
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    final override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(this.filterManager.getProductTheme())
        setContentView(R.layout.activity_butterfly_toolbar)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
