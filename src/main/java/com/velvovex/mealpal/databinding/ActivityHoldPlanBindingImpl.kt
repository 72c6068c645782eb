/*
 * Binds the hold-plan screen to its HoldPlanActivity. The guests text is enabled only while
 * activity.selectedDate holds a date, and tapping it either extends an existing hold or opens
 * HoldReasonActivity with the chosen last day. Dirty bits are 0x1 for selectedDate, 0x2 for the
 * activity and 0x4 for the first bind. Setters and the flow observer OR their bits in, and
 * executeBindings reads and clears them under the lock. Clicks do nothing until setActivity has
 * supplied an activity.
 */
package com.velvovex.mealpal.databinding

import android.annotation.SuppressLint
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.activity.HoldReasonActivity
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.setViewEnabled
import com.velvovex.mealpal.viewmodel.HoldReasonViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ActivityHoldPlanBindingImpl : ActivityHoldPlanBinding, OnClickListener.Listener {
    /**
     * Maps the 18 views under root; sViewsWithIds gives the indices of views that carry an id but
     * no expression.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds))

    @SuppressLint("RestrictedApi")
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        bindings[10 /* edit_icon */] as AppCompatImageView,
        bindings[6 /* header_text */] as TextView,
        bindings[2 /* in_progress */] as View,
        bindings[3 /* toolbar */] as Toolbar,
        bindings[17 /* tv_cancel_account */] as AppCompatTextView,
        bindings[14 /* tv_disclaimer_hold_beginning */] as TextView,
        bindings[16 /* tv_disclaimer_remind */] as TextView,
        bindings[15 /* tv_disclaimer_renew */] as TextView,
        bindings[1] as TextView,
        bindings[9 /* tv_selected_date */] as TextView,
        bindings[11 /* underline */] as View) {
        // guestsText, at index 1, is the only view with bound expressions. The root LinearLayout
        // at index 0 only has its tag cleared.
        this.guestsText.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        root.setTag(R.id.dataBinding, this)
        // listeners
        holdClickListener = OnClickListener(this, 1)
        // Sets only 0x4, the first-bind bit, which every mask in executeBindings includes, so all
        // views are filled and the click listener is attached.
        invalidateAll()
    }
    public override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L
        }
        requestRebind()
    }
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // 1 is the variable id of activity; any other id is rejected with false.
            if (1 == variableId) {
                setActivity(variable as HoldPlanActivity?)
            }
            else {
                variableSet = false
            }
            return variableSet
    }

    public override fun setActivity(activity: HoldPlanActivity?) {
        this.mActivity = activity
        synchronized(this) {
            // Bit 0x2 makes the next pass re-register the observer on the new activity's
            // selectedDate.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }
    /**
     * Only slot 0, selectedDate, is observed; any other slot returns false and causes no rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeActivitySelectedDate(`object` as MutableStateFlow<LocalDate?>?, fieldId)
            }
        }
        return false
    }
    private fun onChangeActivitySelectedDate(activitySelectedDate: MutableStateFlow<LocalDate?>?,
            fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }


    @SuppressLint("RestrictedApi")
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // Despite its name, this holds whether a date is chosen: it is true only when selectedDate
        // has a non-null value.
        var activitySelectedDateGetValue = false
        val activity = this.mActivity

        // Mask 0x7 covers all three bits, so any change re-registers the observer and recomputes
        // the flag.
        if ((dirtyFlags and 0x7L) != 0L) {
            val selectedDate = activity?.selectedDate
            // Keeps slot 0 observing the current activity's selectedDate, so each new date reaches
            // onChangeActivitySelectedDate and sets bit 0x1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedDate)
            if (selectedDate?.value != null) {
                activitySelectedDateGetValue = true
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {

                // With no activity or no date, the flag stays false and guestsText is disabled.
                setViewEnabled(this.guestsText, activitySelectedDateGetValue)
        }
        // The click listener is attached only on the first bind.
        if ((dirtyFlags and 0x4L) != 0L) {
            this.guestsText.setOnClickListener(this.holdClickListener)
        }
    }
    /**
     * The date is read again at click time, not taken from the last bind. sourceId is not checked
     * because only one listener exists. With no activity or no date, nothing happens and nothing
     * is logged.
     */
    public override fun onClicked(sourceId: Int) {
        val activity = this.mActivity
        if (activity != null) {
            val selectedDate: LocalDate? = activity.selectedDate.value
            val lastDayFormatted: String? = if (selectedDate != null) {
                // Formats the date as a four-digit year, a two-digit month and a two-digit day,
                // separated by hyphens. Both branches below receive this string.
                DateTimeFormatter.ofPattern("yyyy-MM-dd").format(selectedDate)
            } else {
                null
            }
            if (lastDayFormatted != null) {
                // The click is logged before branching, so both the extend path and the new-hold
                // path record it.
                LogTag.HoldPage.ClickHoldAccount(activity.productType).log()

                // Extending an existing hold patches it directly instead of asking for a reason
                if (activity.intent.getBooleanExtra("extendHoldMode", false)) {
                    // If the hold or its id is null, the click ends after the log, with no patch
                    // and no navigation.
                    val holdReasonViewModel = activity.viewModel
                    val hold = activity.hold
                    if (hold != null) {
                        val holdId = hold.id
                        if (holdId != null) {
                            holdReasonViewModel.patchHold(holdId, lastDayFormatted)
                        }
                    }
                }
                else{
                    val productType = activity.productType
                    val hold = activity.hold
                    // HoldReasonActivity receives the product type, the formatted last day and the
                    // current hold, which may be null, as extras.
                    val intent = Intent(activity, HoldReasonActivity::class.java)
                    intent.putExtra("productType", productType)
                    intent.putExtra("lastDay", lastDayFormatted)
                    intent.putExtra("hold", hold)
                    activity.startActivity(intent)
                }
            }
        }
    }

    // dirty flag
    @JvmField
    var  mDirtyFlags = -1L
    /* flag mapping
        flag 0 (0x1L): activity.selectedDate
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
    companion object {
        /**
         * Indices 2 to 17 cover views that have ids but no expressions. The constructor keeps 2,
         * 3, 6, 9, 10, 11 and 14 to 17; the rest are mapped but not stored.
         */
        @JvmField val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.edit_icon, 10)
            put(R.id.tv_selected_date, 9)
            put(R.id.select_date_header, 8)
            put(R.id.select_date_section, 7)
            put(R.id.header_text, 6)
            put(R.id.header_icon, 5)
            put(R.id.header_section_background, 4)
            put(R.id.toolbar, 3)
            put(R.id.in_progress, 2)
            put(R.id.tv_cancel_account, 17)
            put(R.id.tv_disclaimer_header, 13)
            put(R.id.tv_disclaimer_remind, 16)
            put(R.id.tv_disclaimer_renew, 15)
            put(R.id.tv_disclaimer_hold_beginning, 14)
            put(R.id.disclaimer_section_background, 12)
            put(R.id.underline, 11)
        }
    }
    // listeners
    @JvmField
    val holdClickListener: OnClickListener
}
