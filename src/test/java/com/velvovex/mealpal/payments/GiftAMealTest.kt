package com.velvovex.mealpal.payments

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.AccountTab.waitFor
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.databinding.ActivityGiftAMealBinding
import com.velvovex.mealpal.payments.Screens.dialogTexts
import com.velvovex.mealpal.payments.Screens.follow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftAMealTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun giftsMealsToTwoAddressesUntilTheAllowanceIsUsed() {
        val (main, refer) = Screens.referTab()
        refer.layoutThree.performClick()
        val gift = follow(main) as FragmentActivity
        val content = gift.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val screen = DataBindingUtil.getBinding<ActivityGiftAMealBinding>(content)!!
        waitFor { !screen.hasPendingBindings() }
        assertEquals(gift.getString(R.string.Gift_a_meal_title, "5"), screen.titleText.text.toString())

        screen.messageInput.setText("pat@friends.example")
        screen.subtitleText.performClick()
        waitFor { screen.messageInput.text.isNullOrEmpty() }
        assertEquals("", screen.messageInput.text.toString())

        screen.messageInput.setText("lee@friends.example")
        screen.subtitleText.performClick()
        val allSent = gift.getString(R.string.Youre_sent_all_gifts, "5")
        waitFor { allSent in dialogTexts(gift) }
        assertTrue(allSent in dialogTexts(gift))
    }
}
