package com.velvovex.mealpal.rating

import android.view.View
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.rating.RatingRun.newProcess
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLogsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun openingTheReferTabLogsItsViewAtTheServer() {
        newProcess()
        val serverLog = File("target/api-server.log")
        val before = serverLog.length().toInt()
        fun logged() = String(serverLog.readBytes().drop(before).toByteArray())
        val main = StartApp.startApp(null, "active@example.com").activity
        main.findViewById<View>(R.id.navigation_refer).performClick()
        val line = "event raf/0522_refer-tab/view from active@example.com"
        ApiServer.idleUntil { logged().contains(line) }
        assertTrue(logged(), logged().contains(line))
    }
}
