/*
 * Shows a wheel of preset amounts in hundredths of the currency, used either for the auto-refill
 * amount or, when "below.amount" is set, for the low-balance amount. onCreate reads the arguments.
 * onCreateView sets the title and starting wheel index and wires Confirm, and onViewCreated then
 * fills the wheel using that index. Confirm writes both amounts to the PaymentDetailsViewModel
 * shared with the host activity. It replaces only the amount this dialog edits and passes the
 * other one back unchanged from the arguments.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.view.WheelPicker

class AutoRefillAmountDialog : DialogFragment(), WheelPicker.OnItemSelectedListener {
    /**
     * Obtained in onCreateView from the host activity's store, so the screen that opened the
     * dialog sees the same instance.
     */
    private lateinit var changeAutoRefillConfigViewModel: PaymentDetailsViewModel
    /**
     * Must be set in onCreateView before onViewCreated passes it to setItems.
     */
    private var selectedIndex : Int = 0
    private var currency: String? = null
    /**
     * Both amounts are in hundredths, like the preset lists; the one not being edited is sent back
     * as received.
     */
    private var amount: Int = 0
    private var amountLow: Int = 0
    private var belowAmount = false

    private fun populateWheelPicker(amounts: List<Int>) {
        // The currency may be null if the "currency" argument was absent.
        val unitFormatter = Localization.getCurrencySymbol(currency)
        val items: List<WheelPicker.Item> =
            amounts.map { amount: Int ->
                // Integer division truncates to whole units before formatting
                val displayText = "%s %.2f".format(unitFormatter, (amount / 100).toFloat())
                // The label is only for display; the item keeps the raw value, such as 12500 for a
                // label of 125.00, which Confirm reads back.
                WheelPicker.Item(displayText, amount)
            }
        // Needs the inflated view, which is why it runs from onViewCreated.
        requireView().findViewById<WheelPicker>(R.id.wheel_picker).setItems(selectedIndex, items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MPApp.getOrBuildAppComponent().injectAutoRefillAmountDialog(this)

        arguments?.apply {
            // Missing keys give null for the currency and 0 for either amount.
            currency = getString("currency")
            amount = getInt("amount")
            amountLow = getInt("amount.low")
        }
        belowAmount = arguments?.getBoolean("below.amount", false)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_money, container, false)

        // The cast needs the dialog to be attached to a FragmentActivity.
        changeAutoRefillConfigViewModel = ViewModelProvider(context as FragmentActivity).get(PaymentDetailsViewModel::class.java)
        MPApp.getOrBuildAppComponent().injectPaymentDetailsViewModel(changeAutoRefillConfigViewModel)

        if (belowAmount) {
            view.findViewById<TextView>(R.id.tv_title).text = getText(R.string.auto_refill_amount_low)
            // Index 0 starts the low list at 2000, and index 1 starts the main list at 5000,
            // whatever the current amounts are.
            selectedIndex = 0
        } else {
            view.findViewById<TextView>(R.id.tv_title).text = getText(R.string.auto_refill_amount)
            selectedIndex = 1
        }

        // Confirm hands the chosen amount, with the other current one, to the screen's pending edit.
        view.findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener {
                val picker = requireView().findViewById<WheelPicker>(R.id.wheel_picker)
                // Reads the value of the item under the wheel's current selection, not the
                // starting index.
                val chosen = picker.items[picker.selectedIndex].value as Int
                // With below.amount true, amount 5000 and a pick of 3000, the call is
                // setRefillAmounts(5000, 3000).
                if (belowAmount) changeAutoRefillConfigViewModel.setRefillAmounts(amount, chosen)
                else changeAutoRefillConfigViewModel.setRefillAmounts(chosen, amountLow)
                dismiss()
            }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (belowAmount) {
            populateWheelPicker(LOW_PRESET_AMOUNTS)
        } else {
            populateWheelPicker(PRESET_AMOUNTS)
        }
    }

    override fun onItemSelected() {

    }

    companion object {
        /**
         * From 25.00 to 200.00 in steps of 25.00.
         */
        private val PRESET_AMOUNTS = listOf(
            2500,
            5000,
            7500,
            10_000,
            12_500,
            15_000,
            17_500,
            20_000,
        )

        /**
         * From 20.00 to 100.00 in steps of 10.00.
         */
        private val LOW_PRESET_AMOUNTS = listOf(
            2000,
            3000,
            4000,
            5000,
            6000,
            7000,
            8000,
            9000,
            10000,
        )
    }
}
