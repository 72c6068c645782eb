package com.velvovex.mealpal.user.wipe

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.databinding.ActivityDeleteMyDataBinding
import com.velvovex.mealpal.databinding.ActivityPrivacySettingsBinding
import com.velvovex.mealpal.invite.InviteManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeleteMyDataTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    private fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.getBinding<T>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /** Opens the deletion screen from the account tab, as the member whose plan ends does. */
    private fun openDeletion(): ActivityController<DeleteMyDataActivity> {
        val main = AccountTab.open("leaving@example.com")
        ApiServer.idleUntil { InviteManager.instance.campaign.value != null }
        AccountTab.tap(main, R.id.niv_help)
        val help = AccountTab.follow(main)
        AccountTab.tap(help, R.id.privacySettings)
        val privacy = AccountTab.follow(help)
        val deleteRow = binding<ActivityPrivacySettingsBinding>(privacy).descriptionText
        assertTrue(deleteRow.isShown)
        deleteRow.performClick()
        return Robolectric.buildActivity(DeleteMyDataActivity::class.java, shadowOf(privacy).nextStartedActivity).setup()
    }

    /** Confirms the deletion on the sheet and waits for the server's answer and the log-out. */
    private fun confirmAndExpectLogOut(screen: DeleteMyDataActivity) {
        ApiServer.idleUntil { screen.supportFragmentManager.findFragmentByTag("WipeDataDialog")?.view != null }
        val wipe = screen.supportFragmentManager.findFragmentByTag("WipeDataDialog") as WipeDataDialog
        wipe.binding.confirmInput.setText("delete")
        wipe.binding.confirmButton.performClick()

        // Logging out waits a moment on the main thread.
        AccountTab.waitFor { screen.supportFragmentManager.findFragmentByTag("CommonDialogV2")?.view != null }
        val received = screen.supportFragmentManager.findFragmentByTag("CommonDialogV2") as DialogFragment
        val words = screen.getString(R.string.Request_received)
        ApiServer.idleUntil { StartApp.texts(received.requireView()).contains(words) }
        assertTrue(StartApp.texts(received.requireView()).contains(words))
        received.requireDialog().cancel()
        ApiServer.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("", MPApp.app.sessionManager.sessionToken.orEmpty())
    }

    @Test
    fun aMemberWhosePlanEndsAsksForTheDeletionAndIsLoggedOut() {
        val screen = openDeletion().get()
        binding<ActivityDeleteMyDataBinding>(screen).deleteButton.performClick()
        confirmAndExpectLogOut(screen)
    }

    @Test
    fun aDeletionConfirmedAfterTheScreenTurnsIsStillMade() {
        val controller = openDeletion()
        binding<ActivityDeleteMyDataBinding>(controller.get()).deleteButton.performClick()
        ApiServer.idleUntil { controller.get().supportFragmentManager.findFragmentByTag("WipeDataDialog")?.view != null }
        controller.recreate()
        confirmAndExpectLogOut(controller.get())
    }
}
