package com.velvovex.mealpal.rating

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.databinding.DialogCommonV2OldBinding
import com.velvovex.mealpal.dialog.CommonDialogV2Old
import com.velvovex.mealpal.rating.RatingRun.newProcess
import com.velvovex.mealpal.rating.RatingRun.tap
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromptsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun theSeededAppRatingPromptShowsAndALoveItOpensTheStoreAndIsRecorded() {
        newProcess()
        val main = StartApp.startApp(null, "active@example.com").activity as FragmentActivity
        fun prompt() = main.supportFragmentManager.fragments.filterIsInstance<CommonDialogV2Old>().firstOrNull { it.isResumed }
        ApiServer.idleUntil { prompt() != null }
        val dialog = DataBindingUtil.getBinding<DialogCommonV2OldBinding>(prompt()!!.requireView())!!
        assertEquals("Are you enjoying MealPal?", dialog.noteView.text.toString())

        tap(dialog.topButton)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val store = started.single { it.action == Intent.ACTION_VIEW }
        assertEquals("market://details?id=com.velvovex.mealpal", store.dataString)
        ApiServer.idleUntil { ApiServer.call("active@example.com", "/api/v1/users/user_active/prompts") == "[]" }
        assertEquals("[]", ApiServer.call("active@example.com", "/api/v1/users/user_active/prompts"))
    }
}
