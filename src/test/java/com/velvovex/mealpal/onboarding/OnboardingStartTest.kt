package com.velvovex.mealpal.onboarding

import com.velvovex.mealpal.StartApp
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.velvovex.mealpal.databinding.FragmentCollectLeadBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun firstStartWithNoStoredEmailShowsCollectLeadBoundThroughItsBinding() {
        val screen = StartApp.startApp(null, null)
        assertEquals("CollectLeadFragment", screen.name)
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(screen.fragment!!.requireView()) is FragmentCollectLeadBindingImpl)
    }

    @Test
    fun aStoredEmailShowsLogIn() {
        assertEquals("LoginFragment", StartApp.startApp("active@example.com", null).name)
    }

    @Test
    fun anActiveMembersStoredSessionResumesToTheMenu() {
        assertEquals("ButterflyMainActivity", StartApp.startApp(null, "active@example.com").name)
    }

    @Test
    fun aMemberOnHoldIsRoutedToTheHoldScreen() {
        assertEquals("OnHoldFragment", StartApp.startApp(null, "hold@example.com").name)
    }

    @Test
    fun otherStatusesAreRoutedToTheirScreens() {
        assertEquals("ContactSupportFragment", StartApp.startApp(null, "support@example.com").name)
        assertEquals("CityPauseFragment", StartApp.startApp(null, "paused@example.com").name)
        val donation = StartApp.startApp(null, "donation@example.com")
        assertEquals("DonationHoldFragment", donation.name)
        assertTrue(donation.texts.toString(), donation.texts.any { "with the 12 lunches plan at $6.00 per meal" in it })
    }
}
