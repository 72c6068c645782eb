package com.velvovex.mealpal.rating

import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.activity.RateMealDialog
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.fragment.RateFragment
import com.velvovex.mealpal.rating.RatingRun.serverAnswer
import com.velvovex.mealpal.rating.RatingRun.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateMealTest {
    companion object {
        /** A server of its own, with meal ratings required: a rating changes the member for good. */
        @BeforeClass @JvmStatic
        fun server() {
            val seed = File("target/seed-rating.json")
            seed.writeText(File("stubs/api-server/seed.json").readText()
                .replace("\"feature_require_meal_rating\": false", "\"feature_require_meal_rating\": true"))
            ApiServer.start(seed)
        }
    }

    @Test
    fun anUnratedMealIsRatedFromTheMainScreenOnceTheFormIsComplete() {
        val main = StartApp.startApp(null, "active@example.com").activity as FragmentActivity
        ApiServer.idleUntil { main.supportFragmentManager.fragments.any { it is RateFragment && it.isResumed } }
        val rate = main.supportFragmentManager.fragments.filterIsInstance<RateFragment>().single()
        val form = rate.binding
        assertEquals("Lemongrass Pork Banh Mi from Banh Mi Corner", form.fourthTextView.text.toString())

        tap(form.ratingBar, 0.95f)
        assertEquals("I loved it!", form.firstTextView.text.toString())
        tap(form.eighthRatingButton) // the meal was ready
        tap(form.fifthTextView)      // submit, with no portion size yet
        assertFalse(form.fifthTextView.isEnabled)
        assertTrue(serverAnswer("active@example.com", "/api/v1/recent_unrated_reservations").contains("Lemongrass Pork Banh Mi"))

        tap(form.thirdRatingButton)  // standard portion
        form.commentInput.setText("Crisp bread")
        tap(form.fifthTextView)
        ApiServer.idleUntil { main.supportFragmentManager.fragments.any { it is CommonDialogV2 && it.isResumed } }
        val thanks = main.supportFragmentManager.fragments.filterIsInstance<CommonDialogV2>().single()
        assertEquals(listOf("Thanks for your feedback!", "Our team uses this feedback to improve your meals.", "OK"),
            StartApp.texts(thanks.dialog!!.window!!.decorView))
        tap(Screens.find(thanks.dialog!!.window!!.decorView, "OK")!!)
        ApiServer.idleUntil { main.supportFragmentManager.fragments.none { it is RateMealDialog } }
        assertTrue(main.supportFragmentManager.fragments.none { it is RateMealDialog })

        assertEquals("[]", serverAnswer("active@example.com", "/api/v1/recent_unrated_reservations"))
    }
}
