/*
 * Lets the user choose the date a meal-plan hold ends, and rewrites the explanatory texts to match
 * that date. onCreate reads the product type, hold and offer from the intent extras and works out
 * the date bounds from the product's cycle end. It then fills the texts once, through
 * updateDateViews with changeSelection false. Each date chosen in HoldDatePickerDialog returns
 * through onDateSelected, which logs it and calls updateDateViews again with changeSelection true.
 * The selectedDate flow is the state shared between these calls. In extend mode the screen also
 * follows the view model's patch state, and the title link opens a suspend cancel-warning dialog
 * that can send the user on to a cancel flow.
 */
package com.velvovex.mealpal.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.databinding.ActivityHoldPlanBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.HoldDatePickerDialog
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.model.states.PatchHoldState
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.StringUtils
import com.velvovex.mealpal.utils.fromHtmlCompat
import com.velvovex.mealpal.utils.getParcelableExtraCompat
import com.velvovex.mealpal.utils.getSerializableExtraCompat
import com.velvovex.mealpal.viewmodel.HoldReasonViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Acts as the listener for HoldDatePickerDialog, so the picker's chosen date string comes back
 * through onDateSelected.
 */
class HoldPlanActivity : AppCompatActivity(), HoldDatePickerDialog.Listener {
    var specialOffer: SpecialOfferResponse? = null
    var hold: Hold? = null
    private lateinit var binding: ActivityHoldPlanBinding
    val selectedDate = MutableStateFlow<LocalDate?>(null)
    val viewModel: HoldReasonViewModel by viewModels()
    var productType: ProductType = ProductType.lunch

    /**
     * Accepts only the yyyy-MM-dd form and turns any parse failure into null, so an empty or badly
     * formed string gives null instead of throwing.
     */
    private fun parseDate(s: String): LocalDate? {
        return try {
            LocalDate.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        } catch (e: Throwable) {
            null
        }
    }

    override fun onDateSelected(newDateString: String) {
        // The non-null assertion throws if the picker ever sends a string parseDate cannot read.
        val newDate = parseDate(newDateString)!!
        // LocalDate.toString prints ISO yyyy-MM-dd, which matches this pattern, so the date
        // converts to a java.util.Date that LogTag.dateFormat can format for the click event.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(newDate.toString())
        val formattedDate = date?.let { LogTag.dateFormat.format(it) }
        LogTag.HoldPage.ClickDone(productType, formattedDate).log()
        updateDateViews(newDate, true)
    }

    /**
     * With changeSelection false only the derived texts are refreshed: selectedDate and notesText
     * stay as they are. After a selection, selectedDate ends up holding the day after the picked
     * date, because the last step overwrites it.
     */
    private fun updateDateViews(newDate: LocalDate, changeSelection: Boolean) {
        if (changeSelection) {
            selectedDate.value = newDate
        }
        // Uses the hold's first day only when the hold is active and a date is selected. Otherwise
        // it uses the product cycle's end date, or today if there is no cycle or its date cannot
        // be parsed. A blank firstDay parses to null, so formattedMinPossibleDate becomes null.
        val minPossibleDate = if (hold?.active == true && (selectedDate.value != null)) {
            parseDate(hold?.firstDay ?: "")
        } else {
            MPApp.app.identityManager.getCycle(productType)?.endDate?.let { parseDate(it) } ?: LocalDate.now()
        }

        val userCountry = MPApp.app.userCountry
        val locale = Localization.getLocaleForCountry(userCountry)

        if (changeSelection) {
            binding.notesText.text = DateTimeFormatter.ofPattern("MMMM d, yyyy", locale).format(newDate)
        }

        val formattedMinPossibleDate = minPossibleDate?.let {
            DateTimeFormatter.ofPattern("MMMM d, yyyy", locale).format(it)
        }
        // The "put on hold beginning" wording, with the minimum date in bold black, appears only
        // while a date is selected. With no selection the generic sentence is shown.
        binding.priceText.text = if (selectedDate.value != null) {
            StringUtils.highlightSubstrings(
                getString(R.string.your_account_was_put_on_hold_beginning, formattedMinPossibleDate),
                Color.BLACK,
                formattedMinPossibleDate
            )
        } else {
            getString(R.string.your_account_will_be_put_on_hold_beginning)
        }

        // The billing cutoff is always one day after newDate. For example, a picked date of March
        // 10 shows March 11 in the "won't be charged until" text.
        val cutoffDate = newDate.plusDays(1)
        val formattedCutoffDate = DateTimeFormatter.ofPattern("MMMM d, yyyy", locale).format(cutoffDate)
        binding.timeText.text = if (selectedDate.value == null) {
            getString(R.string.you_wont_be_charged_no_date)
        } else {
            StringUtils.highlightSubstrings(
                getString(R.string.you_wont_be_charged_until, formattedCutoffDate),
                Color.BLACK,
                formattedCutoffDate
            )
        }

        // With no selection the reminder sentence gets an empty date, and the replace below
        // collapses the double space that the empty argument leaves behind.
        val formattedNewDate = if (selectedDate.value == null) {
            ""
        } else {
            DateTimeFormatter.ofPattern("MMMM d, yyyy", locale).format(newDate)
        }

        val dateText =getString(R.string.you_will_be_reminded, formattedNewDate)
        binding.dateText.text =
            StringUtils.highlightSubstrings(dateText.replace("  ", " "), Color.BLACK, formattedNewDate)


        if (changeSelection) selectedDate.value = newDate.plusDays(1)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_hold_plan
        )
        binding.setActivity(this)
        binding.lifecycleOwner = this

        intent.getSerializableExtraCompat("specialOffer", SpecialOfferResponse::class.java)?.let { specialOffer = it }
        intent.getParcelableExtraCompat("hold", Hold::class.java)?.let { hold = it }
        intent.getSerializableExtraCompat("productType", ProductType::class.java)?.let { productType = it }

        // The bold span depends on the header string containing the at_no_cost text. If it is
        // missing, indexOf returns -1 and setSpan rejects the negative start.
        val atNoCost = getString(R.string.at_no_cost)
        val subtitle =
            SpannableStringBuilder(getString(R.string.hold_header_first_segment, atNoCost))
        val boldStyle = StyleSpan(Typeface.BOLD)
        subtitle.setSpan(
            boldStyle, subtitle.indexOf(atNoCost, ignoreCase = true), (subtitle.indexOf(
                atNoCost, ignoreCase = true
            ) + atNoCost.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.subtitle.text = subtitle
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both the toolbar navigation click and the home menu item close the screen: this one goes
        // through onBackPressed, while onOptionsItemSelected calls finish.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.titleText.setOnClickListener {
            lifecycleScope.launch {
                showCancelReactivationInfoDialog(
                    this@HoldPlanActivity,
                    productType,
                    hold,
                    specialOffer,
                    viewModel
                )
            }
        }

        // Later bounds come from getProduct(productType)?.cycle. updateDateViews reads
        // getCycle(productType) instead.
        val planCycle = MPApp.app.identityManager.getProduct(productType)?.cycle

        // Worked example: a cycle ending June 1 gives a minimum of June 3 and a maximum of
        // September 1, which is 90 days after June 3. Without a parsable end date, today is used
        // as the base.
        val cycleEnd = planCycle?.endDate?.let { parseDate(it) } ?: LocalDate.now()
        val minPossibleDate = cycleEnd.plusDays(2)
        val maxAcceptableDate = minPossibleDate.plusDays(90)
        // Starts from the hold's last day plus two days, capped at maxAcceptableDate. If there is
        // no hold or no parsable last day, it falls back to the cycle end plus two days. The value
        // is never raised to the minimum. If both sources are null, the texts are not filled
        // initially.
        val possibleDate = hold?.lastDay?.let { parseDate(it)?.plusDays(2)?.let { possibleHoldDate ->
            if (possibleHoldDate.isAfter(maxAcceptableDate)) {
                maxAcceptableDate
            } else {
                possibleHoldDate
            }
        } } ?: planCycle?.endDate?.let { parseDate(it) }?.plusDays(2)
        possibleDate?.let {
            updateDateViews(it, false)
        }

        listOf(
            binding.notesText,
            binding.footerDivider,
            binding.iconImage
        ).forEach {
            // The notes text, the divider and the icon all open the same picker, bounded by the
            // minimum and maximum worked out once at creation.
            it.setOnClickListener { HoldDatePickerDialog.show(supportFragmentManager, minPossibleDate, maxAcceptableDate) }
        }
        // Extend mode is set by the start() caller and hides the title link, swaps the header and
        // button texts, and follows the patch result.
        val isExtendMode = intent.getBooleanExtra("extendHoldMode", false)

        if (isExtendMode) {
            binding.apply {
                titleText.visibility = View.GONE
                val headerText = getString(R.string.extend_hold_header)
                binding.subtitle.text = fromHtmlCompat(headerText)
                guestsText.text = getString(R.string.update_my_hold)
                // Each new state first hides the divider, which is shown again only while the
                // request is in progress. Success closes the screen, and errors go to the app
                // error handler with an empty callback.
                viewModel.patchHoldState.observe(this@HoldPlanActivity) { state ->
                    divider.visibility = View.GONE
                    when (state) {
                        is PatchHoldState.InProgress -> {
                            divider.visibility = View.VISIBLE
                        }

                        is PatchHoldState.Success -> {
                            finish()
                        }

                        is PatchHoldState.Error -> {
                            MPApp.appComponent.getErrorHandler()
                                .showError(this@HoldPlanActivity, state.error) { _, _ -> }
                        }

                        else -> {
                            // do nothing
                        }
                    }

                }
            }
        }


        // Logged once per creation, after all setup, with the product type read from the intent.
        LogTag.HoldPage.View(productType).log()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads, or the screen silently
         * keeps its defaults, such as lunch for the product type.
         */
        fun start(context: Context, productType: ProductType, specialOffer: SpecialOfferResponse?, hold: Hold?, extendMode: Boolean) {
            Intent(context, HoldPlanActivity::class.java).apply {
                putExtra("productType", productType)
                putExtra("specialOffer", specialOffer)
                putExtra("extendHoldMode", extendMode)
                putExtra("hold", hold)
                context.startActivity(this)
            }
        }

        /**
         * First fetches the cancellation fee through the view model, then shows a dialog whose tap
         * result decides the next step. It runs inside lifecycleScope from the title click, so it
         * is tied to the activity's lifecycle.
         */
        suspend fun showCancelReactivationInfoDialog(
            activity: HoldPlanActivity,
            productType: ProductType,
            hold: Hold?,
            specialOffer: SpecialOfferResponse?,
            viewModel: HoldReasonViewModel
            ) {
            val cancellationFee = viewModel.fetchCancellationFees(productType)
            val isWaivedFee = cancellationFee?.isWaivedFee == true

            // Track cancel warning popup view
            LogTag.CancelWarningPopup.View(productType, isWaivedFee).log()

            // A waived fee shows the server-provided title and description, each falling back to a
            // string resource, with Keep Saving and retail-price buttons. Any other case,
            // including a null fee response, shows the fixed reactivation-fee dialog.
            val dialogTap = if(cancellationFee?.isWaivedFee == true) {
             CommonDialogV2.show(
                 activity,
                 ContextCompat.getDrawable(activity, R.drawable.money_and_wings),
                 title = cancellationFee.title ?: activity.getString(R.string.wait_a_melon),
                 caption = cancellationFee.description ?: activity.getString(R.string.reactivation_fee_message),
                 topButton = CommonDialogV2.resourceButton(
                     bg = CommonDialogV2.ButtonType.RedBold,
                     label = R.string.Keep_Saving),
                 bottomButton = CommonDialogV2.resourceButton(
                     bg = CommonDialogV2.ButtonType.Grey,
                     label = R.string.No_ill_pay_retail_price
                 )
             )
            } else {
             CommonDialogV2.show(
                activity,
                ContextCompat.getDrawable(activity, R.drawable.ic_wait_a_melon),
                activity.getString(R.string.wait_a_melon),
                caption = activity.getString(R.string.reactivation_fee_message),
                topButton = CommonDialogV2.resourceButton(CommonDialogV2.ButtonType.RedBold, R.string.dont_cancel),
                bottomButton = CommonDialogV2.resourceButton(CommonDialogV2.ButtonType.Transparent, R.string.cancel_anyway),
             )
            }


            when (dialogTap) {
                CommonDialogV2.Tap.ButtonTop -> {
                    // Click don't cancel button
                    LogTag.CancelWarningPopup.ClickDontCancel(productType, isWaivedFee).log()
                    // The top button keeps the plan and sends the user to the account screen, but
                    // this activity is not finished here.
                    ButterflyMainActivity.showAccount(activity)
                }
                CommonDialogV2.Tap.ButtonBottom -> {
                    // Click cancel anyway button
                    LogTag.CancelWarningPopup.ClickCancelAnyway(productType, isWaivedFee).log()
                    val app = MPApp.app
                    // Products whose actions include "cancel_account" cancel in the app.
                    // Otherwise, including when the product is null, the email-based change or
                    // cancel screen is used.
                    if (app.identityManager.getProduct(productType)?.actions?.contains("cancel_account") ?: false) {
                        val intent = Intent(activity, CancelPlanActivity::class.java)
                        intent.putExtra("productType", productType)
                        intent.putExtra("specialOffer", specialOffer)
                        intent.putExtra("planId", hold?.plan?.planId)
                        // NO_HISTORY keeps the cancel screen out of the back stack once the user
                        // leaves it.
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NO_HISTORY
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, ChangeCancelViaEmailActivity::class.java)
                        intent.putExtra("productType", productType)
                        intent.putExtra("specialOffer", specialOffer)
                        intent.putExtra("hold", hold)
                        activity.startActivity(intent)
                    }
                    // Whichever cancel route is taken, the hold screen closes after starting it.
                    activity.finish()
                }
                CommonDialogV2.Tap.Close -> {
                    // Track x button on cancel warning popup
                    LogTag.CancelWarningPopup.ClickXButton(productType, isWaivedFee).log()
                }
                CommonDialogV2.Tap.Description -> {
                    // No tracking
                }
                // A None tap, meaning no button was pressed, is logged as a swipe-down dismissal.
                CommonDialogV2.Tap.None -> {
                    // Track swipe down to close on cancel warning popup
                    LogTag.CancelWarningPopup.SwipeDownToClose(productType, isWaivedFee).log()
                }
            }
        }
    }

}
