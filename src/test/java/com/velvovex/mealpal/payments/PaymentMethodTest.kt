package com.velvovex.mealpal.payments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.AccountTab.waitFor
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.Browser
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.fragment.AddMoneyDialog
import com.velvovex.mealpal.myreservations.Reservations
import com.velvovex.mealpal.view.NavigationItemView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentMethodTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()

        /** From the start to the account tab's payment method row, and the screen that it opens. */
        fun openPaymentMethod(): Activity {
            val main = Screens.main()
            main.findViewById<View>(R.id.navigation_myaccount).performClick()
            waitFor { main.findViewById<View>(R.id.niv_payment_method) != null }
            main.findViewById<NavigationItemView>(R.id.niv_payment_method).container.performClick()
            val screen = Screens.follow(main)
            waitFor { screen.findViewById<View>(R.id.l_wallet)?.visibility == View.VISIBLE }
            return screen
        }

        /** Taps the row of [row]'s words, turns its wheel to the amount at [index], and confirms it and then the screen. */
        fun choose(screen: FragmentActivity, row: Int, index: Int) {
            com.velvovex.mealpal.account.Screens.tap(screen, screen.getString(row))
            Reservations.pick(screen, index)
            Reservations.tap(screen, screen.getString(R.string.confirm))
            Reservations.tap(screen, screen.getString(R.string.confirm))
        }

        fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
    }

    @Test
    fun aCardThatPassesTheScreensChecksBecomesThePaymentMethod() {
        val screen = openPaymentMethod()
        screen.findViewById<View>(R.id.layout_add_new_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        type(screen, R.id.et_cc_number, "4242 4242 4242 4241")
        type(screen, R.id.et_exp_date, "01/20")
        type(screen, R.id.et_cvc_value, "123")
        screen.findViewById<View>(R.id.tv_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.cc_number_invalid), screen.findViewById<EditText>(R.id.et_cc_number).error)
        assertEquals(screen.getString(R.string.exp_date_invalid), screen.findViewById<EditText>(R.id.et_exp_date).error)

        type(screen, R.id.et_cc_number, "5555 5555 5555 4444")
        type(screen, R.id.et_exp_date, "12/40")
        screen.findViewById<View>(R.id.tv_save).performClick()
        waitFor { screen.findViewById<TextView>(R.id.tv_last4)?.text?.toString() == "4444" }
        assertEquals("4444", screen.findViewById<TextView>(R.id.tv_last4).text.toString())
    }

    @Test
    fun theWalletTakesMoneyAndAutoRefillTurnsOnAndOff() {
        val screen = openPaymentMethod() as FragmentActivity
        val total = screen.findViewById<TextView>(R.id.tv_total_balance_value)
        val before = total.text.toString().removePrefix("$").toBigDecimal()
        val after = "$" + (before + 50.toBigDecimal())

        screen.findViewById<View>(R.id.tv_add_money).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<AddMoneyDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { total.text.toString() == after }
        assertEquals(after, total.text.toString())

        val autoRefill = screen.findViewById<SwitchCompat>(R.id.sw_enable_auto_fill)
        screen.findViewById<View>(R.id.fl_enable_auto_fill_switch_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        com.velvovex.mealpal.account.Screens.tap(screen, screen.getString(R.string.confirm))
        waitFor { autoRefill.isChecked && screen.findViewById<View>(R.id.autorefill_edition_confirm_container).visibility == View.GONE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.autorefill_edition_confirm_container).visibility)
        assertEquals("$50.00", screen.findViewById<TextView>(R.id.tv_refill_amount).text.toString())

        // Each amount's wheel turned ($100.00, $30.00) and confirmed, then the screen's Confirm: the server holds both.
        choose(screen, R.string.auto_refill_amount, 3)
        choose(screen, R.string.auto_refill_amount_low, 1)
        val amounts = { Regex("_cents\": (\\d+)").findAll(ApiServer.call("active@example.com", "/api/v1/wallet/auto_refill_configuration")).map { it.groupValues[1] }.toList() }
        waitFor { amounts() == listOf("10000", "3000") }
        assertEquals(listOf("10000", "3000"), amounts())

        screen.findViewById<View>(R.id.fl_enable_auto_fill_switch_container).performClick()
        waitFor { !autoRefill.isChecked }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.autorefill_amounts_container).visibility)
    }

    @Test
    fun theWalletScreenChangesTheCardOnTheCardPage() {
        val main = Screens.main()
        main.findViewById<View>(R.id.navigation_myaccount).performClick()
        waitFor { main.findViewById<View>(R.id.payments)?.isShown == true }
        main.findViewById<NavigationItemView>(R.id.payments).container.performClick()
        val wallet = Screens.follow(main) as FragmentActivity
        val screen = (wallet.supportFragmentManager.findFragmentByTag("UserWalletFragment") as UserWalletFragment).binding!!
        waitFor { !screen.hasPendingBindings() }
        screen.cardText.performClick()
        waitFor { wallet.findViewById<WebView>(R.id.webView) != null }
        assertEquals(302, Browser.submit(wallet.findViewById(R.id.webView), mapOf("card_number" to "3782 822463 10005", "expiry" to "12/30")))
        waitFor { screen.titleText.text.toString() == wallet.getString(R.string.credit_card_pattern, "0005") }
        assertEquals(wallet.getString(R.string.credit_card_pattern, "0005"), screen.titleText.text.toString())
    }
}
