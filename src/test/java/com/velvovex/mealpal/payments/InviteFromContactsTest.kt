package com.velvovex.mealpal.payments

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.AccountTab.waitFor
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.invite.InviteFromContactsDialog
import com.velvovex.mealpal.payments.Screens.row
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device's contacts provider in a run: it keeps the data rows inserted and answers them to a query. */
class DeviceContacts : ContentProvider() {
    private val rows = mutableListOf<ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows += ContentValues(values)
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row.get(it) }) } }

    override fun getType(uri: Uri): String? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class InviteFromContactsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun invitesTwoContactsStoredOnTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Two contacts stored on the device, each with an e-mail address.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        for ((id, name, address) in listOf(Triple(1L, "Robin Park", "robin@friends.example"), Triple(2L, "Drew Kim", "drew@friends.example"))) {
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put(ContactsContract.Data.CONTACT_ID, id)
                put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                put(ContactsContract.Data.DISPLAY_NAME, name)
                put(ContactsContract.Data.DATA1, address)
            })
        }

        val (main, refer) = Screens.referTab()
        refer.termsView.performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is InviteFromContactsDialog && it.view != null } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<InviteFromContactsDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_contacts)
        val sent = main.getString(R.string.sent)

        for (address in listOf("robin@friends.example", "drew@friends.example")) {
            waitFor { row(list, address) != null }
            row(list, address)!!.performClick()
            waitFor { StartApp.texts(row(list, address)!!).any { it.startsWith(sent) } }
            assertTrue(StartApp.texts(row(list, address)!!).any { it.startsWith(sent) })
        }
    }
}
