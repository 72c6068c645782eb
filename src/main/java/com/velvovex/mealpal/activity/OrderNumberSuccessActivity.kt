/*
 * Shows the pickup screen for one reservation found by its schedule id. It fills in the meal and
 * restaurant, the pickup date and time, any pickup instructions, and buttons colored by product
 * type. The schedule id comes from saved state first, then from the launching intent, and is saved
 * again so a recreated activity reloads the same reservation. If no reservation is found, an error
 * dialog is shown and dismissing it finishes the activity.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.clicks.ClickRouter
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ActivityOrderNumberSuccessBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.fromHtmlCompat
import com.velvovex.mealpal.utils.getProductButtonBackground
import com.velvovex.mealpal.utils.getProductColor
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class OrderNumberSuccessActivity : MealPalActivity() {
    lateinit var binding: ActivityOrderNumberSuccessBinding
    var scheduleId: String? = null
    var productType: ProductType? = null

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_number_success)
        // The filter's product type is read once here; a null value falls back to lunch where the
        // button colors are set below.
        productType = filterManager.filterFlow.value.selectedProduct

        // Uses the same key that onSaveInstanceState writes, so a restored id wins over the intent
        // extra.
        scheduleId = savedInstanceState?.getString("schedule.id") ?: intent.getStringExtra("schedule.id")
        // Null when there is no schedule id or when no reservation matches it, and both cases lead
        // to the error branch.
        val reservations = scheduleId?.let { PlannerUtils.findReservation(it) }
        if (reservations != null) {
            binding.closeIcon.setOnClickListener { finish() }

            // Only the single-order layout is used here, and the order numbers text is left empty.
            binding.multipleOrdersLayout.visibility = View.GONE
            binding.singleOrderLayout.visibility = View.VISIBLE

            binding.pickedUpText.text = getString(R.string.i_picked_up_my_meals)
            binding.checkIcon.visibility = View.GONE
            binding.orderNumbersText.text = ""
            binding.instructionsText.text = getString(R.string.show_the_restaurant_this_screen)
            binding.restaurantText.text = fromHtmlCompat(getString(R.string.meal_restaurant_address, reservations.meal.name, reservations.restaurant.name.orEmpty(), reservations.restaurant.address.orEmpty()))

            val pickupStart = reservations.pickupWindowStart()
            UtilsApp.getLocale(this)
            // Full localized date and short localized time of the pickup start; empty on parse failure
            val (pickupDate, pickupTime) = try {
                // A null or malformed pickup start throws, and the catch logs it and yields two
                // empty strings, so the date line still renders with blank parts.
                val time = ZonedDateTime.parse(pickupStart)
                Pair(
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).format(time),
                    DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(time)
                )
            } catch (e: Exception) {
                CrashlyticsWrapper.logException(e)
                Pair("", "")
            }

            binding.dateText.text = getString(R.string.param_at_param, pickupDate, pickupTime)

            val pickupInstructions = reservations.pickupInstructions
            // Blank instructions are treated like missing ones, hiding the separator along with
            // the text.
            if (!pickupInstructions.isNullOrBlank()) {
                binding.separator.visibility = View.VISIBLE
                binding.pickupInstructionsText.visibility = View.VISIBLE
                binding.pickupInstructionsText.text = pickupInstructions
            } else {
                binding.separator.visibility = View.GONE
                binding.pickupInstructionsText.visibility = View.GONE
            }

            binding.seeDetailsText.setTextColor(ContextCompat.getColor(this, (productType ?: ProductType.lunch).getProductColor()))
            binding.seeDetailsText.setOnClickListener(ClickRouter(3, reservations, this))
            binding.pickedUpText.setBackgroundResource((productType ?: ProductType.lunch).getProductButtonBackground())
            binding.pickedUpText.setOnClickListener { finish() }
        } else {
            errorHandler.showError(this, NullPointerException("scheduleId is null")) { _, _ -> finish() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no id was found, and onCreate then falls back to the intent extra.
        outState.putString("schedule.id", scheduleId)
    }
}
