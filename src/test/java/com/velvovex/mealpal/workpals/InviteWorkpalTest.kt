package com.velvovex.mealpal.workpals

import android.Manifest
import android.content.ContentValues
import android.provider.ContactsContract
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.AccountTab.waitFor
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.invite.InviteFromContactsDialog
import com.velvovex.mealpal.main.MenuRun
import com.velvovex.mealpal.payments.DeviceContacts
import com.velvovex.mealpal.payments.Screens.row
import com.velvovex.mealpal.rating.RatingRun
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteWorkpalTest {
    companion object {
        /**
         * A server of its own, on a copy of the seed in which a workpal of the active member reserved
         * lunch and dinner on the next days, and the active member has workpals for dinner as well.
         */
        @BeforeClass @JvmStatic
        fun server() {
            val seed = JSONObject(File("stubs/api-server/seed.json").readText())
            seed.getJSONArray("members").getJSONObject(0).getJSONObject("subscriptions")
                .getJSONObject("dinner").getJSONObject("features").put("workpals_enabled", true)
            for (days in 0..2) for ((schedule, time) in listOf("sch_banh_mi_lunch" to "12:00-12:15", "sch_vermicelli_dinner" to "18:30-18:45")) {
                seed.getJSONArray("orders").put(JSONObject().put("member", "trial@example.com").put("schedule", schedule)
                    .put("days_ahead", days).put("quantity", 1).put("pickup_time", time))
            }
            ApiServer.start(File("target/seed-workpals.json").apply { writeText(seed.toString()) })
        }
    }

    @Test
    fun anActiveMemberInvitesAWorkpalFromTheContacts() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.CONTACT_ID, 1L)
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
            put(ContactsContract.Data.DISPLAY_NAME, "Sam Ortiz")
            put(ContactsContract.Data.DATA1, "sam@northwind.example")
        })

        // The main screen lists the workpals who reserved, then its invite cell.
        RatingRun.newProcess()
        val (main, menu) = MenuRun.start()
        val workpals = menu.binding.recyclerView
        waitFor { "Taylor R." in StartApp.texts(workpals) }
        MenuRun.tapText(workpals, main.getString(R.string.Invite))

        waitFor { main.supportFragmentManager.fragments.any { it is InviteFromContactsDialog && it.view != null } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<InviteFromContactsDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_contacts)
        fun invitations() = ApiServer.log.readLines().count { "POST /api/v1/workspace_bulk_invitations HTTP/1.1\" 200" in it }
        val before = invitations()
        waitFor { row(list, "sam@northwind.example") != null }
        row(list, "sam@northwind.example")!!.performClick()

        val sent = main.getString(R.string.sent)
        waitFor { StartApp.texts(row(list, "sam@northwind.example")!!).any { it.startsWith(sent) } }
        assertTrue(StartApp.texts(row(list, "sam@northwind.example")!!).any { it.startsWith(sent) })
        // The server recorded it as the member's workpal invitation.
        assertEquals(before + 1, invitations())
    }
}
