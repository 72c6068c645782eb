/*
 * Lets the user pick a top-up amount from a wheel of preset values and confirm it. onCreate
 * injects dependencies and reads the currency and balance arguments. onCreateView wires the
 * confirm button to the shared view model's addMoney call. onViewCreated then fills the wheel and
 * watches state events: it shows progress, dismisses on success, or restores the button and
 * reports the error on failure.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.model.states.AddMoneyState
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.view.WheelPicker
import com.velvovex.mealpal.viewmodel.AddMoneyViewModel
import javax.inject.Inject

class AddMoneyDialog : DialogFragment(), WheelPicker.OnItemSelectedListener {


    // Shared with the hosting activity
    val viewModel: AddMoneyViewModel by viewModels(ownerProducer = { context as FragmentActivity })
    @Inject lateinit var errorHandler: ErrorHandler
    private lateinit var currency : String
    private var balance : Float = 0.0f

    private fun populateWheel(selectedValue: Int) {
        val sign = Localization.getCurrencySymbol(currency)
        val amounts = presetAmounts.map {
            // Each preset is divided by 100 for display. For example, 7500 shows as the symbol
            // followed by 75.00, while the item keeps 7500 as its value.
            WheelPicker.Item("$sign ${String.format("%.2f", (it / 100).toFloat())}", it)
        }

        requireView().findViewById<WheelPicker>(R.id.wheel_picker).setItems(selectedValue, amounts)
    }

    override fun onItemSelected() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MPApp.getOrBuildAppComponent().injectAddMoneyDialog(this)
        // If the arguments are missing, the currency falls back to "USD" and the balance to 0.
        currency = arguments?.getString("currency") ?: "USD"
        balance = arguments?.getFloat("balance") ?: 0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wheel is filled here because populateWheel calls requireView, which only works once
        // onCreateView has returned the view.
        populateWheel(1)
        viewModel.stateEvents.observe(viewLifecycleOwner) {
            when(it) {
                is AddMoneyState.InProgress -> {
                    requireView().findViewById<View>(R.id.pb_inprogress).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.INVISIBLE
                }
                is AddMoneyState.Success -> {
                    // The view model is shared with the activity, so the dialog can close here
                    // while the activity still receives the same state events.
                    dismiss()
                }
                is AddMoneyState.Failure -> {
                    requireView().findViewById<View>(R.id.pb_inprogress).visibility = View.INVISIBLE
                    requireView().findViewById<View>(R.id.tv_confirm).visibility = View.VISIBLE
                    // The callback does nothing, so the dialog stays open and the user can confirm
                    // again.
                    errorHandler.showError(
                        requireActivity(), it.throwable) { _, _ ->
                        }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_add_money, container, false)
        v.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The amount is read at click time from the wheel's selected item, whose value is the
            // raw preset integer.
            viewModel.addMoney(
                requireView().findViewById<WheelPicker>(R.id.wheel_picker).items[requireView().findViewById<WheelPicker>(
                    R.id.wheel_picker
                )!!.selectedIndex].value as Int,
                currency
            )
        }
        return v
    }

    companion object {
        /**
         * The presets run from 2500 to 20000 in steps of 2500, which display as 25.00 through
         * 200.00.
         */
        val presetAmounts = listOf<Int>(
            2500,
            5000,
            7500,
            10000,
            12500,
            15000,
            17500,
            20000
        )
    }
}
