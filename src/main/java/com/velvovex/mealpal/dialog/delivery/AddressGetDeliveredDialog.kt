/*
 * Shows a non-cancelable, title-less dialog where the user searches for a delivery address, picks
 * one result and submits it. Typed text goes into the view model's queryState, and its
 * searchResult flow decides what the result list shows. Tapping a row writes that place into
 * selectedPlace, a LiveData the adapter shares with the dialog; its observer fills the input,
 * enables submit and hides the list. Submit stores the place on the identity manager, sends it to
 * the API and, on success, updates deliveryAddress.
 */
package com.velvovex.mealpal.dialog.delivery

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.Nullable
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.databinding.DialogDeliveryAddressBinding
import com.velvovex.mealpal.databinding.SearchItemBinding
import com.velvovex.mealpal.dialog.search.EmptyQuery
import com.velvovex.mealpal.dialog.search.ErrorResult
import com.velvovex.mealpal.dialog.search.OutOfZoneQuery
import com.velvovex.mealpal.dialog.search.SearchViewModel
import com.velvovex.mealpal.dialog.search.TerminalError
import com.velvovex.mealpal.dialog.search.ValidResult
import com.velvovex.mealpal.model.SearchPlace
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.collectSafety
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AddressGetDeliveredDialog: DialogFragment() {
    private lateinit var binding: DialogDeliveryAddressBinding
    @Nullable
    override fun onCreateView(inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View {
        // binding is lateinit, so any use before this line throws; every later step relies on it.
        binding = DialogDeliveryAddressBinding.inflate(inflater)
        binding.resultList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL))
        // searchAdapter and selectedPlace are property initializers, so they exist at
        // construction, before this method runs.
        binding.resultList.adapter = searchAdapter
        // Each emitted search state chooses the list's content and visibility: valid results fill
        // it, while errors and empty queries clear and hide it.
        searchViewModel.searchResult.onEach { result ->
            if (result is ValidResult) {
                binding.resultList.isVisible = true
                // Each list the result emits replaces the adapter contents; stream errors are
                // passed to CrashlyticsWrapper.log.
                println(result.result.subscribe({
                    searchAdapter.submitList(it)
                }, {
                    CrashlyticsWrapper.log(it)
                }))
            } else if (result is ErrorResult) {
                searchAdapter.submitList(listOf())
                binding.resultList.isGone = true
            } else if (result is EmptyQuery) {
                searchAdapter.submitList(listOf())
                binding.resultList.isGone = true
            } else if (result is TerminalError) {
                // Clearing the text fires the text watcher, which then pushes an empty query
                // unless isSelectingPlace is true.
                binding.addressInput.text = null
            } else if (result == OutOfZoneQuery) {
            }
        }.collectSafety(viewLifecycleOwner)
        searchAdapter.submitList(listOf())
        binding.resultList.isVisible = true
        // Fires for each row tap, because the adapter writes the tapped item into this LiveData.
        selectedPlace.observe(this) {
            isSelectingPlace = true
            binding.addressInput.text = Editable.Factory.getInstance().newEditable(it.name)
            print("User selected a place: ${it.placeId}")
            // Puts the caret after the inserted name, or at 0 when the text is null.
            binding.addressInput.setSelection(binding.addressInput.text?.length ?: 0)
            binding.submitButton.isEnabled = true
            binding.resultList.isGone = true
            // keeps the text watcher from searching again for the text set above
            lifecycleScope.launch {
                delay(50)
                isSelectingPlace = false
            }
        }
        binding.addressInput.doAfterTextChanged {
            if (isSelectingPlace) return@doAfterTextChanged
            lifecycleScope.launch {
                // Every edit that is not part of a selection sends the whole current text as the
                // new query.
                searchViewModel.queryState.value = it.toString()
            }
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false
        try {
            binding.submitButton.setOnClickListener {
                // With no place selected nothing is sent, but the dialog is still dismissed below.
                selectedPlace.value?.let {
                    MPApp.instance.identityManager.searchPlace.value = it
                    // The request runs on the io scheduler and delivers its result on the main
                    // thread; failures are only printed.
                    MPApp.instance.api.updateDeliveryAddress(a_2.i()?.id, it).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // Only a successful response updates deliveryAddress, and its body is
                        // stored as it comes, even if it is null.
                        if (it.isSuccessful) (MPApp.instance.identityManager.deliveryAddress as MutableStateFlow<Any?>).value = it.body()
                    }, {
                        it.printStackTrace()
                    })
                }
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding.root
    }
    /**
     * Set to true by a selection and reset 50 ms later; while true, text changes do not reach the
     * view model.
     */
    var isSelectingPlace = false
    class SearchAdapter(private val liveData: MutableLiveData<SearchPlace>) : ListAdapter < SearchPlace, SearchViewHolder>(DIFF_CALLBACK) {
        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback < SearchPlace > () {
                override fun areContentsTheSame(oldItem: SearchPlace, newItem: SearchPlace): Boolean {
                    // Contents count as unchanged whenever the hash codes match, so two items with
                    // equal hashes are not redrawn.
                    return oldItem.hashCode() == newItem.hashCode()
                }

                override fun areItemsTheSame(oldItem: SearchPlace, newItem: SearchPlace): Boolean {
                    return oldItem == newItem
                }

            }
        }

        override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
            val entry = getItem(position)
            holder.binding.root.setOnClickListener {
                liveData.value = entry
            }
            holder.binding.resultDetailText.text = entry.text
            // The title shows the name after its first ", ": "Cafe, Main St" gives index 4, so
            // substring(6) yields "Main St". With no separator the index is -1, which maps to 0,
            // so the whole name is kept. A null name, or a null from the catch, falls back to
            // entry.name.
            holder.binding.resultText.text = entry.name?.let {
                try {
                    // drop the part before the first ", "
                    it.substring(it.indexOf(", ").let { index -> if (index < 0) 0 else index + 2 })
                } catch (t: Throwable) {
                    null
                }
            } ?: entry.name
        }

        override fun getItemViewType(position: Int): Int {
            // The view type is position % 10, so position 23 gets type 3 and position 19 gets type
            // 9.
            return if (position % 10 in 0..8) position % 10 else 9
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
            // Every view type inflates the same item layout.
            return SearchViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    class SearchViewHolder(val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root)
    private val selectedPlace = MutableLiveData<SearchPlace>()
    private val searchAdapter: SearchAdapter = SearchAdapter(selectedPlace)
    /**
     * Scoped to this fragment by viewModels().
     */
    private val searchViewModel: SearchViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        try {
            // Window size is set after the dialog is showing: full width, height fitted to
            // content. Any failure here is caught and only printed.
            val params = dialog?.window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = params as WindowManager.LayoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
