package com.velvovex.mealpal.workpals

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.activity.WorkspaceAddressActivity
import com.velvovex.mealpal.activity.WorkspaceSignupActivity
import com.velvovex.mealpal.myreservations.Reservations
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkpalsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun anActiveMemberSetsAWorkspaceFoundBySearch() {
        val main = AccountTab.open()
        AccountTab.tap(main, R.id.workpals)
        val workpals = AccountTab.follow(main) as FragmentActivity
        Screens.tap(workpals, workpals.getString(R.string.change_workspace))

        AccountTab.waitFor { workpals.supportFragmentManager.findFragmentByTag("WorkspaceDetailsDialog")?.view != null }
        val dialog = (workpals.supportFragmentManager.findFragmentByTag("WorkspaceDetailsDialog") as WorkspaceDetailsDialog).binding
        dialog.addressEditText.setText("lum")
        AccountTab.waitFor { dialog.nameSuggestions.isPopupShowing && dialog.nameSuggestions.adapter.count == 3 }
        dialog.nameSuggestions.listSelection = 1 // between "no company" and "new company"
        dialog.nameSuggestions.performCompletion()
        AccountTab.waitFor { dialog.addressSuggestions.isPopupShowing }
        dialog.addressSuggestions.listSelection = 0
        dialog.addressSuggestions.performCompletion()
        AccountTab.waitFor { dialog.countrySpinner.isShown }
        dialog.countrySpinner.setSelection(30)
        AccountTab.waitFor { dialog.titleText.isShown }
        Screens.tapInDialog(workpals.supportFragmentManager, "WorkspaceDetailsDialog", workpals.getString(R.string.update))

        AccountTab.waitFor { StartApp.texts(workpals.window.decorView).contains("Lumen Partners") }
        assertTrue(StartApp.texts(workpals.window.decorView).contains("40 Wall St, New York, NY 10005, United States, floor 30"))
    }

    @Test
    fun aMemberWithoutAWorkspaceSignsUpWithANewCompanyAtASearchedAddress() {
        val main = StartApp.startApp(null, "leaving@example.com").activity
        val signup = Screens.next(main, WorkspaceSignupActivity::class.java)
        val steps = Screens.next(signup, WorkspaceAddressActivity::class.java)
        Screens.tap(steps, "Find my company")
        type(steps, "Company name", "Orbit Labs")
        // "+ Add" turns on once the typed name has been looked up.
        AccountTab.waitFor { Screens.find(steps.window.decorView, "+ Add")?.isEnabled == true }
        Screens.tap(steps, "+ Add")
        type(steps, "Search for an address", "Bryant")
        Screens.tap(steps, "Bryant Park, Midtown, 10018, New York, New York, United States")
        type(steps, "Floor", "12")
        Screens.tap(steps, "Floor: twelfth")
        Screens.tap(steps, "Next")
        AccountTab.waitFor { steps.isFinishing }
        shadowOf(signup).receiveResult(steps.intent, shadowOf(steps).resultCode, shadowOf(steps).resultIntent)

        val workspace = { runCatching { ApiServer.call("leaving@example.com", "/api/v1/workspaces/user_leaving") }.getOrDefault("") }
        AccountTab.waitFor { workspace().contains("Orbit Labs") }
        assertTrue(workspace(), workspace().contains("Orbit Labs") && workspace().contains("Bryant Park"))
    }

    @Test
    fun aMemberWithoutAWorkspaceSignsUpWithAnAddressAlone() {
        val main = StartApp.startApp(null, "address@example.com").activity
        val signup = Screens.next(main, WorkspaceSignupActivity::class.java)
        val steps = Screens.next(signup, WorkspaceAddressActivity::class.java)
        Screens.tap(steps, "Enter an address instead")
        type(steps, "Search for an address", "Bryant")
        Screens.tap(steps, "Bryant Park, Midtown, 10018, New York, New York, United States")
        Screens.tap(steps, "Next")
        AccountTab.waitFor { steps.isFinishing }
        shadowOf(signup).receiveResult(steps.intent, shadowOf(steps).resultCode, shadowOf(steps).resultIntent)
        // An error keeps the sign-up open ("Something went wrong"), whose OK starts it again.
        AccountTab.waitFor { signup.isFinishing }
        shadowOf(main).receiveResult(signup.intent, shadowOf(signup).resultCode, shadowOf(signup).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val started = generateSequence { shadowOf(main).nextStartedActivity?.component?.className }.toList()
        assertFalse(started.toString(), WorkspaceSignupActivity::class.java.name in started)
        assertTrue(ApiServer.call("address@example.com", "/api/v1/workspaces/user_address").contains("Bryant Park"))
    }

    @Test
    fun aMemberGivesAKnownCompanyANewAddress() {
        val main = StartApp.startApp(null, "branch@example.com").activity
        val signup = Screens.next(main, WorkspaceSignupActivity::class.java)
        val steps = Screens.next(signup, WorkspaceAddressActivity::class.java)
        Screens.tap(steps, "Find my company")
        type(steps, "Company name", "Lumen")
        Screens.tap(steps, "Lumen Partners")
        Screens.tap(steps, "+ Add a new address")
        type(steps, "Search for an address", "Bryant")
        Screens.tap(steps, "Bryant Park, Midtown, 10018, New York, New York, United States")
        Screens.tap(steps, "Floor: main")
        Screens.tap(steps, "Next")
        AccountTab.waitFor { steps.isFinishing }
        shadowOf(signup).receiveResult(steps.intent, shadowOf(steps).resultCode, shadowOf(steps).resultIntent)

        val workspace = { runCatching { ApiServer.call("branch@example.com", "/api/v1/workspaces/user_branch") }.getOrDefault("") }
        AccountTab.waitFor { workspace().contains("Lumen Partners") }
        assertTrue(workspace(), workspace().contains("Bryant Park"))
    }

    private fun type(activity: Activity, hint: String, text: String) {
        val field = { Reservations.views(activity.window.decorView).filterIsInstance<EditText>().lastOrNull { it.isShown && it.hint == hint } }
        AccountTab.waitFor { field() != null }
        field()!!.setText(text)
    }
}
