/*
 * Binds the account screen's savings banner to a MyAccountFragment. The fragment's savingsState
 * flow holds a pair: its first part gives a formatted savings amount, and its second gives a level
 * image and a markdown title. Setting the fragment, or a new value in the observed flow, sets bits
 * in mDirtyFlags and requests a rebind. executeBindings then takes those bits, moves the flow
 * observer to the current flow, and writes the banner's visibility, texts and icon. A click on the
 * banner opens ActivitySavings.
 */
package com.velvovex.mealpal.databinding

import android.content.Intent
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.baseAdapters.BR

import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ActivitySavings
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.boldMarkdown
import com.velvovex.mealpal.utils.boldPlaceholder
import com.velvovex.mealpal.utils.loadImage
import com.velvovex.mealpal.view.MealPalToast
import com.velvovex.mealpal.view.NavigationItemView
import com.velvovex.mealpal.view.RemainingMealsView

import kotlinx.coroutines.flow.StateFlow

open class FragmentButterflyMyAccountBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentButterflyMyAccountBinding(
    bindingComponent, root,
    bindings[19] as FrameLayout?,
    bindings[6] as AppCompatImageView?,
    bindings[7] as AppCompatImageView?,
    bindings[21] as LinearLayout?,
    bindings[16] as LinearLayout?,
    bindings[26] as LinearLayout?,
    bindings[25] as LinearLayout?,
    bindings[14] as LinearLayout?,
    bindings[37] as MealPalToast?,
    bindings[33] as NavigationItemView?,
    bindings[32] as NavigationItemView?,
    bindings[34] as NavigationItemView?,
    bindings[29] as NavigationItemView?,
    bindings[28] as NavigationItemView?,
    bindings[27] as NavigationItemView?,
    bindings[30] as NavigationItemView?,
    bindings[20] as ProgressBar?,
    bindings[15] as RemainingMealsView?,
    bindings[1] as ConstraintLayout?,
    bindings[4] as AppCompatTextView?,
    bindings[2] as AppCompatImageView?,
    bindings[3] as AppCompatTextView?,
    bindings[23] as TextView?,
    bindings[24] as TextView?,
    bindings[11] as AppCompatTextView?,
    bindings[22] as TextView?,
    bindings[17] as TextView?,
    bindings[36] as TextView?,
    bindings[18] as TextView?,
    bindings[35] as TextView?,
    bindings[10] as TextView?,
    bindings[8] as TextView?,
    bindings[9] as TextView?,
    bindings[31] as NavigationItemView?
), OnClickListener.Listener {

    /**
     * Walks the view tree under root into an array of 38 slots, putting the views listed in
     * sViewsWithIds into their mapped slots, then hands the array to the private constructor. That
     * constructor passes each slot to the superclass by index, so the slots must stay in step with
     * the mapping.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 38, null, sViewsWithIds)
    )

    /**
     * Pending-change bits: 0x1 means the observed savingsState flow emitted, 0x2 means a fragment
     * was set and 0x4 means a full rebind. The field starts with every bit set, but init replaces
     * that with 0x4 through invalidateAll. It is read and written only inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mOnClickCallback: OnClickListener

    /**
     * Clears the tags on the root and on the four bound views, then tags the root with this
     * binding so the binding can be found again from its view.
     */
    init {
        (bindings[0] as FrameLayout).tag = null
        rootLayout.tag = null
        subtitleText.tag = null
        titleIcon.tag = null
        titleText.tag = null
        root.setTag(R.id.dataBinding, this)
        // One callback with id 1 is shared, which is why onClicked ignores sourceId.
        mOnClickCallback = OnClickListener(this, 1)

        invalidateAll()
    }

    /**
     * The click is dropped if no fragment has been set. requireContext throws
     * IllegalStateException if the fragment has no context when the banner is clicked.
     */
    final override fun onClicked(sourceId: Int) {
        val fragment = this.fragment
        if (fragment != null) {
            val context = fragment.requireContext()
            context.startActivity(Intent(context, ActivitySavings::class.java))
        }
    }

    /**
     * Overwrites the bits rather than ORing them in. 0x4 alone is enough, because executeBindings
     * recomputes the banner on any of the low three bits and attaches the click listener on 0x4.
     */
    final override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Marks 0x2 so that the next executeBindings reads savingsState from the new fragment and
     * moves the observer to that fragment's flow.
     */
    final override fun setFragment(fragment: MyAccountFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // binding variable id of the fragment
        notifyPropertyChanged(11)
        requestRebind()
    }

    /**
     * Only local field 0, the savingsState flow registered in executeBindings, is observed; any
     * other id reports no change.
     */
    public final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeSavingsState(`object` as StateFlow<*>?, fieldId)
    }

    /**
     * Only a whole-object change (BR._all) marks bit 0x1; returning true tells the caller that a
     * rebind is needed.
     */
    private fun onChangeSavingsState(savingsState: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Copies and clears the bits in one locked step, so a change that arrives while views are
     * being written sets fresh bits for another pass instead of being lost.
     */
    public final override fun executeBindings() {
        var currentDirtyFlags: Long = 0
        synchronized(this) {
            currentDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val fragment: MyAccountFragment? = this.fragment
        val fragmentDirtyFlags = currentDirtyFlags and 0x7L
        val hasSavings: Boolean
        val finalTextSavings: SpannableString?
        val levelImage: String?
        val instructionSubtitle: SpannableString?
        if (fragmentDirtyFlags != 0L) {
            val fragmentSavingsState = fragment?.savingsState
            // Points observer slot 0 at the current fragment's flow, so after setFragment the old
            // fragment's flow no longer drives this binding.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, fragmentSavingsState)
            val pair = fragmentSavingsState?.value
            val savings = pair?.first
            val level = pair?.second
            // Visibility depends only on the pair existing. For example, a pair whose first part
            // is null still shows the banner but leaves subtitleText null.
            hasSavings = pair != null
            val formattedTotalAmount = savings?.formatted_total_amount
            // Needs both the fragment, to resolve R.string.You_are_saved, and the amount; if
            // either is missing, the subtitle is cleared to null.
            finalTextSavings = if (fragment != null && formattedTotalAmount != null) {
                boldPlaceholder(fragment.getString(R.string.You_are_saved), formattedTotalAmount)
            } else {
                null
            }
            levelImage = level?.image_url
            val levelTitle = level?.title_markdown
            // A null level or a null title_markdown clears titleText.
            instructionSubtitle = if (fragment != null && levelTitle != null) boldMarkdown(levelTitle) else null
        } else {
            // These defaults only satisfy definite assignment, because no view below is written
            // when fragmentDirtyFlags is 0.
            instructionSubtitle = null
            finalTextSavings = null
            levelImage = null
            hasSavings = false
        }
        // Set only on a full rebind (0x4), so the listener is attached once after construction and
        // again only after invalidateAll.
        if ((currentDirtyFlags and 0x4L) != 0L) {
            rootLayout.setOnClickListener(mOnClickCallback)
        }
        if (fragmentDirtyFlags != 0L) {
            rootLayout.applyVisibility(hasSavings, false)
            TextViewBindingAdapter.setText(subtitleText, finalTextSavings)
            titleIcon.loadImage(levelImage, null)
            TextViewBindingAdapter.setText(titleText, instructionSubtitle)
        }
    }

    /**
     * Maps the ids of the remaining views to slots 5 to 37. Slots 0 to 4, the root and the four
     * views cleared in init, are not listed.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.fl_content, 5)
            sViewsWithIds.put(R.id.iv_circle_bg, 6)
            sViewsWithIds.put(R.id.iv_users_avatar, 7)
            sViewsWithIds.put(R.id.tv_users_initials, 8)
            sViewsWithIds.put(R.id.tv_users_name, 9)
            sViewsWithIds.put(R.id.tv_users_city, 10)
            sViewsWithIds.put(R.id.tv_membership_savings, 11)
            sViewsWithIds.put(R.id.separator, 12)
            sViewsWithIds.put(R.id.savingsArrow, 13)
            sViewsWithIds.put(R.id.ll_remaining_meals, 14)
            sViewsWithIds.put(R.id.remaining_meals_view, 15)
            sViewsWithIds.put(R.id.ll_membership_reactivate_from_hold, 16)
            sViewsWithIds.put(R.id.tv_on_hold_until, 17)
            sViewsWithIds.put(R.id.tv_reactivate_from_hold_btn, 18)
            sViewsWithIds.put(R.id.fl_loading_reactivate, 19)
            sViewsWithIds.put(R.id.pb_loading_reactivate, 20)
            sViewsWithIds.put(R.id.ll_membership_info, 21)
            sViewsWithIds.put(R.id.tv_next_plan_price, 22)
            sViewsWithIds.put(R.id.tv_charged_on, 23)
            sViewsWithIds.put(R.id.tv_first_month_is_free, 24)
            sViewsWithIds.put(R.id.ll_on_hold, 25)
            sViewsWithIds.put(R.id.ll_nav_items, 26)
            sViewsWithIds.put(R.id.niv_preferences, 27)
            sViewsWithIds.put(R.id.niv_plan, 28)
            sViewsWithIds.put(R.id.niv_payment_method, 29)
            sViewsWithIds.put(R.id.payments, 30)
            sViewsWithIds.put(R.id.workpals, 31)
            sViewsWithIds.put(R.id.niv_locations, 32)
            sViewsWithIds.put(R.id.niv_help, 33)
            sViewsWithIds.put(R.id.niv_log_out, 34)
            sViewsWithIds.put(R.id.tv_terms_of_use, 35)
            sViewsWithIds.put(R.id.tv_privacy_policy, 36)
            sViewsWithIds.put(R.id.mealpal_toast, 37)
        }
    }
}
