/*
 * Lets the user type a workspace address and shows matching places in a list fed by the shared
 * workspace address view model. Typing is debounced, and each settled text is posted to the main
 * thread through AddressRunnable. Watching starts in onStart and stops in onStop. Picking a row
 * pauses watching while the field is filled in, then hands the place to the view model. The view
 * model's state then drives the screen: a selected place leads straight to confirmation, and a new
 * list of places replaces the adapter's rows.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.focus.AddressRunnable
import com.jakewharton.rxbinding2.widget.RxTextView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.adapter.SearchResultsAdapter
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.model.states.WorkspaceAddressState
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.SearchViewModel
import com.velvovex.mealpal.viewmodel.WorkspaceAddressViewModel
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class FindAddressFragment : MealPalFragment() {

    /**
     * Scoped to the host activity, so other screens of the same activity share this instance and
     * its state; stays null if there is no activity when the view is created.
     */
    var workspaceAddressViewModel: WorkspaceAddressViewModel? = null

    /** Disposable used for tracking input of company address. */
    private lateinit var companyAddressDisposable: Disposable

    /**
     * Assigned only inside the context check in onCreateView; being lateinit, any read before that
     * assignment throws.
     */
    private lateinit var mapboxAddressesAdapter: SearchResultsAdapter<SearchPlace>

    /**
     * The debounce emits on RxJava's computation scheduler, so work is posted through this
     * main-looper handler to reach the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Activate or deactivate observation of changes to address input view.
     *
     * @param track If `true`, the app will respond to changes to address input view.
     */
    private fun setTrackCompanyAddressChanges(track: Boolean) {
        // Each true call replaces the stored subscription, so calls must alternate with false, or
        // the earlier subscription is never disposed.
        if (track) {
            // skipInitialValue drops the text already in the field, so only edits emit; with a 300
            // ms debounce, typing "pizz" then "pizza" within 300 ms emits only "pizza".
            companyAddressDisposable = RxTextView.textChanges(requireView().findViewById<TextView>(R.id.et_address)!!)
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .subscribe { handler.post(AddressRunnable(this, it, 0)) }
        } else {
            // Requires an earlier true call, since the lateinit field throws if unset;
            // onStart/onStop keep that order.
            companyAddressDisposable.dispose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.injectMealPalFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_find_address, container, false)

        context?.let {
            mapboxAddressesAdapter = SearchResultsAdapter(
                ContextCompat.getDrawable(
                    it, R.drawable.ic_search_location
                )!!,
                object : SearchResultsAdapter.OnItemSelectedListener<SearchPlace> {
                    override fun onItemSelected(item: SearchPlace) {
                        // Watching is stopped around setText and restarted after, and the new
                        // subscription skips the current value, so the filled-in name does not
                        // start another search.
                        setTrackCompanyAddressChanges(false)
                        requireView().findViewById<EditText>(R.id.et_address)!!.setText(item.name, TextView.BufferType.EDITABLE)
                        setTrackCompanyAddressChanges(true)
                        // The view model is expected to answer with MapboxAddressSelected, which
                        // the observer below turns into a confirmation.
                        workspaceAddressViewModel?.selectMapboxAddress(item)
                    }
                }
            )
            view.findViewById<RecyclerView>(R.id.rv_search_results)!!.apply {
                setHasFixedSize(true)
                adapter = mapboxAddressesAdapter
                layoutManager = LinearLayoutManager(this.context)
            }
        }

        // The field is assigned only after this block returns, so the observer reads the field
        // rather than the local instance.
        workspaceAddressViewModel = activity?.let { fragmentActivity ->
            ViewModelProvider(fragmentActivity)[WorkspaceAddressViewModel::class.java].also {
                // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and no
                // longer reach a dead adapter.
                it.state.observe(
                    viewLifecycleOwner
                ) { state ->
                    when (state) {
                        is WorkspaceAddressState.MapboxAddressSelected -> {
                            workspaceAddressViewModel?.confirmCompanyAddress()
                        }
                        is WorkspaceAddressState.MapboxAddressesAvailable -> {
                            // The list is swapped wholesale, and notifyDataSetChanged redraws
                            // every row rather than diffing.
                            mapboxAddressesAdapter.items = state.addresses
                            mapboxAddressesAdapter.notifyDataSetChanged()
                        }
                        is WorkspaceAddressState.AddressesAvailable -> {}
                        is WorkspaceAddressState.CompaniesAvailable -> {}
                        is WorkspaceAddressState.CompanyAddressSelected -> {}
                        is WorkspaceAddressState.Error -> {}
                        is WorkspaceAddressState.FindCompany -> {}
                        is WorkspaceAddressState.InProgress -> {}
                        is WorkspaceAddressState.EnterAddress -> {}
                        is WorkspaceAddressState.Finished -> {}
                        is WorkspaceAddressState.FloorSelected -> {}
                    }
                }
            }
        }
        // Injection happens after the instance is obtained, so a reused activity-scoped instance
        // is injected again on each new view.
        workspaceAddressViewModel?.let { appComponent.injectWorkspaceAddressViewModel(it) }

        // Scoped to this fragment, not the activity; here it is only created and injected.
        val searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        appComponent.injectSearchViewModel(searchViewModel)

        return view
    }

    override fun onResume() {
        super.onResume()

        applyLightStatusBar()
    }

    override fun onStart() {
        super.onStart()

        setTrackCompanyAddressChanges(true)
    }

    override fun onStop() {
        setTrackCompanyAddressChanges(false)

        super.onStop()
    }
}
