package com.velvovex.mealpal.payments

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.AccountTab.waitFor
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.TermsActivity
import com.velvovex.mealpal.payments.Screens.dialogTexts
import com.velvovex.mealpal.payments.Screens.follow
import com.velvovex.mealpal.payments.Screens.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun invitesByEmailCopiesAndSharesTheLinkShowsTheTermsAndRemindsFromTheHistory() {
        val (main, refer) = Screens.referTab()
        refer.editText.setText("sam@friends.example")
        refer.titleView.performClick()
        // Sent, or sent and the member's fifth invitation (other tests may have invited before).
        val sent = listOf(R.string.your_invite_is_sent, R.string.youre_on_a_roll).map { main.getString(it) }
        waitFor { dialogTexts(main).any { it in sent } }
        assertTrue(dialogTexts(main).toString(), dialogTexts(main).any { it in sent })
        refer.layoutOne.performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor { clipboard.primaryClip != null }
        assertEquals("website.example/r/avery5", clipboard.primaryClip!!.getItemAt(0).text.toString())

        refer.bodyView.performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("website.example/r/avery5?"))

        refer.separatorView.performClick()
        val terms = follow(main)
        assertTrue(terms is TermsActivity)
        assertTrue(StartApp.texts(terms.window.decorView).any { it.startsWith("Your friend's discount") })

        refer.layoutFour.performClick()
        val history = follow(main) as FragmentActivity
        val rows = history.findViewById<RecyclerView>(R.id.rv_history)
        waitFor { row(rows, "sam@friends.example") != null }
        assertTrue(row(rows, "Casey Lane") != null)
        row(rows, "jordan@friends.example")!!.findViewById<View>(R.id.tv_btn_remind).performClick()
        waitFor { history.getString(R.string.invitation_resent_msg) in dialogTexts(history) }
        assertTrue(history.getString(R.string.invitation_resent_msg) in dialogTexts(history))
        // A reminded invitation can't be reminded again the same day.
        waitFor { row(rows, "jordan@friends.example")?.findViewById<View>(R.id.tv_btn_remind)?.isEnabled == false }
        assertEquals(false, row(rows, "jordan@friends.example")!!.findViewById<View>(R.id.tv_btn_remind).isEnabled)
    }
}
