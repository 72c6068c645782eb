/*
 * Binds a LoginViewModel's four StateFlows to the login screen's views and sends back-button
 * clicks to that view model. Each flow change, view-model swap or full invalidation sets a bit in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings then takes and clears
 * those bits and refreshes only the views whose mask overlaps them. Flows are registered under
 * slots 0 to 3, which onFieldChange maps back to their bits, and init must end with invalidateAll
 * so the first pass reads every flow and attaches the click listener.
 */
package com.velvovex.mealpal.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.onboarding.login.LoginViewModel
import com.velvovex.mealpal.utils.setViewEnabled
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The array comes from mapBindings; slots 1 to 6, 8 and 9 go to the superclass, slot 7 is the back
 * button and slot 0 is the root FrameLayout.
 */
class FragmentLoginBindingImpl private constructor(
	component: DataBindingComponent,
	view: View,
	os: Array<Any?>
) : FragmentLoginBinding(component, view, os[9] as TextInputLayout, os[1] as TextInputEditText,
		os[4] as TextInputEditText, os[8] as ProgressBar, os[3] as TextInputLayout,
		os[5] as TextView, os[2] as TextView, os[6] as TextView), OnClickListener.Listener {

	/**
	 * Scans the view hierarchy into a ten-slot array, with sViewsWithIds supplying slot 9 for
	 * email_layout.
	 */
	constructor(component: DataBindingComponent, view: View) : this(
		component,
		view,
		ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds)
	)

	/**
	 * One bit per input: 0x1 isSubmitting, 0x2 isPasswordValid, 0x4 isLoading, 0x8 email, 0x10
	 * view model, 0x20 full rebind. It starts with every bit set, but invalidateAll in init
	 * overwrites it with 0x20 before any binding runs.
	 */
	@JvmField
	var mDirtyFlags: Long = -1L

	@JvmField
	val mBackButton: AppCompatImageView

	@JvmField
	val mCallback: OnClickListener

	override fun hasPendingBindings(): Boolean {
		synchronized(this@FragmentLoginBindingImpl) {
			return mDirtyFlags != 0L
		}
	}

	override fun invalidateAll() {
		synchronized(this@FragmentLoginBindingImpl) {
			// This assigns rather than ORs; 0x20 lies inside every mask in executeBindings, so the
			// next pass reevaluates all views.
			mDirtyFlags = 0x20L
		}
		requestRebind()
	}

	override fun onFieldChange(
		localFieldId: Int,
		`object`: Any?,
		fieldId: Int
	): Boolean {
		// An unknown slot returns false, and each handler counts only fieldId 0 as a change,
		// leaving the flags untouched otherwise.
		when (localFieldId) {
			0 -> {
				return onChangeViewModelIsSubmitting(`object` as MutableStateFlow<*>?, fieldId)
			}
			1 -> {
				return onChangeViewModelIsPasswordValid(`object` as MutableStateFlow<*>?, fieldId)
			}
			2 -> {
				return onChangeViewModelIsLoading(`object` as MutableStateFlow<*>?, fieldId)
			}
			3 -> {
				return onChangeViewModelEmail(`object` as MutableStateFlow<*>?, fieldId)
			}
			else -> {
				return false
			}
		}
	}

	private fun onChangeViewModelEmail(
		viewModelEmail: MutableStateFlow<*>?,
		fieldId: Int
	): Boolean {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 0x8L
			}
			return true
		}
		return false
	}

	private fun onChangeViewModelIsLoading(
		viewModelIsLoading: MutableStateFlow<*>?,
		fieldId: Int
	): Boolean {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 0x4L
			}
			return true
		}
		return false
	}

	private fun onChangeViewModelIsSubmitting(
		viewModelIsSubmitting: MutableStateFlow<*>?,
		fieldId: Int
	): Boolean {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 0x1L
			}
			return true
		}
		return false
	}

	private fun onChangeViewModelIsPasswordValid(
		viewModelIsPasswordValid: MutableStateFlow<*>?,
		fieldId: Int
	): Boolean {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 0x2L
			}
			return true
		}
		return false
	}

	override fun setViewModel(ViewModel: LoginViewModel?) {
		this.mViewModel = ViewModel
		synchronized(this) {
			// Bit 0x10 is part of every flow mask, so the next pass re-registers all four flows
			// against the new model; with a null model the email text stays null and the three
			// booleans stay false.
			mDirtyFlags = mDirtyFlags or 0x10L
		}
		notifyPropertyChanged(34)
		super.requestRebind()
	}

	override fun executeBindings() {
		// Taking and clearing the flags under the lock means changes that arrive during this pass
		// set fresh bits for the next pass.
		var dirtyFlags = 0L
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		val viewModel = this.mViewModel
		var viewModelEmailGet: String? = null
		var viewModelIsLoadingGet = false
		var viewModelIsSubmittingGet = false
		var viewModelIsPasswordValidGet = false

		// For example, an email change sets only 0x8: the 0x38 checks pass while 0x31, 0x32 and
		// 0x34 fail, so only the text of emailInput is rewritten.
		if ((dirtyFlags and 0x3fL) != 0L) {
			if ((dirtyFlags and 0x31L) != 0L) {
				val viewModelIsSubmitting = viewModel?.isSubmitting
				// The slot index passed here is the localFieldId that onFieldChange() later receives for this
				// flow.
				ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsSubmitting)
				// safeUnbox turns a null flow or a null value into false.
				viewModelIsSubmittingGet = ViewDataBinding.safeUnbox(viewModelIsSubmitting?.value)
			}

			if ((dirtyFlags and 0x32L) != 0L) {
				val viewModelIsPasswordValid = viewModel?.isPasswordValid
				ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelIsPasswordValid)
				viewModelIsPasswordValidGet = ViewDataBinding.safeUnbox(viewModelIsPasswordValid?.value)
			}

			if ((dirtyFlags and 0x34L) != 0L) {
				val viewModelIsLoading = viewModel?.isLoading
				ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIsLoading)
				viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading?.value)
			}

			if ((dirtyFlags and 0x38L) != 0L) {
				val viewModelEmail = viewModel?.email
				ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelEmail)
				if (viewModelEmail != null) {
					viewModelEmailGet = viewModelEmail.value
				}
			}
		}

		if ((dirtyFlags and 0x38L) != 0L) {
			TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet)
		}

		if ((dirtyFlags and 0x34L) != 0L) {
			// All five views receive the isLoading value itself.
			setViewEnabled(this.emailInput, viewModelIsLoadingGet)
			setViewEnabled(this.passwordInput, viewModelIsLoadingGet)
			setViewEnabled(this.linkText, viewModelIsLoadingGet)
			setViewEnabled(this.messageText, viewModelIsLoadingGet)
			setViewEnabled(this.titleText, viewModelIsLoadingGet)
		}

		if ((dirtyFlags and 0x20L) != 0L) {
			// This is attached only on a full rebind, since mCallback is fixed for the binding's
			// lifetime.
			this.mBackButton.setOnClickListener(this.mCallback)
		}

		if ((dirtyFlags and 0x31L) != 0L) {
			// The progress bar is hidden while the flag is set
			this.progressBar.setVisibility(if (viewModelIsSubmittingGet) View.GONE else View.VISIBLE)
		}

		if ((dirtyFlags and 0x32L) != 0L) {
			this.passwordLayout.setPasswordVisibilityToggleEnabled(viewModelIsPasswordValidGet)
		}

	}

	/**
	 * sourceId is not checked because mCallback, with id 1, is the only listener; clicks before a
	 * view model is set do nothing.
	 */
	override fun onClicked(sourceId: Int) {
		val viewModel = this.mViewModel

		if (viewModel != null) {
			viewModel.sendEvent(LoginViewModel.Event.DisplayLoginWeb)
		}
	}

	companion object {

		@JvmField
		val sViewsWithIds: SparseIntArray = SparseIntArray()
		init {
			// Slot 9 matches the os[9] TextInputLayout passed as the superclass's first view.
			sViewsWithIds.put(R.id.email_layout, 9)
		}
	}
	/**
	 * This block runs after the superclass has stored the views, and it assigns mBackButton and
	 * mCallback because those vals have no initializers.
	 */
	init {
		this.emailInput.setTag(null)
		this.passwordInput.setTag(null)
		(os[0] as FrameLayout).setTag(null)
		mBackButton = os[7] as AppCompatImageView
		this.mBackButton.setTag(null)
		this.progressBar.setTag(null)
		this.passwordLayout.setTag(null)
		this.linkText.setTag(null)
		this.messageText.setTag(null)
		this.titleText.setTag(null)
		// Tagging the root with this binding lets the binding be found again from the view.
		view.setTag(R.id.dataBinding, this)
		mCallback = OnClickListener(this, 1)
		invalidateAll()
	}
}
