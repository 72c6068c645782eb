package com.velvovex.mealpal.workpals

import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsDialog
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        dialog.titleText.performClick()

        AccountTab.waitFor { StartApp.texts(workpals.window.decorView).contains("Lumen Partners") }
        assertTrue(StartApp.texts(workpals.window.decorView).contains("40 Wall St, New York, NY 10005, United States, floor 30"))
    }
}
