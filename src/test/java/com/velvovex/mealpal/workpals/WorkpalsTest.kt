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
        // Lumen's addresses, not those of the company the dialog opened with.
        AccountTab.waitFor { dialog.addressSuggestions.isPopupShowing && dialog.addressSuggestions.adapter?.getItem(0) == "40 Wall St" }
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
        val (_, signup, steps) = signUp("leaving@example.com")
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
        finish(signup, steps)

        AccountTab.waitFor { workspace("leaving").contains("Orbit Labs") }
        assertTrue(workspace("leaving"), workspace("leaving").contains("Orbit Labs") && workspace("leaving").contains("Bryant Park"))
    }

    @Test
    fun aMemberWithoutAWorkspaceSignsUpWithAnAddressAlone() {
        val (main, signup, steps) = signUp("address@example.com")
        Screens.tap(steps, "Enter an address instead")
        type(steps, "Search for an address", "Bryant")
        Screens.tap(steps, "Bryant Park, Midtown, 10018, New York, New York, United States")
        Screens.tap(steps, "Next")
        finish(signup, steps)
        // An error keeps the sign-up open ("Something went wrong"), whose OK starts it again.
        finish(main, signup)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val started = generateSequence { shadowOf(main).nextStartedActivity?.component?.className }.toList()
        assertFalse(started.toString(), WorkspaceSignupActivity::class.java.name in started)
        assertTrue(workspace("address").contains("Bryant Park"))
    }

    @Test
    fun aMemberGivesAKnownCompanyANewAddress() {
        val (_, signup, steps) = signUp("branch@example.com")
        Screens.tap(steps, "Find my company")
        type(steps, "Company name", "North")
        Screens.tap(steps, "Northwind Analytics")
        Screens.tap(steps, "+ Add a new address")
        type(steps, "Search for an address", "Grand")
        Screens.tap(steps, "Grand Central Terminal, Midtown, 10017, New York, New York, United States")
        Screens.tap(steps, "Floor: main")
        Screens.tap(steps, "Next")
        finish(signup, steps)

        AccountTab.waitFor { workspace("branch").contains("Northwind Analytics") }
        assertTrue(workspace("branch"), workspace("branch").contains("Grand Central Terminal"))
    }

    /** From the start of [email], a member without a workspace: the main screen, the sign-up it starts, and the sign-up's steps. */
    private fun signUp(email: String): Triple<Activity, Activity, Activity> {
        val main = StartApp.startApp(null, email).activity
        val signup = Screens.next(main, WorkspaceSignupActivity::class.java)
        return Triple(main, signup, Screens.next(signup, WorkspaceAddressActivity::class.java))
    }

    /** Waits for [screen] to end and hands its result back to the screen that started it, as the system would. */
    private fun finish(starter: Activity, screen: Activity) {
        AccountTab.waitFor { screen.isFinishing }
        shadowOf(starter).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** The workspace that the server holds for the seeded member [name]@example.com ("" while none). */
    private fun workspace(name: String) =
        runCatching { ApiServer.call("$name@example.com", "/api/v1/workspaces/user_$name") }.getOrDefault("")

    private fun type(activity: Activity, hint: String, text: String) {
        val field = { Reservations.views(activity.window.decorView).filterIsInstance<EditText>().lastOrNull { it.isShown && it.hint == hint } }
        AccountTab.waitFor { field() != null }
        field()!!.setText(text)
    }
}
