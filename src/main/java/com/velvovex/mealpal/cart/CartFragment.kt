/*
 * Shows the cart for one selected planner day, swapping a child fragment between the item list and
 * an empty state. The cart item flow and the filter manager's date are combined, and the child is
 * replaced only when the date or that date's emptiness changes, tracked in shownDate and hasItems.
 * The header arrows step through the open days in days, which must be loaded before updateHeader
 * or a click reads it. Those clicks set the date on the filter manager, which feeds the same
 * combined flow.
 */
package com.velvovex.mealpal.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.FragmentCartBinding
import com.velvovex.mealpal.domain.PlannerDay
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.service.cart.CartService
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.collectSafety
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class CartFragment : Fragment() {
    lateinit var binding: FragmentCartBinding

    /**
     * Open days for the selected product and delivery, filled in onViewCreated; arrow navigation
     * walks this list by position.
     */
    lateinit var days: List<PlannerDay>
    private var shownDate: String? = null
    private var hasItems: Boolean? = null

    private fun getNextDate() : String? {
        val selectedDate = MPApp.app.filterManager.filterState.value.date
        // If the selected date is not in days, indexOfFirst gives -1, so the next date becomes the
        // first open day.
        val idx = days.indexOfFirst {
            it.date == selectedDate
        }
        return days.getOrNull(idx+1)?.date
    }

    private fun getPreviousDate() : String? {
        val selectedDate = MPApp.app.filterManager.filterState.value.date
        val idx = days.indexOfFirst {
            it.date == selectedDate
        }
        // At index 0 or when the date is not found, getOrNull returns null and the left arrow
        // hides.
        return days.getOrNull(idx-1)?.date
    }

    private fun updateHeader() {

        val selectedDate = MPApp.app.filterManager.filterState.value.date

        val fmt = DateTimeFormatter.ofPattern("EEEE, MMMM dd")
        val fmt2 = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        // Reformats a yyyy-MM-dd string as weekday, month name and two-digit day; a null date or a
        // parse failure leaves the text null.
        binding.dateText.text = selectedDate?.let { date ->
            runCatching {
                val localDate = LocalDate.parse(date, fmt2)
                fmt.format(localDate)
            }.getOrNull()
        }

        // INVISIBLE rather than GONE keeps the arrow's space so the date text does not shift.
        binding.leftDayIcon.visibility = when (getPreviousDate()) {
            null -> View.INVISIBLE
            else -> View.VISIBLE
        }
        binding.rightDayIcon.visibility = when (getNextDate()) {
            null -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCartBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both values makes the next view's first emission always place a child fragment,
        // even for the same date.
        shownDate = null
        hasItems = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        applyLightStatusBar()

        // Swap the content between the cart list and the empty state whenever the date or the cart changes
        CartService.getInstance().items
            .map { it }
            .distinctUntilChanged()
            .combine(
                MPApp.app.filterManager.filterState
                    .mapNotNull { it.date }
                    .distinctUntilChanged()
            ) { cartByDate, date ->

                val hasItemsForDate = cartByDate[date]?.isNotEmpty() == true

                // Quantity edits that keep a date non-empty pass this check untouched, so the list
                // fragment is not recreated on every cart change.
                if (date != shownDate || hasItemsForDate != hasItems) {

                    shownDate = date
                    hasItems = hasItemsForDate

                    // The child manager hosts the content inside this fragment's own R.id.content
                    // container.
                    val tx = childFragmentManager.beginTransaction()

                    if (hasItemsForDate) {
                        tx.replace(
                            R.id.content,
                            CartContentFragment(),
                            CartContentFragment::class.simpleName
                        )
                    } else {
                        tx.replace(
                            R.id.content,
                            EmptyCartMiddleFragment(),
                            EmptyCartMiddleFragment::class.simpleName
                        )
                    }

                    tx.commit()
                }
            }
            .collectSafety(viewLifecycleOwner)

        // Must run before updateHeader and before either arrow can be tapped, since the lateinit
        // days is read there.
        MPApp.app.filterManager.filterState.value.let { selectedDate ->
            days = PlannerUtils.getOpenDays(selectedDate.selectedProduct, selectedDate.delivery)
        }

        binding.leftDayIcon.setOnClickListener {
            val prev = getPreviousDate()
            if (prev == null) return@setOnClickListener
            // Setting the date also makes the combined flow above re-evaluate and swap the
            // content.
            MPApp.app.filterManager.setDate(prev)
            // The header reads filterState directly rather than observing it, so it is refreshed
            // by hand after each date change.
            updateHeader()
        }

        binding.rightDayIcon.setOnClickListener {
            val next = getNextDate()
            if (next == null) return@setOnClickListener
            MPApp.app.filterManager.setDate(next)
            updateHeader()
        }

        binding.addCardZone.setOnClickListener {
            // Passes the current user's active payment card, which may be null when no user or
            // card exists.
            findNavController().navigate(
                CartParentFragmentDirections.actionAddCreditCard(
                    MPApp.app.identityManager.currentUser?.activePaymentCard
                )
            )
        }

        updateHeader()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
