/*
 * Shows the user's active payment card and, when asked, their wallet balances and auto refill
 * settings. It redraws the screen from states emitted by the activity-scoped
 * PaymentDetailsViewModel. onCreate reads the arguments and the restored flag, onCreateView binds
 * the card and the fixed click listeners, and onViewCreated wires the view model streams and
 * starts the wallet fetch. An add-money event from AddMoneyViewModel animates the balances and
 * only then hands the new wallet to PaymentDetailsViewModel, while auto refill events fade in a
 * prompt. Animators and the bonus countdown are kept in fields so that onStop can finish or cancel
 * them.
 */
package com.velvovex.mealpal.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.focus.FragmentDismissListener
import app.focus.PaymentBalanceAnimatorListener
import app.focus.PaymentMethodReverseRunnable
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.FragmentPaymentMethodBinding
import com.velvovex.mealpal.model.states.AutoRefillEvent
import com.velvovex.mealpal.model.states.PaymentDetailsState
import com.velvovex.mealpal.payments.UserWalletFragment
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.viewmodel.AddMoneyViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.ceil
import kotlinx.coroutines.flow.onEach

class PaymentMethodFragment : MealPalFragment() {

    /**
     * Both view models are scoped to the host activity, so other fragments of the same activity
     * see the same instances and the same wallet.
     */
    private val addMoneyViewModel: AddMoneyViewModel by viewModels({ requireActivity() })
    val paymentDetailsViewModel: PaymentDetailsViewModel by viewModels({ requireActivity() })

    lateinit var binding: FragmentPaymentMethodBinding
    private var countDownTimer: CountDownTimer? = null
    var balanceAnimator: ValueAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null

    private var showWallet: Boolean = true
    /**
     * Stays true once the first view has been created, and survives recreation through the saved
     * state, so the enable_auto_refill argument is acted on only once.
     */
    private var autoRefillHandled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, so callers must always pass
        // show_wallet.
        showWallet = requireArguments().getBoolean("show_wallet")

        if (savedInstanceState != null) {
            autoRefillHandled = savedInstanceState.getBoolean("auto_refill_handled", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentMethodBinding.inflate(inflater, container, false)

        // A missing user or card leaves the brand and last4 null, and getCardIcon then receives a
        // null brand.
        val activeCard = MPApp.currentUser()?.activePaymentCard
        val brand = activeCard?.brand
        val cardIcon = UserWalletFragment.getCardIcon(requireContext(), brand)
        binding.ivCardIcon.setImageDrawable(cardIcon)
        binding.tvLast4.text = activeCard?.last4

        // Each clickable area gets its own listener instance that carries this fragment and a
        // distinct index.
        binding.layoutAddNewCard.setOnClickListener(PaymentMethodClickListener(this, 2))
        binding.flEnableAutoFillSwitchContainer.setOnClickListener(PaymentMethodClickListener(this, 3))
        binding.llRefillAmountContainer.setOnClickListener(PaymentMethodClickListener(this, 4))
        binding.llRefillAmountLowContainer.setOnClickListener(PaymentMethodClickListener(this, 5))

        // The whole auto refill section is shown only for users whose city country code the
        // feature toggle accepts.
        if (MPApp.getOrBuildAppComponent().getFeatureToggleManager()
                .isAutoRefillCountry(MPApp.currentUser()?.city?.countryCode)
        ) binding.clAutoRefill.visibility = View.VISIBLE
        else binding.clAutoRefill.visibility = View.GONE

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(R.string.payment_method_capitalized)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("auto_refill_handled", autoRefillHandled)
    }

    override fun onStop() {
        super.onStop()
        // end() jumps to the final value and fires onAnimationEnd before the listeners are
        // removed, so an interrupted balance animation still passes the received wallet to
        // updateWallet.
        balanceAnimator?.let {
            it.end()
            it.removeAllListeners()
        }
        alphaAnimator?.let {
            it.end()
            it.removeAllListeners()
        }

        // Stops the bonus countdown, so no ticks or refetches run while the fragment is stopped.
        countDownTimer?.cancel()
    }

    //region view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add-money results are observed even when showWallet is false, yet handleAddMoneySuccess
        // needs a wallet already loaded in the view model.
        addMoneyViewModel.walletEvents.observe(viewLifecycleOwner, ::handleAddMoneySuccess)

        // The view model must be injected before any of its flags or fetches are used below.
        appComponent.injectPaymentDetailsViewModel(paymentDetailsViewModel)
        // True only on the first view creation with enable_auto_refill set; after a rotation the
        // restored flag turns it off.
        paymentDetailsViewModel.showDetailsWhenDone =
            !autoRefillHandled && requireArguments().getBoolean("enable_auto_refill")
        autoRefillHandled = true

        binding.tvConfirm.setOnClickListener(PaymentMethodClickListener(this, 0))
        binding.tvCancelEdition.setOnClickListener(PaymentMethodClickListener(this, 1))

        // Without show_wallet, no state is rendered and no wallet is fetched.
        if (showWallet) {
            paymentDetailsViewModel.state
                .onEach(::handleStateChange)
                .collectSafety(viewLifecycleOwner)

            paymentDetailsViewModel.events
                .observe(viewLifecycleOwner, ::handleAutoRefillEvent)

            paymentDetailsViewModel.fetchWallet()
        }
    }

    /**
     * Animates from the wallet the view model holds to the wallet in the event; a null current
     * wallet or any null amount throws.
     */
    private fun handleAddMoneySuccess(event: AddMoneyViewModel.WalletEvent?) {
        event ?: return

        val oldWallet = paymentDetailsViewModel.wallet!!
        val receivedWallet = event.walletResponse

        val currency = Localization.getCurrencySymbol(oldWallet.currency)

        // Deltas are new minus old. For example, old funded 10 and received 30 gives 20, and the
        // same is done for the total.
        val fundedBalanceDelta = receivedWallet.fundedBalanceDetails!!.unitAmount!! - oldWallet.fundedBalanceDetails!!.unitAmount!!
        val totalBalanceDelta = receivedWallet.totalBalanceDetails!!.unitAmount!! - oldWallet.totalBalanceDetails!!.unitAmount!!

        // The animator runs a 0 to 1 fraction, and the update listener receives the old wallet and
        // both deltas.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener(
            PaymentBalanceAnimatorListener(
                oldWallet,
                fundedBalanceDelta,
                valueAnimator,
                currency,
                this,
                totalBalanceDelta
            )
        )

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            // The view model keeps the old wallet until the animation ends, so the state is not
            // replaced while the numbers are still moving.
            override fun onAnimationEnd(animator: Animator) {
                paymentDetailsViewModel.updateWallet(receivedWallet)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })

        valueAnimator.start()

        // Kept in a field so that onStop can end it.
        balanceAnimator = valueAnimator

        binding.tvAutoRefillPrompt.text = getString(R.string.your_balance_has_been_updated)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.tvAutoRefillPrompt, "alpha", 0f, 1f)
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Once fully faded in, the prompt waits 2000 ms before the runnable with index 0
                // is posted; auto refill events use index 1.
                binding.tvAutoRefillPrompt.postDelayed(PaymentMethodReverseRunnable(this@PaymentMethodFragment, 0), 2000L)
                this@PaymentMethodFragment.alphaAnimator?.removeAllListeners()
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        alphaAnimator.start()

        this.alphaAnimator = alphaAnimator
    }

    /**
     * Renders one PaymentDetailsState. Errors are shown on every emission that carries one, and a
     * loading state only shows the progress view.
     */
    private fun handleStateChange(state: PaymentDetailsState) {

        state.error?.let {
            errorHandler.showError(activity as FragmentActivity, it, FragmentDismissListener(8))
        }

        if (state.loading) {
            binding.lProgress.visibility = View.VISIBLE
        } else {
            binding.lProgress.visibility = View.GONE

            // With loading finished but no wallet, the rest of the screen is left as it was.
            val wallet = state.wallet ?: return

            binding.tvCurrentBalanceValue.text = wallet.fundedBalanceDetails?.displayString
            // Promo rows are hidden only when the amount is exactly 0; a missing promotional block
            // compares as unequal and keeps them visible.
            if (wallet.promotionalBalanceDetails?.unitAmount == 0f) {
                binding.tvPromoCreditLabel.visibility = View.GONE
                binding.tvPromoCreditValue.visibility = View.GONE
            } else {
                binding.tvPromoCreditLabel.visibility = View.VISIBLE
                binding.tvPromoCreditValue.visibility = View.VISIBLE
                binding.tvPromoCreditValue.text = wallet.promotionalBalanceDetails?.displayString
            }

            binding.tvTotalBalanceValue.text = wallet.totalBalanceDetails?.displayString

            binding.lWallet.setVisibility(View.VISIBLE)

            binding.tvAddMoney.setOnClickListener(PaymentMethodClickListener(this, 6))

            // The switch reads as on while either a saved configuration or an unsaved edition
            // exists, and the edition takes precedence below.
            binding.swEnableAutoFill.isChecked = (state.autoRefillConfiguration != null) || (state.autoRefillEditionState != null)
            binding.flAutoFillContainer.visibility = View.VISIBLE

            val currency = Localization.getCurrencySymbol(wallet.currency)

            // The edition pair holds the refill amount first and the low-balance threshold second,
            // both shown divided by 100 with two decimals.
            if (state.autoRefillEditionState != null) {
                binding.tvRefillAmount.text = String.format("%s%.2f", currency, (state.autoRefillEditionState.first / 100f).toFloat())
                binding.tvRefillAmountLow.text = String.format("%s%.2f", currency, (state.autoRefillEditionState.second / 100f).toFloat())
                binding.autorefillEditionConfirmContainer.visibility = View.VISIBLE
                // The disclaimer shows how much is charged to bring the total up to the threshold.
                // For example, with threshold 5000, total 1200 and refill 2000: (5000 − 1200) /
                // 2000 = 1.9, which rounds up to 2 top-ups, so 4000 is charged and 40 is shown.
                if (wallet.totalBalanceDetails!!.unitAmount!! < state.autoRefillEditionState.second) {
                    var topUps = ceil((state.autoRefillEditionState.second.toFloat() - wallet.totalBalanceDetails!!.unitAmount!!).toDouble() / state.autoRefillEditionState.first)
                    // Forces at least one top-up whenever the balance is below the threshold.
                    if (topUps == 0.0) {
                        topUps = 1.0
                    }
                    val totalToCharge = state.autoRefillEditionState.first * topUps
                    binding.confirmationDisclaimer.text = getString(R.string.confirmation_disclaimer, totalToCharge.toInt() / 100)
                    binding.confirmationDisclaimer.visibility = View.VISIBLE
                } else {
                    binding.confirmationDisclaimer.visibility = View.GONE
                }
                binding.autorefillAmountsContainer.visibility = View.VISIBLE
            } else if (state.autoRefillConfiguration != null) {
                binding.tvRefillAmount.text = String.format("%s%.2f", currency, (state.autoRefillConfiguration.autoRefillAmountCents!! / 100f).toFloat())
                binding.tvRefillAmountLow.text = String.format("%s%.2f", currency, (state.autoRefillConfiguration.minimumBalanceAmountCents!! / 100f).toFloat())
                binding.autorefillEditionConfirmContainer.visibility = View.GONE
                binding.confirmationDisclaimer.visibility = View.GONE
                binding.autorefillAmountsContainer.visibility = View.VISIBLE
            } else {
                binding.autorefillAmountsContainer.visibility = View.GONE
                binding.autorefillEditionConfirmContainer.visibility = View.GONE
            }

            // The bonus flipper uses child 3 for a redeemable bonus when the switch is on. When
            // the switch is off it uses 1 for a default claimable bonus with countdown, 2 for a
            // custom claimable bonus and 0 for none.
            if (binding.swEnableAutoFill.isChecked) {
                binding.ivBurst.visibility = View.INVISIBLE
                if (state.autoRefillRedeemableBonus != null) {
                    binding.vfBonuses.visibility = View.VISIBLE
                    binding.vfBonuses.displayedChild = 3
                    binding.tvDisclaimer.text = state.autoRefillRedeemableBonus.footerMessage
                } else {
                    binding.vfBonuses.visibility = View.GONE
                }
            } else {
                binding.ivBurst.visibility = View.VISIBLE
                binding.vfBonuses.visibility = View.VISIBLE
                if (state.autoRefillClaimableBonus != null) {
                    if (state.autoRefillClaimableBonus.default) {
                        binding.vfBonuses.displayedChild = 1

                        val timer = binding.tvTimer
                        val endDateString = state.autoRefillClaimableBonus.endDate
                        // The timer view is nullable in the binding, and a bonus without an end
                        // date gets no countdown.
                        if (timer != null && endDateString != null) {
                            // The end date is parsed as a UTC timestamp without zone suffix; a
                            // string that does not parse throws.
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                            val endTime = dateFormat.parse(endDateString)!!.time
                            val today = Calendar.getInstance().time.time
                            val elapsed = endTime - today
                            // Each state emission rebuilds the countdown, so the previous one is
                            // cancelled first to keep a single timer running.
                            countDownTimer?.cancel()
                            countDownTimer = object : CountDownTimer(elapsed, 1000L) {

                                override fun onTick(millisUntilFinished: Long) {
                                    // For example, 3725000 ms gives 3725 s, hence 1 hour, 62 − 60
                                    // = 2 minutes and 5 seconds, shown as 1:02:05. Hours are
                                    // neither padded nor wrapped at 24.
                                    val seconds = millisUntilFinished / 1000L
                                    val hours = seconds / 3600L
                                    val minutes = (seconds / 60L) - (hours * 60)
                                    val leftSeconds = seconds % 60L

                                    val timerText = "$hours" +
                                            ":${formatTwoDigits(minutes)}" +
                                            ":${formatTwoDigits(leftSeconds)}"

                                    timer.text = timerText
                                }

                                override fun onFinish() {
                                    // When the offer expires, the bonuses are fetched again so
                                    // that a new state replaces the expired one.
                                    paymentDetailsViewModel.fetchAutoRefillBonuses()
                                }
                            }.start()
                        }
                    } else {
                        binding.vfBonuses.displayedChild = 2
                        binding.tvCustomHeader.text = state.autoRefillClaimableBonus.titleMessage
                        // The bonus is shown as the currency symbol followed by amountCents
                        // divided by 100; a null amount throws.
                        binding.tvBonusValue.text = getString(R.string.credit, "$currency${state.autoRefillClaimableBonus.amountCents!! / 100}")
                        binding.tvCustomSubheader.text = state.autoRefillClaimableBonus.promoMessage
                        binding.tvFooter.text = state.autoRefillClaimableBonus.footerMessage
                    }
                } else {
                    binding.vfBonuses.displayedChild = 0
                }
            }
        }
    }

    private fun handleAutoRefillEvent(event: AutoRefillEvent?) {
        // A null or simple event gets the plain message; otherwise value and bonus are each
        // divided by 100 and both must be non-null.
        binding.tvAutoRefillPrompt.text = if (event == null || event.simple) {
            getString(R.string.auto_refill_turned_on)
        } else {
            getString(R.string.auto_refill_turned_on_with_bonus, event.value!! / 100, event.bonus!! / 100)
        }

        val alphaAnimator = ObjectAnimator.ofFloat(binding.tvAutoRefillPrompt, "alpha", 0f, 1f)
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                binding.tvAutoRefillPrompt.postDelayed(PaymentMethodReverseRunnable(this@PaymentMethodFragment, 1), 2000L)
                // Removes the listeners from whichever animator is in the field at that moment,
                // which a later prompt may already have replaced.
                this@PaymentMethodFragment.alphaAnimator?.removeAllListeners()
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        alphaAnimator.start()

        this@PaymentMethodFragment.alphaAnimator = alphaAnimator
    }

    /**
     * Does nothing until a wallet is loaded. The wallet currency must then be non-null.
     */
    fun showAutoRefillDialog(belowAmount: Boolean) {
        val wallet = paymentDetailsViewModel.wallet
        // The dialog is opened with the view model's current refill and threshold pair, plus which
        // of the two is being edited.
        val amount = paymentDetailsViewModel.refillAmountsSafe.first
        val amountLow = paymentDetailsViewModel.refillAmountsSafe.second
        if (wallet != null) {
            val currency = wallet.currency!!
            val dialog = AutoRefillAmountDialog()
            val arguments = Bundle()
            arguments.putString("currency", currency)
            arguments.putInt("amount", amount)
            arguments.putInt("amount.low", amountLow)
            arguments.putBoolean("below.amount", belowAmount)
            dialog.arguments = arguments
            // A fresh random tag is used on each call, so each call shows a new dialog.
            dialog.show(parentFragmentManager, UUID.randomUUID().toString())
        }
    }

    // Pads single-digit values with a leading zero for the countdown display
    private fun formatTwoDigits(value: Long): String =
        if (value >= 10L) value.toString() else "0$value"

    //endregion

    companion object {

        const val INIT_VALUE = 0
    }
}
