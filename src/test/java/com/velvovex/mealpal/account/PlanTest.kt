package com.velvovex.mealpal.account

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import android.widget.DatePicker
import android.widget.EditText
import com.velvovex.mealpal.activity.CancelPlanActivity
import com.velvovex.mealpal.activity.DonateConfirmationActivity
import com.velvovex.mealpal.activity.DonateCycleActivity
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.activity.HoldReasonActivity
import com.velvovex.mealpal.activity.PlanActivity
import com.velvovex.mealpal.activity.PlanChangeActivity
import com.velvovex.mealpal.fragment.CancelFeedbackActivity
import com.velvovex.mealpal.rating.RatingRun
import java.time.Instant
import java.time.ZoneId
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The plan screens from the account tab, each job with a member of its own (stubs/api-server/README.md). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class PlanTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    /** The app's requests in flight are answered, and their snackbars shown, before the next test's application. */
    @After
    fun settle() = RatingRun.settle()

    /** From the plan screen through "hold or cancel" (change plan, then the donate offer) to the hold screen. */
    private fun holdOrCancel(plan: PlanActivity): DonateCycleActivity {
        Screens.tap(plan, "Change plan for next cycle")
        val change = Screens.next(plan, PlanChangeActivity::class.java)
        Screens.tap(change, "Hold or cancel my plan")
        return Screens.next(change, DonateCycleActivity::class.java)
    }

    @Test
    fun aMemberChangesThePlanOfTheNextCycle() {
        val plan = Screens.plan("plan@example.com")
        Screens.tap(plan, "Change plan for next cycle")
        val change = Screens.next(plan, PlanChangeActivity::class.java)
        Screens.tap(change, "Choose", beside = "20 lunches")
        ApiServer.idleUntil { change.isFinishing }

        val reloaded = Screens.plan("plan@example.com")
        ApiServer.idleUntil { Screens.texts(reloaded).contains("20 lunches") }
        assertTrue(Screens.texts(reloaded).toString(), Screens.texts(reloaded).containsAll(listOf("8 lunches", "20 lunches")))
    }

    /** On the hold screen: picks the day [days] after the earliest the picker allows, then confirms. */
    private fun holdUntil(hold: HoldPlanActivity, days: Long): HoldReasonActivity {
        hold.findViewById<android.view.View>(R.id.tv_selected_date).performClick()
        Screens.tapInDialog(hold.supportFragmentManager, "HoldDatePickerDialog", "Done") {
            val picker = it.findViewById<DatePicker>(R.id.date_picker)
            val day = Instant.ofEpochMilli(picker.minDate).atZone(ZoneId.systemDefault()).toLocalDate().plusDays(days)
            picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        }
        Screens.tap(hold, "Put my account on hold")
        return Screens.next(hold, HoldReasonActivity::class.java)
    }

    private fun holdText(plan: PlanActivity) = Screens.texts(plan).firstOrNull { it.startsWith("Your account will be on hold") }

    @Test
    fun aMemberSetsAHoldThenExtendsAndRemovesIt() {
        var plan = Screens.plan("pause@example.com")
        val donate = holdOrCancel(plan)
        Screens.tap(donate, "Hold or cancel my plan")
        val hold = Screens.next(donate, HoldPlanActivity::class.java)
        var reason = holdUntil(hold, 10)

        // "Other" needs words: dismissing its sheet leaves no reason, and Done is refused
        Screens.tap(reason, "Other")
        ShadowDialog.getLatestDialog().window!!.decorView.let { Screens.find(it, "Cancel")!!.performClick() }
        Screens.tap(reason, "Done")
        assertEquals("Please describe reason", ShadowToast.getTextOfLatestToast())
        Screens.tap(reason, "I'm travelling")
        Screens.tap(reason, "Done")
        plan = Screens.next(reason, PlanActivity::class.java)
        ApiServer.idleUntil { holdText(plan) != null }
        val firstHold = holdText(plan)!!

        Screens.tap(plan, "Change hold date")
        reason = holdUntil(Screens.next(plan, HoldPlanActivity::class.java), 20)
        Screens.tap(reason, "Done")
        plan = Screens.next(reason, PlanActivity::class.java)
        ApiServer.idleUntil { holdText(plan).let { it != null && it != firstHold } }
        assertTrue(holdText(plan)!!.substringBefore(" to ") == firstHold.substringBefore(" to "))

        Screens.tap(plan, "Remove hold")
        ApiServer.idleUntil { holdText(plan) == null }
        assertNull(holdText(Screens.plan("pause@example.com")))
    }

    @Test
    fun aMemberDonatesTheNextCycle() {
        val donate = holdOrCancel(Screens.plan("donor@example.com"))
        Screens.tap(donate, "Donate my next cycle")
        Screens.next(donate, DonateConfirmationActivity::class.java)

        // the next cycle shows as donated: when it starts, and no plan to change
        val reloaded = Screens.plan("donor@example.com")
        ApiServer.idleUntil { Screens.texts(reloaded).any { it.startsWith("Next cycle starts") } }
        assertTrue(Screens.texts(reloaded).toString(), Screens.texts(reloaded).any { it.startsWith("Next cycle starts") })
        assertFalse(Screens.texts(reloaded).contains("Change plan"))
    }

    @Test
    fun aMemberCancelsWithAReasonDecliningTheOfferThenGivesFeedback() {
        val donate = holdOrCancel(Screens.plan("cancel@example.com"))
        Screens.tap(donate, "Hold or cancel my plan")
        val hold = Screens.next(donate, HoldPlanActivity::class.java)
        Screens.tap(hold, "Cancel my account")
        Screens.tapInDialog(hold.supportFragmentManager, "CommonDialogV2", "Cancel anyway")
        val cancel = Screens.next(hold, CancelPlanActivity::class.java)
        Screens.tap(cancel, "It's too expensive")
        Screens.tap(cancel, "Cancel anyway")
        val feedback = Screens.next(cancel, CancelFeedbackActivity::class.java)
        Screens.tap(feedback, "8")
        feedback.findViewById<EditText>(R.id.et_comments).setText("Moving offices")
        Screens.tap(feedback, "Submit feedback")
        Screens.next(feedback, PlanActivity::class.java)

        // the cycle now ends without renewing, and the plan screen offers to reactivate
        val reloaded = Screens.plan("cancel@example.com")
        ApiServer.idleUntil { Screens.texts(reloaded).any { it.startsWith("Your account will cancel on") } }
        assertTrue(Screens.texts(reloaded).toString(), Screens.texts(reloaded).contains("Reactivate now"))
    }
}
