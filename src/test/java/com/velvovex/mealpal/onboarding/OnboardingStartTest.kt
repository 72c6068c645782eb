package com.velvovex.mealpal.onboarding

import com.velvovex.mealpal.StartApp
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
    fun otherStatusesAreRoutedToTheirScreens() {
        assertEquals("ContactSupportFragment", StartApp.startApp(null, "support@example.com").name)
        assertEquals("CityPauseFragment", StartApp.startApp(null, "paused@example.com").name)
        val donation = StartApp.startApp(null, "donation@example.com")
        assertEquals("DonationHoldFragment", donation.name)
        assertTrue(donation.texts.toString(), donation.texts.any { "with the 12 lunches plan at $6.00 per meal" in it })
    }
}
