package com.velvovex.mealpal.activity

import android.widget.LinearLayout
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.databinding.FragmentButterflyMyAccountBinding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavingsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun theAccountShowsTheSavingsFromPastMealsAndOpensTheirLevels() {
        val main = AccountTab.open()
        val account = main.supportFragmentManager.findFragmentByTag("MyAccountFragment")!!
        val binding = DataBindingUtil.getBinding<FragmentButterflyMyAccountBinding>(account.requireView())!!
        // Six meals picked up at $6 a meal against $95.50 of menu prices.
        ApiServer.idleUntil { binding.subtitleText.isShown && binding.subtitleText.text.contains("$59.50") }
        assertEquals("You've saved $59.50 with MealPal", binding.subtitleText.text.toString())

        Screens.tap(main, "You've saved $59.50 with MealPal")
        val savings = AccountTab.follow(main) as FragmentActivity
        ApiServer.idleUntil { savings.findViewById<LinearLayout>(R.id.cells).childCount == 3 }
        val screen = (savings as ActivitySavings).binding
        assertEquals("$59.50", screen.totalAmountText.text.toString())
        assertEquals("Saver", screen.levelTitleText.text.toString())
        assertEquals(3, screen.cells.childCount)
    }
}
