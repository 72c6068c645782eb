package com.velvovex.mealpal.rating

import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.RateMealDialog
import com.velvovex.mealpal.fragment.RateFragment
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
    fun theUnratedMealsAreRatedFromTheMainScreenOnceTheFormIsComplete() {
        val main = StartApp.startApp(null, "active@example.com").activity as FragmentActivity
        fun page(meal: String) = main.supportFragmentManager.fragments.filterIsInstance<RateFragment>()
            .firstOrNull { it.mealName == meal && it.isResumed }
        ApiServer.idleUntil { page("Harvest Grain Bowl") != null }
        val form = page("Harvest Grain Bowl")!!.binding
        assertEquals("Harvest Grain Bowl from Green Fork Kitchen", form.fourthTextView.text.toString())

        tap(form.ratingBar, 0.95f)
        assertEquals("I loved it!", form.firstTextView.text.toString())
        tap(form.eighthRatingButton) // the meal was ready
        tap(form.fifthTextView)      // submit, with no portion size yet
        assertFalse(form.fifthTextView.isEnabled)
        assertTrue(ApiServer.call("active@example.com", "/api/v1/recent_unrated_reservations").contains("Harvest Grain Bowl"))

        tap(form.thirdRatingButton)  // standard portion
        form.commentInput.setText("Crisp and fresh")
        tap(form.fifthTextView)
        ApiServer.idleUntil { page("Chicken Parm Plate") != null }
        tap(page("Chicken Parm Plate")!!.binding.secondTextView) // I didn't have this meal
        ApiServer.idleUntil { main.supportFragmentManager.fragments.none { it is RateMealDialog } }
        assertTrue(main.supportFragmentManager.fragments.none { it is RateMealDialog })
        assertEquals("[]", ApiServer.call("active@example.com", "/api/v1/recent_unrated_reservations"))
    }
}
