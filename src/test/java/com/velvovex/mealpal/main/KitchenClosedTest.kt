package com.velvovex.mealpal.main

import android.view.ViewGroup
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.databinding.FragmentKitchenClosedBinding
import com.velvovex.mealpal.fragment.delivery.main.KitchenClosedFragment
import com.velvovex.mealpal.viewmodel.MainViewModel
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KitchenClosedTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun aClosedDayShowsTheNextOpenDayInvitesByEmailAndLeadsToIt() {
        val (activity, main) = MenuRun.start()
        // New York has no delivery kitchen: the delivery tab's day is closed.
        ((main.binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        val page = { MenuRun.page(activity, KitchenClosedFragment::class.java)?.view?.let { DataBindingUtil.getBinding<FragmentKitchenClosedBinding>(it) } }
        ApiServer.idleUntil { main.mainViewModel.currentTab.value == MainViewModel.Tabs.KitchenClosed && page()?.footerText?.text?.contains("open on") == true }
        val closed = page()!!
        assertTrue(closed.footerText.text.toString(), Regex("pick up is open on \\w+day").containsMatchIn(closed.footerText.text))
        assertTrue(closed.imageView.isShown)

        closed.searchInput.setText("friend@")
        MenuRun.idle(200)
        assertFalse(closed.titleText.isEnabled)
        closed.searchInput.setText("friend@example.org")
        MenuRun.idle(200)
        assertTrue(closed.titleText.isEnabled)
        closed.titleText.performClick()
        ApiServer.idleUntil { closed.searchInput.text.isNullOrEmpty() }
        assertTrue(MenuRun.server("/api/v1/refer_a_friend_tracker").contains("friend@example.org"))

        // The next open day's image leads back to an open menu.
        closed.imageView.performClick()
        ApiServer.idleUntil { main.mainViewModel.currentTab.value != MainViewModel.Tabs.KitchenClosed }
        assertEquals(false, main.mainViewModel.kitchenClosed.value)
    }
}
