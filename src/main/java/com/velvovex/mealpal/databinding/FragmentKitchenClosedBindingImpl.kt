/*
 * Binds the kitchen-closed layout to a KitchenClosedViewModel. It turns the state, emails and
 * openResult StateFlows into texts, visibility and the enabled state of the invite control. Flow
 * emissions and setViewModel only OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock and refreshes only the views fed by those bits. Each
 * flow is registered in a slot whose number onFieldChange maps back to a bit, and typing in
 * searchInput writes into emails, which returns through slot 1.
 */
package com.velvovex.mealpal.databinding

import android.text.SpannableString
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.delivery.main.KitchenClosedFragment
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.boldAll
import com.velvovex.mealpal.utils.boldMarkdown
import com.velvovex.mealpal.viewmodel.KitchenClosedViewModel
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Indices 1 to 7 of os feed the base class fields and index 0 is the root ConstraintLayout. The
 * public constructor asks mapBindings for 8 slots and passes no extra id map.
 */
class FragmentKitchenClosedBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentKitchenClosedBinding(component, view, os[7] as AppCompatImageView, os[5] as AppCompatTextView, os[4] as AppCompatEditText, os[3] as AppCompatTextView, os[6] as ProgressBar, os[2] as AppCompatTextView, os[1] as AppCompatTextView), OnClickListener.Listener {

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, null))

    val secondaryClickListener: OnClickListener
    val primaryClickListener: OnClickListener

    /**
     * Pushes each edit of searchInput into viewModel.emails, and an absent view model or flow
     * drops the edit. The emission then sets bit 2, which recomputes the invite enabled state and
     * writes the text back into the box.
     */
    val textChangedListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val s = TextViewBindingAdapter.getTextString(this@FragmentKitchenClosedBindingImpl.searchInput)
            val viewModelObj = viewModel
            if (viewModelObj != null) {
                val emailsObj = viewModelObj.emails
                if (emailsObj != null) {
                    emailsObj.value = s
                }
            }
        }
    }

    // Dirty bits: 1 state, 2 emails, 4 openResult, 8 viewModel, 16 all
    var mDirtyFlags = -1L

    /**
     * Clears each bound view's tag and tags the root with this binding. It builds both listeners
     * before invalidateAll queues the first full bind, which is the pass that attaches them.
     */
    init {
        this.imageView.setTag(null)
        this.titleText.setTag(null)
        this.searchInput.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.messageText.setTag(null)
        this.progressBar.setTag(null)
        this.subtitleText.setTag(null)
        this.footerText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        secondaryClickListener = OnClickListener(this, 2)
        primaryClickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Index 1 is titleText (onInviteClick) and 2 is imageView (onCloseClick), per the ids set in
     * init. A null view model ignores the tap.
     */
    override fun onClicked(index: Int) {
        val viewModelObj = viewModel
        when (index) {
            1 -> viewModelObj?.onInviteClick()
            2 -> viewModelObj?.onCloseClick()
            else -> {}
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        // Assigns rather than ORs, because bit 16 alone satisfies every mask in executeBindings.
        synchronized(this) { mDirtyFlags = 16L }
        this.requestRebind()
    }

    /**
     * Slot numbers match the registrations in executeBindings: 0 is state, 1 is emails and 2 is
     * openResult. Unknown slots return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> onChangeViewModelState(`object` as StateFlow<*>?, fieldId)
        1 -> onChangeViewModelEmails(`object` as MutableStateFlow<*>?, fieldId)
        2 -> onChangeViewModelOpenResult(`object` as StateFlow<*>?, fieldId)
        else -> false
    }

    // Field id 0 reports a change of the whole observable
    private fun onChangeViewModelState(viewModelState: StateFlow<*>?, fieldId: Int): Boolean {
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

    private fun onChangeViewModelEmails(viewModelEmails: MutableStateFlow<*>?, fieldId: Int): Boolean {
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

    private fun onChangeViewModelOpenResult(viewModelOpenResult: StateFlow<*>?, fieldId: Int): Boolean {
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

    /**
     * Bit 8 is in every view-model mask, so the next bind reads and registers all three flows of
     * the new view model, or null flows when it is null.
     */
    override fun setViewModel(viewModel: KitchenClosedViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var stateValue: KitchenClosedViewModel.State? = null
        var emailsValue: String? = null
        var promoBodyThirdLine: SpannableString? = null
        var promoText: SpannableString? = null
        var subtitleTextValue: CharSequence? = null
        var loading = false
        var hasSubtitleText = false
        var titleTextViewIsEnabled = false
        var hasPromoBody = false
        var notLoading = false
        var openStatusObserved = false
        var footerTextVisible = false
        // Taking and zeroing the bits under the lock lets a change that lands during the bind set
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val viewModelObj = viewModel
        // 0x1b means state, emails, view model or all; 0x19 is the same without emails; 0x1c means
        // openResult, view model or all. Example: an emails emission gives 2, so both flows are
        // re-read and the enabled state is recomputed, but the 0x19 texts are skipped.
        if ((dirtyFlags and 0x1fL) != 0L) {
            if ((dirtyFlags and 0x1bL) != 0L) {
                val viewModelStateFlow = viewModelObj?.state
                val viewModelEmailsFlow = viewModelObj?.emails
                // Slot ids 0, 1 and 2 must match the localFieldId cases in onFieldChange(). Otherwise changes
                // mark the wrong dirty bit.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelEmailsFlow)
                if (viewModelStateFlow != null) {
                    stateValue = viewModelStateFlow.value
                }
                if (viewModelEmailsFlow != null) {
                    emailsValue = viewModelEmailsFlow.value
                }
                if ((dirtyFlags and 0x19L) != 0L) {
                    subtitleTextValue = KitchenClosedFragment.firstLine(stateValue)
                    // Only PromoResponse yields a third line. Any State subtype missing from this
                    // chain or the title chain throws NoWhenBranchMatchedException, so a new
                    // subtype must be handled in both places.
                    if (stateValue == null || stateValue is KitchenClosedViewModel.State.KitchenResponse || stateValue == KitchenClosedViewModel.State.Loading || stateValue == KitchenClosedViewModel.State.Default) {
                        promoBodyThirdLine = null
                    } else if (stateValue is KitchenClosedViewModel.State.PromoResponse) {
                        val bodyThirdLine = (stateValue as KitchenClosedViewModel.State.PromoResponse).bodyThirdLine
                        promoBodyThirdLine = bodyThirdLine?.let { boldMarkdown(it) }
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                    val context = getRoot().context
                    // KitchenResponse titles go through boldMarkdown, while PromoResponse titles
                    // are bolded whole with boldAll. A null title, Loading, Default or a null
                    // state falls through to the closed-kitchen message.
                    if (stateValue == null || stateValue == KitchenClosedViewModel.State.Loading || stateValue == KitchenClosedViewModel.State.Default) {
                        promoText = null
                    } else if (stateValue is KitchenClosedViewModel.State.KitchenResponse) {
                        val title = (stateValue as KitchenClosedViewModel.State.KitchenResponse).title
                        promoText = title?.let { boldMarkdown(it) }
                    } else if (stateValue is KitchenClosedViewModel.State.PromoResponse) {
                        val title = (stateValue as KitchenClosedViewModel.State.PromoResponse).title
                        promoText = title?.let { boldAll(it) }
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                    if (promoText == null) {
                        // The message embeds the name of the product selected in the app's filter
                        // flow at bind time. That flow is not registered here, so a later product
                        // change shows only after another state or view-model rebind.
                        val message = context
                            .getString(R.string.The_kitchen_is_closed, MPApp.app.filterManager.filterFlow.value.selectedProduct.name)
                        promoText = boldAll(message)
                    }
                    // Loading passes true to applyVisibility for progressBar and false for
                    // titleText and searchInput. footerTextVisible is true whenever this block
                    // runs.
                    loading = stateValue is KitchenClosedViewModel.State.Loading
                    hasSubtitleText = subtitleTextValue != null
                    hasPromoBody = promoBodyThirdLine != null
                    notLoading = !loading
                    footerTextVisible = true
                }
                // Sits under 0x1b rather than 0x19 because it also depends on emails. The invite
                // control is enabled only when the state is not Loading and isValidEmail accepts
                // the typed text.
                titleTextViewIsEnabled = stateValue !is KitchenClosedViewModel.State.Loading && IdentityManager.isValidEmail(emailsValue)
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                val openResultFlow = viewModelObj?.openResult
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, openResultFlow)
                // Only whether openResult holds a non-null value matters here, and that result
                // feeds applyVisibility for imageView.
                openStatusObserved = openResultFlow?.value != null
            }
        }

        // Listeners and the text watcher are set only on the full bind from invalidateAll.
        if ((dirtyFlags and 0x10L) != 0L) {
            this.imageView.setOnClickListener(secondaryClickListener)
            this.titleText.setOnClickListener(primaryClickListener)
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textChangedListener)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            this.imageView.applyVisibility(openStatusObserved, false)
        }
        if ((dirtyFlags and 0x1bL) != 0L) {
            titleText.setEnabled(titleTextViewIsEnabled)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            this.titleText.applyVisibility(notLoading, false)
            this.searchInput.applyVisibility(notLoading, false)
            TextViewBindingAdapter.setText(this.messageText, promoBodyThirdLine)
            this.messageText.applyVisibility(hasPromoBody, false)
            this.progressBar.applyVisibility(loading, false)
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue)
            this.subtitleText.applyVisibility(hasSubtitleText, false)
            TextViewBindingAdapter.setText(this.footerText, promoText)
            this.footerText.applyVisibility(footerTextVisible, false)
        }
        // Writes emails back into the box after each emission, including emissions caused by the
        // user's own typing through textChangedListener.
        if ((dirtyFlags and 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.searchInput, emailsValue)
        }
    }
}
