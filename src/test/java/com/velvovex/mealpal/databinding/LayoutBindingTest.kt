package com.velvovex.mealpal.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import com.velvovex.mealpal.DataBinderMapperImpl
import com.velvovex.mealpal.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    /** Every layout that has a binding class inflates, maps its views into the binding's types and binds. */
    @Test
    fun eachBindingsLayoutInflatesAndBinds() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ButterflyToolbarActivityTheme_Lunch)
        val inflater = LayoutInflater.from(context)
        val lookup = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        val failures = (0 until lookup.size()).map { lookup.keyAt(it) }.mapNotNull { layout ->
            val name = context.resources.getResourceEntryName(layout)
            try {
                DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, FrameLayout(context), false)!!
                null
            } catch (e: Throwable) {
                "$name: $e " + e.stackTrace.firstOrNull { it.className.startsWith("com.velvovex") }
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
