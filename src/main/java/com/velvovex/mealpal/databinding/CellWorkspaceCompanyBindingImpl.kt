/*
 * Binds one WorkspaceDetailsViewModel.Company to a cell's logo and name text. setCompany sets
 * dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears both bits and, if either was
 * set, derives the logo URL, the text, the logo visibility and the text colour from the company's
 * subtype. The company is not observed, so the cell changes only when one of those two calls is
 * made again.
 */
package com.velvovex.mealpal.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.loadImage
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsViewModel

class CellWorkspaceCompanyBindingImpl private constructor(bindingComponent: DataBindingComponent,
                                                          root: View, bindings: Array<Any?>
) : CellWorkspaceCompanyBinding(bindingComponent, root, bindings[1] as AppCompatImageView,
        bindings[2] as AppCompatTextView) {

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Reads and clears the flags in one locked step. A setCompany that arrives while the views
        // are being written then marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val company = mCompany

        val logoUrl: String?
        val displayText: CharSequence?
        val isRealCompany: Boolean
        val textColor: Int
        if (dirtyFlags and 0x3L != 0L) {
            logoUrl = company?.logoUrl

            val context = root.context
            // Only PreviousCompany and Real show their own name. NewCompany and NoCompany show
            // fixed strings, and any other Company subtype throws.
            displayText = when (company) {
                is WorkspaceDetailsViewModel.Company.PreviousCompany -> company.name
                is WorkspaceDetailsViewModel.Company.NewCompany -> context.getText(R.string.Plus_Add)
                is WorkspaceDetailsViewModel.Company.NoCompany -> context.getText(R.string.Dont_work_at_company)
                is WorkspaceDetailsViewModel.Company.Real -> company.name
                null -> null
                else -> throw NoWhenBranchMatchedException()
            }

            // The logo is shown only for Real. With a null company, logoUrl is null and the logo
            // is hidden.
            isRealCompany = company is WorkspaceDetailsViewModel.Company.Real

            // NewCompany alone is drawn in light_blue; every other case, null included, uses
            // soy_sauce.
            textColor = when (company) {
                is WorkspaceDetailsViewModel.Company.NewCompany ->
                    ContextCompat.getColor(context, R.color.light_blue)
                is WorkspaceDetailsViewModel.Company.PreviousCompany,
                is WorkspaceDetailsViewModel.Company.NoCompany,
                is WorkspaceDetailsViewModel.Company.Real,
                null ->
                    ContextCompat.getColor(context, R.color.soy_sauce)
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            // These defaults never reach the views, because the same 0x3 test guards the writes
            // below.
            logoUrl = null
            displayText = null
            isRealCompany = false
            textColor = 0
        }
        if (dirtyFlags and 0x3L != 0L) {
            logo.loadImage(logoUrl, null)
            logo.applyVisibility(isRealCompany, false)
            TextViewBindingAdapter.setText(nameText, displayText)
            nameText.setTextColor(textColor)
        }
    }

    // dirty flag
    var mDirtyFlags = -0x1L
    constructor(bindingComponent: DataBindingComponent, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null))
    /**
     * Clears the tags that mapBindings used to find the views, registers this binding on the root
     * and queues the first full pass through bit 0x2.
     */
    init {
        this.logo.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.nameText.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setCompany(company: WorkspaceDetailsViewModel.Company?) {
        this.mCompany = company
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // binding variable id of the company
        notifyPropertyChanged(21)
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
}
