/*
 * A search screen where the user types a meal or restaurant term and a location, sees matching
 * results, and hands what was typed back to the caller as an activity result. Term edits are
 * matched through the view model's filter manager, and the results are pushed into listItems,
 * which feeds the adapter. Location edits go to the view model, which answers through
 * searchEvents. Back, home, the search action and the current-location event all leave through
 * returnResult, which sends both inputs and the last search place with its own result code.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.ButterflySearchResultsAdapter
import com.velvovex.mealpal.databinding.ActivitySearchBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.model.states.SearchEvent
import com.velvovex.mealpal.utils.boldFirstMatch
import com.velvovex.mealpal.utils.getProductColor
import com.velvovex.mealpal.viewmodel.MealListItem
import com.velvovex.mealpal.viewmodel.RestaurantListItem
import com.velvovex.mealpal.viewmodel.SearchViewModel

class SearchActivity : MealPalActivity() {

  /**
   * The adapter is built with this same instance, so it shares the view model with the activity.
   */
  private val viewModel by viewModels<SearchViewModel>()

  private var productType: ProductType? = null

  private lateinit var adapter: ButterflySearchResultsAdapter
  private lateinit var binding: ActivitySearchBinding

  private var searchPlace: SearchPlace? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
    setSupportActionBar(binding.toolbar)
    // Injection runs before any listener can reach viewModel.filterManager or onLocationUpdated.
    appComponent.injectSearchViewModel(viewModel)

    // The intent extra wins over saved state. If both are absent, productType stays null and falls
    // back to lunch later.
    productType = intent.getSerializableExtra(PRODUCT_TYPE) as? ProductType
      ?: savedInstanceState?.getSerializable(PRODUCT_TYPE) as? ProductType

    (intent.getStringExtra(PREFILL_TERM_SEARCH) ?: savedInstanceState?.getString(PREFILL_TERM_SEARCH))?.let {
      // The text watchers are attached only after this point, so prefilled text does not trigger a
      // search or a location update.
      binding.searchInput.setText(it)
    }
    (intent.getStringExtra(PREFILL_LOCATION_SEARCH) ?: savedInstanceState?.getString(PREFILL_LOCATION_SEARCH))?.let {
      binding.locationInput.setText(it)
    }

    binding.searchInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(editable: Editable?) {
        val term = editable.toString()
        binding.searchClearIcon.visibility = if (term.isNotBlank()) View.VISIBLE else View.GONE
        // An empty or whitespace-only term clears the results without searching.
        if (term.isBlank()) {
          viewModel.listItems.value = emptyList()
        } else {
          val filterManager = viewModel.filterManager
          // Matches are taken against the filter state as it is at the moment of the edit, so
          // active filters narrow the results.
          val matches = filterManager.searchMatches(term, filterManager.filterState.value)
          // Matches are split by type. For example, [Schedule A, Restaurant B, Schedule C] gives
          // meals [A, C] and restaurants [B], and the list then reads B, A, C.
          val mealItems = matches.mapNotNull { match ->
            if (match is FilterManager.Match.Schedule) {
              MealListItem(
                boldFirstMatch(match.schedule.meal?.name!!, term),
                match.schedule.id,
                match.restaurant.id
              )
            } else {
              null
            }
          }
          val restaurantItems = matches.mapNotNull { match ->
            if (match is FilterManager.Match.Restaurant) {
              RestaurantListItem(
                boldFirstMatch(match.restaurant.name, term),
                match.schedule.id,
                match.restaurant.id
              )
            } else {
              null
            }
          }
          // Restaurants are listed before meals
          viewModel.listItems.value = restaurantItems + mealItems
        }
      }
    })

    binding.locationInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(editable: Editable?) {
        val location = editable.toString()
        binding.locationClearIcon.visibility = if (location.isNotBlank()) View.VISIBLE else View.GONE
        // Every location edit is forwarded, including clearing the field. The reply comes back
        // through searchEvents.
        viewModel.onLocationUpdated(location)
      }
    })

    binding.searchClearIcon.setOnClickListener {
      // Clearing the editable fires afterTextChanged, which hides the icon and empties the
      // results.
      binding.searchInput.text?.clear()
    }
    binding.locationClearIcon.setOnClickListener {
      binding.locationInput.text?.clear()
    }

    adapter = ButterflySearchResultsAdapter(this, viewModel)

    viewModel.listItems.observe(this) { items ->
      adapter.setItems(items)
    }

    viewModel.searchEvents.observe(this) { evt ->
      when (evt) {
        is SearchEvent.NavToLocation -> {
          // The place is stored even when it is null, so a null event drops any place chosen
          // earlier.
          searchPlace = evt.searchPlace
          // Setting this text fires the location watcher, so the view model also receives the
          // place text as a new location.
          evt.searchPlace?.let { sp ->
            binding.locationInput.setText(sp.text)
          }
        }
        is SearchEvent.NavToMealDetails -> {
          MealDetailsActivity.start(evt.scheduleId, evt.source, this)
        }
        is SearchEvent.NavToCurrentLocation -> {
          returnResult(RESULT_CURRENT_LOCATION)
        }
      }
    }

    binding.resultsList.run {
      setHasFixedSize(true)
      adapter = this@SearchActivity.adapter
      layoutManager = LinearLayoutManager(this@SearchActivity)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.search, menu)

    // Tints the search action's title with the product colour, using lunch when no product type
    // was given.
    menu.findItem(R.id.action_search)?.let { searchItem ->
      val color = (productType ?: ProductType.lunch).getProductColor()

      SpannableString(searchItem.title.toString()).let { s ->
        s.setSpan(
          ForegroundColorSpan(ContextCompat.getColor(this, color)),
          0,
          s.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        searchItem.title = s
      }
    }

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // After returnResult finishes the activity, super is still called and its value is returned.
      R.id.action_search -> {
        returnResult(RESULT_SEARCH_ACTION)
      }
      android.R.id.home -> {
        onBackPressed()
      }
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * Super is never called, so back always ends the screen through returnResult with the
   * back-pressed code.
   */
  override fun onBackPressed() {
    returnResult(RESULT_BACK_BUTTON_PRESSED)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Lunch is saved when no type was set, so after recreation without an intent extra productType
    // is no longer null.
    outState.putSerializable(
      PRODUCT_TYPE,
      productType ?: ProductType.lunch
    )
    super.onSaveInstanceState(outState)
  }

  private fun returnResult(resultCode: Int) {
    Intent().let {
      // The location goes under the same prefill key that onCreate reads, so the returned extras
      // can be passed straight back in as a prefill.
      it.putExtra(PREFILL_LOCATION_SEARCH, binding.locationInput.text.toString())
      it.putExtra(SEARCH_TERM, binding.searchInput.text.toString())
      it.putExtra(SEARCH_PLACE, searchPlace)
      setResult(resultCode, it)
      finish()
    }
  }

  companion object {
    private const val PRODUCT_TYPE = "product_type"
    private const val PREFILL_TERM_SEARCH = "prefill_term_search"
    private const val PREFILL_LOCATION_SEARCH = "prefill_location_search"
    private const val SEARCH_TERM = "search_term"
    private const val SEARCH_PLACE = "search_place"

    /**
     * These distinct codes tell the caller whether the screen closed through the search action,
     * back/home, or the current-location event.
     */
    private const val RESULT_SEARCH_ACTION = 100
    private const val RESULT_BACK_BUTTON_PRESSED = 200
    private const val RESULT_CURRENT_LOCATION = 300
  }
}
