package com.velvovex.mealpal.service.identity

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IdentityManagerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ApiServer.start() }
    }

    @Test
    fun loginThenRefreshSessionGetsUserCitiesAndOfferings() {
        val identity = MPApp.app.identityManager
        val user = runBlocking { identity.login("active@example.com", "letmein123") }
        assertEquals("active@example.com", user.email)
        assertTrue(!MPApp.app.sessionManager.sessionToken.isNullOrEmpty())

        val refreshed = identity.refreshSession().test()
        ApiServer.idleUntil { refreshed.valueCount() > 0 || refreshed.errorCount() > 0 }
        refreshed.assertNoErrors()
        val (userAndProducts, citiesAndTimes) = refreshed.values().first()
        assertEquals(user.id, userAndProducts.first.id)
        assertTrue(citiesAndTimes.first.isNotEmpty())
        assertEquals(user.id, identity.currentUser?.id)
    }

    @Test
    fun wrongPasswordComesBackAsTheAppsError() {
        try {
            runBlocking { MPApp.app.identityManager.login("active@example.com", "wrong") }
            fail("logged in with a wrong password")
        } catch (e: ApiException) {
            assertEquals(404, e.statusCode)
            assertTrue(e.message!!.contains("101"))
        }
    }
}
