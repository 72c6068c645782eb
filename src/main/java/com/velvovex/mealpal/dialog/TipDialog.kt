/*
 * Shows a full-screen dialog where the user sends kudos or a tip for a reservation, with loading,
 * error and success feedback, and then closes itself. onCreate reads the reservation, restaurant,
 * location and tip fields from the arguments or the saved state. onCreateView binds the layout,
 * observes two view-model state streams and wires the buttons to TipsViewModel.sendKudos and
 * sendTip. Each observer shows a loading overlay and locks both buttons while a request runs,
 * shows an error dialog on failure, and schedules dismissDialog on success. The host context must
 * implement OnTipDialogInteractionListener, which onAttach enforces and onDetach clears.
 */
package com.velvovex.mealpal.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dialogs.DismissButtonListener
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.DialogTipBinding
import com.velvovex.mealpal.model.states.SendKudosState
import com.velvovex.mealpal.model.states.SendTipState
import com.velvovex.mealpal.utils.makeDialogTransparent
import com.velvovex.mealpal.viewmodel.TipsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class TipDialog : DialogFragment() {

    /**
     * These are set in onCreate only when arguments or saved state exist, and they must be set
     * before the click handlers or onSaveInstanceState read them.
     */
    lateinit var reservationId: String
    lateinit var restaurantName: String
    lateinit var location: String

    private var listener: OnTipDialogInteractionListener? = null

    private lateinit var binding: DialogTipBinding

    private val viewModel by viewModels<TipsViewModel>()

    /**
     * The amount is in hundredths of the display unit, because onCreateView divides it by 100
     * before showing it.
     */
    var tipAmount: Int? = BASE_VALUE
    private var tipCurrency: String? = "$"

    /**
     * Runs in lifecycleScope, so the delay is cancelled if the fragment is destroyed first.
     * Confetti streams for 2000 ms while the delay runs, then the listener is notified and the
     * dialog closes. Any Throwable from dismiss() is ignored.
     */
    private fun dismissDialog(showConfetti: Boolean, delayMillis: Long) {
        lifecycleScope.launch {
            if (showConfetti) {
                binding.konfettiView.build()
                    .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                    .setDirection(0.0, 359.0)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .addSizes(Size(12))
                    .setPosition(-50f, binding.konfettiView.width + 50f, -50f, -50f)
                    .streamFor(100, 2000L)
            }
            delay(delayMillis)
            listener?.onTipDismissed()
            try {
                dismiss()
            } catch (e: Throwable) {
            }
        }
    }

    private fun setGiveTipLoading(isLoading: Boolean) {
        binding.giveTipLoadingFrame.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.giveTipLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Both buttons are toggled together so that neither request can start while the other is in
     * flight.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding.sendHighFiveText.isEnabled = isEnabled
        binding.giveTipText.isEnabled = isEnabled
    }

    private fun setHighFiveLoading(isLoading: Boolean) {
        binding.sendHighFiveLoadingFrame.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.sendHighFiveLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws if the host does not implement the callback, so the dialog cannot run without
        // someone to notify on dismissal.
        if (context is OnTipDialogInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ButterflyFullScreenDialog)
        // Arguments take priority over saved state. Arguments survive recreation, so the saved
        // keys are read only when there are no arguments.
        if (arguments != null || savedInstanceState != null) {
            val bundle = arguments ?: savedInstanceState
            reservationId = bundle?.getString("reservation.id") ?: ""
            restaurantName = bundle?.getString("restaurant.name") ?: ""
            location = bundle?.getString("location").orEmpty()
            val kudosAvailable = bundle?.getBoolean("kudos.available") ?: false
            val tipAvailable = bundle?.getBoolean("tip.available") ?: false
            // Bundle.getInt returns 0 for a missing key, so tipAmount becomes 0 rather than null.
            // getString returns null for a missing currency.
            tipAmount = bundle?.getInt("tip.amount")
            tipCurrency = bundle?.getString("tip.currency")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTipBinding.inflate(inflater)
        val dialog = requireDialog()
        dialog.makeDialogTransparent()

        viewModel.sendKudosStateView.observe(this.viewLifecycleOwner) {
            when (it) {
                is SendKudosState.InProgress -> {
                    setHighFiveLoading(true)
                    setButtonsEnabled(false)
                }

                is SendKudosState.Error -> {
                    setHighFiveLoading(false)
                    setButtonsEnabled(true)

                    Dialogs.showOops(context, DismissButtonListener(3))
                        .show(parentFragmentManager, "MealPalDialog")
                }

                is SendKudosState.Sent -> {
                    // A sent high five clears the button label, shows the sent layout and closes
                    // after 2 s without confetti. A sent tip instead closes after 5 s with
                    // confetti.
                    setHighFiveLoading(false)
                    setButtonsEnabled(true)
                    binding.sendHighFiveText.text = ""
                    binding.kudosSentLayout.isVisible = true
                    dismissDialog(false, 2000L)
                }

                else -> {

                }
            }
        }

        viewModel.sendTipStateView.observe(this.viewLifecycleOwner) {
            when (it) {
                is SendTipState.InProgress -> {
                    setGiveTipLoading(true)
                    setButtonsEnabled(false)
                }
                is SendTipState.Error -> {
                    setGiveTipLoading(false)
                    setButtonsEnabled(true)
                    Dialogs.showOops(context, DismissButtonListener(4))
                        .show(parentFragmentManager, "MealPalDialog")
                }
                is SendTipState.Sent -> {
                    setGiveTipLoading(false)
                    setButtonsEnabled(true)
                    binding.giveTipText.text = getString(R.string.sent_thank_you)
                    dismissDialog(true, 5000L)
                }
                else -> {

                }
            }
        }

        // Closing by the icon notifies the host and dismisses at once, with no delay.
        binding.dismissIcon.setOnClickListener {
            listener?.onTipDismissed()
            dismiss()
        }

        binding.sendHighFiveText.setOnClickListener {
            viewModel.sendKudos(reservationId, location)
        }

        binding.giveTipText.setOnClickListener {
            // The request starts only when tipAmount is non-null, and the amount itself is not
            // passed to sendTip.
            tipAmount?.let {
                viewModel.sendTip(
                    reservationId,
                    location
                )
            }
        }

        // Integer division drops the cents. For example, 1599 becomes 15, shown as "$15" for "$"
        // and as "15€" for any other currency such as "€".
        val tipValue = (tipAmount ?: BASE_VALUE) / 100

        binding.giveTipText.text = getString(
            com.velvovex.mealpal.R.string.give_them_tip, if (tipCurrency == "$") {
                String.format(
                    "%s%d",
                    tipCurrency,
                    tipValue
                )
            } else {
                String.format(
                    "%d%s",
                    tipValue,
                    tipCurrency
                )
            }
        )

        binding.titleText.text =
            getString(com.velvovex.mealpal.R.string.send_kudos_to_restaurant, restaurantName)


        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Only these three keys are written, so a restore without arguments leaves the tip fields at
     * their Bundle defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString("reservation.id", reservationId)
            putString("restaurant.name", restaurantName)
            putString("location", location)
        }
    }

    /**
     * The host implements this to learn when the dialog closes itself after a send or through the
     * dismiss icon.
     */
    interface OnTipDialogInteractionListener {
        fun onTipDismissed()
    }

    companion object {
        /**
         * This is the default tip amount, and it is shown as 0 after the division by 100.
         */
        const val BASE_VALUE = 0
    }
}
