/*
 * Runs the filters screen: one list of filter sections (search, cuisines, dietary, credits and
 * other preferences), each with a header, and a second list showing the search field, recent
 * searches and search results. The view model supplies the filter state, search flows and
 * navigation events. The activity reacts to navigation by showing a dialog, opening meal details
 * or finishing, and rebuilds the search list whenever the search flows change. A search-mode flag
 * turns on from selectSearchMode and turns off when the keyboard is seen to hide.
 */
package com.velvovex.mealpal.filters

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionCallback
import app.filters.FiltersClickListener
import com.mapbox.maps.m
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.databinding.ActivityFiltersBinding
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.utils.HealthyUtils
import com.velvovex.mealpal.utils.applyActivityTheme
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.utils.showKeyboard
import com.velvovex.mealpal.utils.recycler.BindingDiffUtil
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.velvovex.mealpal.utils.recycler.createExpandedAdapter
import com.velvovex.mealpal.utils.recycler.toRecyclerAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class FiltersActivity : AppCompatActivity() {

    companion object {

        @JvmStatic
        fun dropFavoritesAndDismiss(activity: FiltersActivity, dialog: MealPalDialog) {
            dialog.dismiss()
            activity.viewModel.dropFavorite()
        }
    }

    interface ClickListener

    private var binding: ActivityFiltersBinding? = null

    private var searchCell: SearchCell? = null

    private var adapter: StaticRecyclerAdapter<ViewDataBinding>? = null

    /**
     * Scoped to this activity through viewModels(), so the data binding and every cell built in
     * onCreate share one instance.
     */
    val viewModel: FilterViewModel by viewModels()

    /**
     * Starts false and is exposed read-only as searchModeState, which each SearchCell receives.
     */
    private val searchModeFlow = MutableStateFlow(false)
    val searchModeState = searchModeFlow.asStateFlow()

    /**
     * Cells currently shown in the options list; updateSearchState diffs against this list and
     * then replaces it.
     */
    private var cells = emptyList<ComparedBindingCell<*>>()

    override fun finish() {
        super.finish()
        // Applied after super.finish() so the exit uses the right-slide animation instead of the
        // default one.
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityFiltersBinding = DataBindingUtil.setContentView(this, R.layout.activity_filters)
        this.binding = binding
        binding.viewModel = viewModel
        binding.activity = this
        binding.lifecycleOwner = this

        setSupportActionBar(null)

        applyActivityTheme()

        val standardPreferenceCells = listOf(VegetarianCell(viewModel))
        val healthyPreferenceCells = listOf(VegetarianCell(viewModel), HealthyCell(viewModel))

        val adapters = mutableListOf<RecyclerView.Adapter<*>>()

        val searchTitle = FilterHeaderCell(title = getString(R.string.search), clickListener = null, loading = null)
        val searchCells = listOf(searchTitle, SearchCellPlaceholder(viewModel, this@FiltersActivity))
        // The filters list gets only a placeholder for search; the real SearchCell lives in the
        // options list built by updateSearchState.
        adapters += StaticRecyclerAdapter<ViewDataBinding>(searchCells as List<ComparedBindingCell<ViewDataBinding>>, this)

        // Each section header gets a click listener with its own index, 0 to 3 in display order,
        // and its loading value is the same view-model value that is passed to that section's
        // expanded adapter.
        val cuisinesTitle = FilterHeaderCell(
            title = getString(R.string.cuisines),
            clickListener = FiltersClickListener(this, 0),
            loading = viewModel.cuisinesValid)
        adapters += cuisinesTitle.toRecyclerAdapter(this)

        val cuisineCells = viewModel.availableCuisines.map { CuisinesCell(model = it, viewModel) }
        adapters += createExpandedAdapter(cuisineCells, this, viewModel.cuisinesValid)

        val dietaryTitle = FilterHeaderCell(
            title = getString(R.string.dietary),
            clickListener = FiltersClickListener(this, 1),
            loading = viewModel.isVegetarian)
        adapters += dietaryTitle.toRecyclerAdapter(this)

        // Both candidate lists are built, but only one is used: the healthy list adds HealthyCell
        // after VegetarianCell.
        val preferencesCells = if (HealthyUtils.isHealthyFilterEnabled) healthyPreferenceCells else standardPreferenceCells
        adapters += createExpandedAdapter(preferencesCells, this, viewModel.isVegetarian)

        val creditsTitle = FilterHeaderCell(
            title = getString(R.string.meal_credits),
            clickListener = FiltersClickListener(this, 2),
            loading = viewModel.creditsValid)
        adapters += creditsTitle.toRecyclerAdapter(this)

        val creditsCell = CreditsListCell(viewModel)
        adapters += createExpandedAdapter(listOf(creditsCell), this, viewModel.creditsValid)

        val preferencesTitle = FilterHeaderCell(
            title = getString(R.string.preferences),
            clickListener = FiltersClickListener(this, 3),
            loading = viewModel.hasExtraFilters)
        adapters += preferencesTitle.toRecyclerAdapter(this)

        // listOfNotNull drops the coworkers cell when isFilterAvailable is false, leaving two
        // cells instead of three.
        val otherCells = listOfNotNull(
            FavoriteCell(viewModel),
            if (viewModel.isFilterAvailable) CoworkersSharingCell(viewModel) else null,
            SoldOutCell(viewModel))
        adapters += createExpandedAdapter(otherCells, this, viewModel.hasExtraFilters)

        // Sections appear in the order their adapters were appended: search, then the four
        // header-and-content pairs, nine adapters in all.
        val concatAdapter = ConcatAdapter(*adapters.toTypedArray())
        binding.filtersList.adapter = concatAdapter

        viewModel.navigation
            .onEach {
                when (it) {
                    FilterViewModel.Navigation.AskAboutFavorites -> {
                        MealPalDialog
                            .Builder(this).apply {
                            iconRes = R.drawable.ic_wait_a_melon
                            setTitleRes(R.string.wait_a_melon)
                            setMessageRes(R.string.no_favorites_notification)
                            primaryButton = MealPalDialog.Button(
                                MealPalDialog.ButtonType.TEXT,
                                MealPalDialog.ButtonPosition.RIGHT,
                                getString(R.string.ok),
                                ActionCallback(this@FiltersActivity, 9))
                            // The dialog takes the product type from the current preferences state
                            // at the moment the event arrives.
                            productType = viewModel.preferencesState.value.productType }
                            .build()
                            .show(supportFragmentManager, "MealPalDialog")
                    }
                    FilterViewModel.Navigation.Finish -> {
                        finishThis()
                    }
                    is FilterViewModel.Navigation.MoveToSchedule -> {
                        // Keyboard is hidden before leaving so it does not stay open over the
                        // details screen; finishThis then stores the search text and closes this
                        // screen.
                        this@FiltersActivity.binding?.root.hideKeyboard()
                        MealDetailsActivity.start(it.result.scheduleId, SourceAttributes.Location.MAP, this)
                        finishThis()
                    }
                    FilterViewModel.Navigation.SearchWasEnded -> {
                        this@FiltersActivity.binding?.root.hideKeyboard()
                    }
                }
            }
            .collectSafety(this)

        // combine emits once all three flows have a value and again whenever any of them changes,
        // so the options list is rebuilt on every keystroke, recent-search change or result
        // update.
        combine(viewModel.recentSearches, viewModel.searchResults, viewModel.searchText) { recentSearches, searchResults, searchText ->
            updateSearchState(searchText, recentSearches, searchResults)
        }
            .collectSafety(this)

        // Watches keyboard visibility on every draw of the root view
        val root = binding.root
        val onKeyboardVisibilityChanged: (Boolean) -> Unit = ::updateKeyboard
        // Called once at start so search mode begins off before any draw has been observed.
        onKeyboardVisibilityChanged(false)
        // Mutable holder passed to the draw listener together with the root view and the callback.
        val wasVisible = Ref.BooleanRef()
        root.viewTreeObserver.addOnDrawListener(m(root, wasVisible, onKeyboardVisibilityChanged))
    }

    override fun onDestroy() {
        adapter = null
        cells = emptyList()

        super.onDestroy()
    }

    /**
     * Only a hidden keyboard changes state, setting search mode off; a shown keyboard leaves it
     * unchanged, since selectSearchMode is what turns it on.
     */
    private fun updateKeyboard(visible: Boolean) {
        when (visible) {
            false -> searchModeFlow.value = false
            else -> Unit
        }
    }

    private fun finishThis() {
        // Launched in lifecycleScope because storeSearchResult suspends; finish runs only after
        // the current search text has been stored.
        lifecycleScope.launch {
            viewModel.storeSearchResult(viewModel.searchText.value)
            finish()
        }
    }

    /**
     * searchCell is null until updateSearchState has run once; until then the focus and keyboard
     * calls do nothing.
     */
    fun selectSearchMode() {
        lifecycleScope.launch {
            searchModeFlow.value = true
            delay(20)
            searchCell?.searchInput?.requestFocus()
            searchCell?.searchInput?.let { it.showKeyboard() }
        }
    }

    private suspend fun updateSearchState(
        searchText: String,
        recentSearches: List<String>,
        searchResults: List<FilterViewModel.SearchResult>
    ) {
        val currentAdapter = adapter

        // The recent-searches header is shown only when there are recent searches and the query is
        // blank.
        val shouldAddRecentText = recentSearches.isNotEmpty() && searchText.isBlank()
        val recentSearchesHeaderCells = when (shouldAddRecentText) {
            false -> null
            else -> {
                val recentSearchesTitleText = getString(R.string.Recent_searches)
                val recentSearchesCell = FilterHeaderCell(title = recentSearchesTitleText, clickListener = null, loading = null)
                listOf(recentSearchesCell)
            }
        }

        // The SearchCell is created once and reused on later rebuilds rather than replaced.
        val localSearchCell = searchCell ?: SearchCell(viewModel, searchModeState).also { searchCell = it }

        val searchTitleText = getString(R.string.search)
        val searchTitle = FilterHeaderCell(title = searchTitleText, clickListener = null, loading = null)

        val searchCells = listOf(searchTitle, localSearchCell)

        // With a blank query every recent search becomes a PreviousSearchCell; with recents empty
        // this is an empty list, not null, so nothing is added.
        val previousSearches = when (searchText.isBlank()) {
            false -> null
            else -> recentSearches.map { text -> PreviousSearchCell(text, viewModel) }
        }

        val searchResultCells = searchResults.map { SearchResultCell(it, viewModel) }

        // listOfNotNull skips the null groups before flattening. For example, a blank query with
        // recents ["pasta","sushi"] and no results gives 5 cells: search header, search cell,
        // recent header, two previous-search cells. The query "pa" with three results gives the
        // two search cells plus three result cells.
        val newCells = listOfNotNull(
            searchCells,
            recentSearchesHeaderCells,
            previousSearches,
            searchResultCells)
        val flattenedCells = newCells.flatten()

        // On the first call the adapter is created and attached to optionsList; later calls diff
        // the previous cells against the new ones on the existing adapter.
        when (currentAdapter) {
            null -> {
                val stableAdapter = StaticRecyclerAdapter<ViewDataBinding>(
                    cells = flattenedCells as List<ComparedBindingCell<ViewDataBinding>>,
                    lifecycleOwner = this,
                ).also { adapter = it }
                binding?.optionsList?.adapter = stableAdapter
            }
            else -> {
                BindingDiffUtil.updateData(cells as List<ComparedBindingCell<ViewDataBinding>>, flattenedCells as List<ComparedBindingCell<ViewDataBinding>>, currentAdapter)
            }
        }

        // Stored after the update so the next diff starts from what the adapter now shows.
        cells = flattenedCells
    }
}
