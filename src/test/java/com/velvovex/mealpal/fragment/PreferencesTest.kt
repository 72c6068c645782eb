package com.velvovex.mealpal.fragment

import android.app.Activity
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.activity.PreferencesActivity
import com.velvovex.mealpal.repository.PreferencesRepository
import com.velvovex.mealpal.view.PreferencesItem
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    private val rows = listOf(R.id.receipt_emails, R.id.prefs_item_push_kitchen_opens, R.id.prefs_item_social_sharing)

    private fun openPreferences(): Activity {
        val main = AccountTab.open()
        AccountTab.tap(main, R.id.niv_preferences)
        // The preferences screen, passing over other screens that the start may have started.
        return Screens.next(main, PreferencesActivity::class.java).also { screen ->
            ApiServer.idleUntil { PreferencesRepository.preferences != null && item(screen, rows[0])?.binding?.progressContainer?.isShown == false }
        }
    }

    private fun item(screen: Activity, id: Int) = screen.findViewById<PreferencesItem>(id)

    private fun switches(screen: Activity) = rows.map { item(screen, it).binding!!.switchView.isChecked }

    @Test
    fun twoPreferencesTurnedOffStayOffAfterARestart() {
        val screen = openPreferences()
        assertEquals(listOf(true, true, true), switches(screen))
        for (id in rows.take(2)) {
            item(screen, id).binding!!.root.performClick()
            ApiServer.idleUntil { !item(screen, id).binding!!.switchView.isChecked }
        }
        assertEquals(listOf(false, false, true), switches(screen))

        PreferencesRepository.preferencesState.value = null // a restart keeps nothing in memory
        assertEquals(listOf(false, false, true), switches(openPreferences()))
    }
}
