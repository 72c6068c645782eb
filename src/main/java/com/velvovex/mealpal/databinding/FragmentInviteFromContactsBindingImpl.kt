/*
 * Binds the invite-from-contacts layout to an InviteFromContactsViewModel and an
 * InviteFromContactsDialog. It turns the view model's StateFlows and the dialog's fields into
 * text, visibility and click handling. Setters and flow callbacks only OR bits into mDirtyFlags
 * under the instance lock and then request a rebind. executeBindings later takes and clears those
 * bits in one step and updates only the views whose inputs changed. Each flow is registered in a
 * numbered slot during executeBindings, and onFieldChange maps that slot back to a dirty bit, so
 * the slot numbers in both places must agree.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.ReferCampaignResponse
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.invite.InviteFromContactsDialog
import com.velvovex.mealpal.invite.InviteFromContactsViewModel
import com.velvovex.mealpal.utils.applyVisibility
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The os array comes from mapBindings in the public constructor. Indices 1, 5, 4, 8, 3, 6 and 11
 * feed the base class view fields, index 0 is the root ConstraintLayout, and indices 2 and 7 stay
 * here as mboundView2 and mboundView7.
 */
class FragmentInviteFromContactsBindingImpl
private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentInviteFromContactsBinding(component, view, os[1] as AppCompatImageView, os[5] as AppCompatTextView, os[4] as AppCompatEditText, os[8] as ProgressBar, os[3] as AppCompatTextView, os[6] as TextView, os[11] as RecyclerView),
    OnClickListener.Listener {

    // Asks mapBindings for 12 view slots. viewIdMap places header, v_separator and rv_contacts at
    // slots 9 to 11, and only slot 11 is passed on to the base class.
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, viewIdMap))

    val mboundView2: AppCompatTextView
    val mboundView7: View
    val secondaryClickListener: OnClickListener
    val tertiaryClickListener: OnClickListener
    val primaryClickListener: OnClickListener

    // Two-way path for the search box: each text change seen by the watcher installed in
    // executeBindings copies the current text into viewModel.searchQuery. That flow then reports
    // back through slot 1 and sets dirty bit 2. With no view model or no flow, the edit is
    // dropped.
    val textChangedListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val s = TextViewBindingAdapter.getTextString(this@FragmentInviteFromContactsBindingImpl.searchInput)
            val viewModelObj = mViewModel
            if (viewModelObj != null) {
                val searchQueryObj = viewModelObj.searchQuery
                if (searchQueryObj != null) {
                    searchQueryObj.value = s
                }
            }
        }
    }

    // Dirty bits: 1 referCampaignState, 2 searchQuery, 4 isLoading, 8 dialog, 16 viewModel, 32 all
    var mDirtyFlags = -1L

    // Clears the tag on each bound view and tags the root with this binding. It builds the three
    // click listeners before invalidateAll queues the first full bind, which is the pass that
    // attaches them.
    init {
        this.imageView.setTag(null)
        this.titleText.setTag(null)
        this.searchInput.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        mboundView2 = os[2] as AppCompatTextView
        mboundView2.setTag(null)
        mboundView7 = os[7] as View
        mboundView7.setTag(null)
        this.progressBar.setTag(null)
        this.subtitleText.setTag(null)
        emptyText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Index 2 ends up on subtitleText, 3 on titleText and 1 on imageView, and onClicked
        // switches on these same numbers.
        secondaryClickListener = OnClickListener(this, 2)
        tertiaryClickListener = OnClickListener(this, 3)
        primaryClickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        // Assigns rather than ORs, because bit 32 alone satisfies every mask in executeBindings.
        synchronized(this) { mDirtyFlags = 32L }
        this.requestRebind()
    }

    // Called when a flow registered in a slot emits. Returns true only when the change marked a
    // dirty bit; unknown slots return false.
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> onChangeViewModelInviteErrorTitle(`object` as StateFlow<*>?, fieldId)
        1 -> onChangeViewModelSearchQuery(`object` as MutableStateFlow<*>?, fieldId)
        2 -> onChangeViewModelIsLoading(`object` as StateFlow<*>?, fieldId)
        else -> false
    }

    // Field id 0 reports a change of the whole observable
    private fun onChangeViewModelInviteErrorTitle(viewModelInviteErrorTitle: StateFlow<*>?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeViewModelSearchQuery(viewModelSearchQuery: MutableStateFlow<*>?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeViewModelIsLoading(viewModelIsLoading: StateFlow<*>?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
                true
            }
            else -> false
        }
    }

    // Bit 16 is in every view-model mask, so the next bind re-reads and re-registers all three
    // flows of the new view model, or null flows when it is null.
    override fun setViewModel(viewModel: InviteFromContactsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    // Bit 8 reruns only the title block, which picks between the two title strings.
    override fun setDialog(dialog: InviteFromContactsDialog?) {
        this.mDialog = dialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var dialogReservationId: String? = null
        var hasQuery: Boolean
        var searchQueryValue: String? = null
        var hasPromo: Boolean
        var promoVisibility: Int
        var loadingVisibility: Int
        var promoSequence: CharSequence? = null
        // Taking and zeroing the bits under the lock means a change that lands during the bind
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val dialogObj = mDialog
        val viewModelObj = mViewModel
        var dialogTitle: String? = null
        // 0x28 is the dialog bit or the all bit. Example: a dialog with reservationId set gives
        // confirm_reservation_title, while a null dialog or a null id gives
        // activity_title_invite_friends.
        if ((dirtyFlags and 0x28L) != 0L) {
            if (dialogObj != null) {
                dialogReservationId = dialogObj.reservationId
            }
            dialogTitle =
                if (dialogReservationId != null) getRoot().context.getString(R.string.confirm_reservation_title)
                else getRoot().context.getString(R.string.activity_title_invite_friends)
        }
        // 0x37 covers the three flow bits, the view-model bit and the all bit, and each nested
        // mask adds one flow bit to 0x30. Example: a searchQuery emission leaves dirtyFlags at 2,
        // so only the 0x32 blocks run here and below.
        if ((dirtyFlags and 0x37L) != 0L) {
            hasPromo = false
            promoVisibility = View.VISIBLE
            if ((dirtyFlags and 0x31L) != 0L) {
                var inviteError: ReferCampaignResponse? = null
                val viewModelInviteErrorTitleFlow = viewModelObj?.referCampaignState
                // Slot 0 here, and slots 1 and 2 below, must match the localFieldId cases in onFieldChange().
                // A mismatch would set the wrong dirty bit.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelInviteErrorTitleFlow)
                if (viewModelInviteErrorTitleFlow != null) {
                    inviteError = viewModelInviteErrorTitleFlow.value
                }
                // A non-null campaign response counts as a promo, and buildPromoText receives the
                // response even when it is null.
                hasPromo = inviteError != null
                promoSequence = ReferFragment.buildPromoText(inviteError, getRoot().context)
                if ((dirtyFlags and 0x31L) != 0L) {
                    dirtyFlags = dirtyFlags or if (hasPromo) 0x200L else 0x100L
                }
                promoVisibility = if (hasPromo) View.VISIBLE else View.GONE
            }
            hasQuery = false
            if ((dirtyFlags and 0x32L) != 0L) {
                var searchQuery: String? = null
                val searchQueryFlow = viewModelObj?.searchQuery
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, searchQueryFlow)
                if (searchQueryFlow != null) {
                    searchQuery = searchQueryFlow.value
                }
                searchQueryValue = searchQuery
                // Text made only of spaces counts as no query.
                hasQuery = !searchQuery.isNullOrBlank()
            }
            loadingVisibility = 0
            if ((dirtyFlags and 0x34L) != 0L) {
                val isLoading = viewModelObj?.isLoading
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, isLoading)
                val isLoadingValue = isLoading?.value
                // A null view model or a null value unboxes to false, which gives INVISIBLE.
                // Unlike GONE, INVISIBLE keeps the layout space of both loading views.
                val isLoadingFlag = ViewDataBinding.safeUnbox(isLoadingValue)
                if ((dirtyFlags and 0x34L) != 0L) {
                    dirtyFlags = dirtyFlags or if (isLoadingFlag) 128L else 64L
                }
                loadingVisibility = if (isLoadingFlag) View.VISIBLE else View.INVISIBLE
            }
        } else {
            // These defaults are read only under masks that lie inside 0x37, so they never reach a
            // view.
            hasQuery = false
            loadingVisibility = 0
            hasPromo = false
            promoVisibility = 0
        }
        // Listeners and the text watcher are attached only on a full bind, and invalidateAll in
        // init guarantees that pass once.
        if ((dirtyFlags and 0x20L) != 0L) {
            this.imageView.setOnClickListener(primaryClickListener)
            this.titleText.setOnClickListener(tertiaryClickListener)
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textChangedListener)
            subtitleText.setOnClickListener(secondaryClickListener)
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            this.titleText.applyVisibility(hasQuery, false)
            // Writes the flow value back into the box, including after the user's own edit has
            // come round through searchQuery.
            TextViewBindingAdapter.setText(this.searchInput, searchQueryValue)
        }
        if ((dirtyFlags and 0x28L) != 0L) {
            TextViewBindingAdapter.setText(mboundView2, dialogTitle)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            // mboundView7 and progressBar share one visibility value.
            this.mboundView7.visibility = loadingVisibility
            this.progressBar.visibility = loadingVisibility
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            subtitleText.visibility = promoVisibility
            TextViewBindingAdapter.setText(this.emptyText, promoSequence)
            this.emptyText.visibility = promoVisibility
        }
    }

    // Routes each listener index to the view model: 1 closes, 2 calls onReferClick and 3 clears
    // the search. With no view model set, the tap is ignored.
    override fun onClicked(index: Int) {
        val dialogObj = mViewModel
        when (index) {
            1 -> dialogObj?.close()
            2 -> dialogObj?.onReferClick()
            3 -> dialogObj?.clearSearch()
            else -> {}
        }
    }

    companion object {
        @JvmField
        val viewIdMap = SparseIntArray().apply {
            put(R.id.header, 9)
            put(R.id.v_separator, 10)
            put(R.id.rv_contacts, 11)
        }
    }
}
