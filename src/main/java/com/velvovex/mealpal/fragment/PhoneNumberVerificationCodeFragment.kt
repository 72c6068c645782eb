/*
 * Runs a screen where the user types a four-digit verification code, sharing one
 * PhoneNumberViewModel with the hosting activity. onCreateView calls the overridable
 * inflateBinding, which must set codeFormBinding and loadingContainer before any other method
 * reads them. While the fragment is started, each digit field watches its own text: a digit moves
 * focus to the next field, and any change in the last field sends all four digits to the view
 * model. These watchers are created in onStart and disposed in onStop. States collected from the
 * view model show or hide the loader and the red error highlight.
 */
package com.velvovex.mealpal.fragment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.VerifyPhoneNumberActivity
import com.velvovex.mealpal.databinding.FragmentPhoneNumberVerificationCodeBinding
import com.velvovex.mealpal.databinding.LayoutVerificationCodeFormBinding
import com.velvovex.mealpal.model.states.PhoneNumberState
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.viewmodel.PhoneNumberViewModel
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.onEach

open class PhoneNumberVerificationCodeFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment of that activity that asks for it gets the same
     * instance and state.
     */
    val phoneNumberViewModel: PhoneNumberViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Holds the text-change subscriptions created in onStart so that onStop can dispose all of
     * them together.
     */
    private val disposables: MutableSet<Disposable> = mutableSetOf()
    /**
     * Nullable so a subclass can fill it in its own inflateBinding; getCodeForm throws while it is
     * still null.
     */
    protected var codeFormBinding: LayoutVerificationCodeFormBinding? = null
    /**
     * Slots 0 to 3 follow the order of the four inputs and are filled by setupTextChangeWatcher,
     * so a watcher can reach the field after its own.
     */
    private val digitFields: Array<TextInputEditText?> = arrayOfNulls(4)
    protected lateinit var loadingContainer: View

    /**
     * Inflates with no parent and records the code form and the loader; an override must set both,
     * or later calls fail.
     */
    protected open fun inflateBinding(inflater: LayoutInflater): View {
        val binding = FragmentPhoneNumberVerificationCodeBinding.inflate(
            inflater,
            null,
            false
        )
        codeFormBinding = binding.verificationCodeForm
        loadingContainer = binding.loader
        return binding.root
    }

    /**
     * Gives non-null access to the form and throws the same exception type that an unset lateinit
     * property would.
     */
    private fun getCodeForm(): LayoutVerificationCodeFormBinding = codeFormBinding ?: throw UninitializedPropertyAccessException("lateinit property codeForm has not been initialized")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflateBinding(inflater)

    private fun setupTextChangeWatcher(index: Int, view: TextInputEditText) {
        digitFields[index] = view
        // skipInitialValue ignores the text already present at subscribe time, so only edits made
        // after onStart trigger the watcher.
        disposables.add(RxTextView.textChanges(view).skipInitialValue().subscribe {
            // For fields 0 to 2, focus moves on only when the text parses as an integer; typing
            // "7" in field 0 focuses field 1, while clearing it leaves focus where it is.
            if (index < 3) {
                if (digitFields[index]?.text.toString().toIntOrNull() != null) {
                    digitFields[index + 1]?.requestFocus()
                }
            } else {
                // Any change to the fourth field, clearing included, sends the current text of all
                // four fields, even empty ones, and then hides the keyboard.
                phoneNumberViewModel.sendVerificationCode(
                    getCodeForm().codeInputFirst.text.toString(),
                    getCodeForm().codeInputSecond.text.toString(),
                    getCodeForm().codeInputThird.text.toString(),
                    getCodeForm().codeInputFourth.text.toString()
                )
                this@PhoneNumberVerificationCodeFragment.view.hideKeyboard()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // index follows the list order, so field n is stored at digitFields[n] and its watcher
        // knows whether it is the last field.
        var index = 0
        for (textInput in listOf(
            getCodeForm().codeInputFirst,
            getCodeForm().codeInputSecond,
            getCodeForm().codeInputThird,
            getCodeForm().codeInputFourth
        )) {
            setupTextChangeWatcher(index, textInput)
            index++
        }

        getCodeForm().codeInputFirst.requestFocus()
        // The first field is focused and the soft keyboard is requested for it, so the user can
        // type at once.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(getCodeForm().codeInputFirst, 0)
    }

    override fun onStop() {
        super.onStop()

        // Clearing after disposing keeps the set empty, so the next onStart does not stack a
        // second watcher on each field.
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null states are skipped; every other state goes to observePhoneNumberState.
        phoneNumberViewModel.state
            .onEach { if (it != null) observePhoneNumberState(it) }
            .collectSafety(viewLifecycleOwner)

        getCodeForm().resendLabel.setOnClickListener {
            phoneNumberViewModel.requestVerificationCode(true)
        }

        getCodeForm().helpLabel.setOnClickListener {
            // Finishing with RESULT_CANCELED tells the activity's caller that verification ended
            // without success.
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }

        VerifyPhoneNumberActivity.setupTroubleText(getCodeForm().instructionText)
    }

    private fun observePhoneNumberState(state: PhoneNumberState) {
        when (state) {
            is PhoneNumberState.InProgress -> {
                setLoadingVisible(true)
                setErrorHighlight(false)
            }
            is PhoneNumberState.InvalidVerificationDigit -> {
                setLoadingVisible(false)
                setErrorHighlight(false)
            }
            is PhoneNumberState.Error -> {
                setLoadingVisible(false)


                // While the error icon is showing, later errors change nothing, so the highlight
                // stays and no further error is passed on.
                if (getCodeForm().errorIcon.visibility != View.VISIBLE) {
                    // A validation error only turns the underlines red; any other error clears the
                    // highlight and goes to the app's error handler with a callback that does
                    // nothing.
                    if (state.error is PhoneNumberViewModel.ValidationError) {
                        setErrorHighlight(true)
                    } else {
                        setErrorHighlight(false)
                        MPApp.instance.errorHandler.showError(requireActivity(), state.error) { _, _ -> }
                    }
                }
            }
            is PhoneNumberState.VerificationRequestRepeated -> {
                setLoadingVisible(false)
                setErrorHighlight(false)
            }
            is PhoneNumberState.VerificationSuccess,
            is PhoneNumberState.VerificationRequested,
            is PhoneNumberState.PhoneNumberCreated,
            is PhoneNumberState.TryDifferentNumber -> {

            }
        }
    }

    private fun setLoadingVisible(loading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        loadingContainer.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun setErrorHighlight(enabled: Boolean) {
        // All four underlines get the same color, and the icon is toggled with them, so the icon's
        // visibility also serves as the error flag read in observePhoneNumberState.
        val underLines = listOf(
            getCodeForm().underlineFirst,
            getCodeForm().underlineSecond,
            getCodeForm().underlineThird,
            getCodeForm().underlineFourth
        )

        if (enabled) {
            getCodeForm().errorIcon.visibility = View.VISIBLE
            underLines.forEach {
                // A new ColorDrawable is created for each underline on every call.
                it.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.error_red))
            }
        } else {
            getCodeForm().errorIcon.visibility = View.GONE
            underLines.forEach {
                it.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.butterfly_light_grey))
            }
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
