/*
 * Builds a search bar view that shows what meal, day and place the user is browsing, and reports
 * taps on its parts to an InteractionListener. Outside the layout editor, init takes four managers
 * from the app's Dagger graph, and refreshContent relies on them. refreshContent reads the product
 * type, date, address and active filter count from FilterManager, writes highlighted title and
 * query lines, tints the buttons to match the product type, and shows the on-hold card only for an
 * on-hold user. setMenuMode switches between the menu details bar and the search query bar.
 * updateSearchAddress stores an address, refreshes the text, then shows the query bar.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.UserStatus
import com.velvovex.mealpal.inject.component.DaggerAppComponent
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.StringUtils
import com.velvovex.mealpal.utils.getColorResourceId
import com.velvovex.mealpal.utils.toStyledText
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ButterflySearchBar(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    interface InteractionListener {
        fun onSearchClick()
        fun onFiltersClick()
        fun onQueryClick()
        fun onCloseClick()
    }

    /**
     * Taps made while no listener is set are dropped, because each click handler calls it through
     * the safe-call operator.
     */
    var listener: InteractionListener? = null
    lateinit var filterManager: FilterManager

    lateinit var plannerManager: PlannerManager
    lateinit var mapAddressManager: MapAddressManager
    lateinit var identityManager: IdentityManager
    /**
     * Together with searchAddress, this fills the query line on the next refreshContent;
     * setMenuMode(true) resets both values.
     */
    var searchTerm: String = ""

    // Default to current location
    var searchAddress: String? = context.getString(R.string.current_location)

    companion object {
        // Lower bound for showing the filter badge: a count of 0 or less hides it.
        const val DEFAULT_VALUE: Int = 0
    }

    init {
        View.inflate(context, R.layout.view_butterfly_search_bar, this)

        // In the layout editor preview nothing is injected and no click handlers are set, so the
        // view shows only a fixed sample title with three highlighted words.
        if (isInEditMode) {
            val defaultTitle = "Dinner on Wednesday near work"
            findViewById<TextView>(R.id.tv_title).text =
                StringUtils.highlight(defaultTitle, "Dinner", "Wednesday", "work")
        } else {
            findViewById<TextView>(R.id.tv_title)
                .setOnClickListener { listener?.onSearchClick() }
            findViewById<ImageView>(R.id.iv_search)
                .setOnClickListener { listener?.onSearchClick() }
            findViewById<ImageView>(R.id.iv_filters)
                .setOnClickListener { listener?.onFiltersClick() }
            findViewById<TextView>(R.id.tv_query)
                .setOnClickListener { listener?.onQueryClick() }
            findViewById<ImageView>(R.id.iv_close)
                .setOnClickListener { listener?.onCloseClick() }

            // The cast throws ClassCastException if the graph is not a DaggerAppComponent; each
            // manager is taken with get() from its member on the graph.
            val injector = (MPApp.app.getDependencyGraph() as DaggerAppComponent)
            filterManager = injector.filterManager.get()
            plannerManager = injector.plannerManager.get()
            mapAddressManager = injector.mapAddressManager.get()
            identityManager = injector.identityManager.get()

        }

    }

    fun refreshContent() {

        val selectedProductType =
            filterManager.currentProductType()
        val selectedDate = filterManager.selectedDate.value.date
        val selectedAddress = filterManager.currentAddress()
        val activeFilters = filterManager.selectedDate.value.activeFilters

        val mealName: String =
            Localization.getProductTypeName(context, selectedProductType)
        // The date string must match yyyy-MM-dd or LocalDate.parse throws; a valid date is turned
        // into its full weekday name in the default locale, and a null date gives an empty string.
        val dayName: String = selectedDate?.let {
            val currentDayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val dateTime: LocalDate = LocalDate.parse(it, currentDayFormatter)
            DateTimeFormatter.ofPattern("EEEE").format(dateTime)
        } ?: ""


        // A null address or an unknown type falls to the else branch and shows the "other" label;
        // "suburb" shows the address name, or the home label if the name is null.
        val location: String = when (selectedAddress?.type) {
            "work" -> context.getString(R.string.work)
            "home" -> context.getString(R.string.home)
            "other" -> context.getString(R.string.other)
            "suburb" ->  selectedAddress?.name ?: context.getString(R.string.home)
            else -> context.getString(R.string.other)
        }

        // The three parts are passed to the format string and then highlighted inside the result,
        // so each must appear in it as given.
        val fullTitle = context.getString(
            R.string.navigation_bar_title,
            mealName,
            dayName,
            location
        )

        findViewById<TextView>(R.id.tv_title).text =
            StringUtils.highlight(fullTitle, mealName, dayName, location)

        // The query line shows the current searchTerm and searchAddress; updateSearchAddress never
        // stores null, but a direct assignment to searchAddress could.
        val searchQueryFullText =
            context.getString(
                R.string.navigation_bar_search_info,
                searchTerm,
                searchAddress
            )
        findViewById<TextView>(R.id.tv_query).text =
            StringUtils.highlight(searchQueryFullText, searchTerm, searchAddress)


        // Lunch gets a red badge background and every other product type gets purple, while the
        // button tint below comes from the product type's own color.
        if (selectedProductType == ProductType.lunch) {
            findViewById<TextView>(R.id.tv_filter_count)
                .setBackgroundResource(R.drawable.bg_filter_count_red)
        } else {
            findViewById<TextView>(R.id.tv_filter_count)
                .setBackgroundResource(R.drawable.bg_filter_count_purple)

        }

        val buttonColor = ContextCompat.getColor(context, selectedProductType.getColorResourceId())

        ImageViewCompat.setImageTintList(
            (findViewById<ImageView>(R.id.iv_search)),
            ColorStateList.valueOf(buttonColor)
        )

        ImageViewCompat.setImageTintList(
            findViewById<ImageView>(R.id.iv_filters),
            ColorStateList.valueOf(buttonColor)
        )

        setActiveFiltersCount(activeFilters)

        findViewById<TextView>(R.id.tv_hold_msg).text =
            toStyledText(
                resources.getString(R.string.your_account_is_on_hold_reserving_a_grocery_box_will_not_reactivate_your_account)
            )

        // The card is hidden for a null user and for any status other than ON_HOLD's, and it is
        // set again on every refresh.
        val user: MealPalUser? = identityManager.currentUser()
        // The card is shown only while the user is on hold.
        if (!(user != null && user.status == UserStatus.ON_HOLD.status)) {
            findViewById<CardView>(R.id.cv_hold_view).visibility = GONE
        } else {
            findViewById<CardView>(R.id.cv_hold_view).visibility = VISIBLE
        }

    }

    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            findViewById<ProgressBar>(R.id.pb).visibility = VISIBLE

        } else {
             findViewById<ProgressBar>(R.id.pb).visibility = GONE
        }
    }

    /**
     * True shows the details bar and resets the search term and address to their defaults; false
     * shows the query bar and keeps the current values.
     */
    fun setMenuMode(isVisible: Boolean) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.ll_menu_details_bar).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.ll_search_query_bar).visibility = GONE
            searchAddress = context.getString(R.string.current_location)
            searchTerm = ""
        } else {
            findViewById<LinearLayout>(R.id.ll_menu_details_bar).visibility = GONE
            findViewById<LinearLayout>(R.id.ll_search_query_bar).visibility = VISIBLE
        }
    }

    /**
     * A null address falls back to the current-location label; the text is refreshed before the
     * query bar is shown.
     */
    fun updateSearchAddress(address: String?) {
        searchAddress = address
            ?: this.context.getString(R.string.current_location)

        this.refreshContent()
        this.setMenuMode(false)


    }

    /**
     * Every invalidate call rebuilds all content from the managers before the normal redraw
     * request.
     */
    override fun invalidate() {
        this.refreshContent()
        super.invalidate()
    }

    /**
     * For example, a count of 3 sets the badge text to "3" and shows it, while 0 hides it.
     */
    fun setActiveFiltersCount(count: Int) {
        if (count > DEFAULT_VALUE) {
            findViewById<TextView>(R.id.tv_filter_count).text = count.toString()
            findViewById<TextView>(R.id.tv_filter_count).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_filter_count).visibility = GONE
        }
    }
}
