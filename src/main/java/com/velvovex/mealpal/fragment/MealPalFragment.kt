package com.velvovex.mealpal.fragment

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.test.espresso.idling.CountingIdlingResource
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.inject.component.AppComponent

open class MealPalFragment : Fragment() {

    lateinit var errorHandler: ErrorHandler

    lateinit var appComponent: AppComponent

    var countingIdlingResource : CountingIdlingResource? = null

    // region Idling resource logic
    fun setBusy(isBusy: Boolean) {
        // Does nothing without a resource, and any exception is printed rather than thrown. Busy
        // increments only an idle resource and idle decrements only a busy one, so it counts 0 or 1.
        try {
            if (countingIdlingResource != null) {
                if (isBusy) {
                    if (countingIdlingResource!!.isIdleNow) {
                        countingIdlingResource!!.increment()
                    }
                } else if (!countingIdlingResource!!.isIdleNow) countingIdlingResource!!.decrement()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    // endregion

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses must call super.onCreate, or appComponent stays uninitialized and reading it
        // throws.
        appComponent = MPApp.getOrBuildAppComponent()
        appComponent.injectMealPalFragment(this)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        if (activity != null) {
            // Throws ClassCastException if the application is not an MPApp.
            val appContext = activity!!.applicationContext as MPApp
            val refWatcher = appContext.getRefWatcher()
            refWatcher.watch(this)
        }
    }

}
