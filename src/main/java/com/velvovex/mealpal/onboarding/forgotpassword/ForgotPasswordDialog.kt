/*
 * A bottom-sheet dialog that asks for an email address and requests a password reset for it. The
 * layout is bound to this dialog object, and the reset action runs in a coroutine. The coroutine
 * hides the keyboard and sets the loading flag around the API call. It then shows a
 * check-your-email confirmation and dismisses the sheet. Tapping the description in that
 * confirmation opens an email to the support address for the user's country.
 */
package com.velvovex.mealpal.onboarding.forgotpassword

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.request.PasswordResetRequest
import com.velvovex.mealpal.databinding.DialogForgotPasswordBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.boldPlaceholder
import com.velvovex.mealpal.utils.makeDialogTransparent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ForgotPasswordDialog : BottomSheetDialogFragment() {

    lateinit var binding: DialogForgotPasswordBinding

    /**
     * Holds the typed address. It is read for the editor-action check and as the body of the reset
     * request.
     */
    val email = MutableStateFlow("")

    val isLoading = MutableStateFlow(false)
    /**
     * A read-only view of isLoading, so outside readers cannot change the flag.
     */
    val loadingState = isLoading.asStateFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expand the sheet fully once it is shown
            setOnShowListener {
                // Looks up the sheet container only after show, because it does not exist earlier.
                // If it is missing, the sheet keeps its default state.
                requireDialog().findViewById<View>(com.velvovex.mealpal.R.id.design_bottom_sheet)?.let { sheet ->
                    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogForgotPasswordBinding.inflate(inflater)
        requireDialog().makeDialogTransparent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes this dialog, including email, loadingState and onResetClick, to the layout's
        // binding expressions.
        binding.forgotPasswordDialog = this
        // Needed for the binding to observe state flows and refresh with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        requireDialog().setCancelable(true)
        requireDialog().setCanceledOnTouchOutside(true)
        binding.emailInput.setOnEditorActionListener { _, _, _ ->
            if (Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) {
                (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(binding.emailInput.windowToken, 0)
                true
            } else {
                false
            }
        }
    }

    fun onResetClick() {
        lifecycleScope.launch {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(binding.emailInput.windowToken, 0)
            isLoading.value = true
            // Any exception from the request is caught and dropped. The same confirmation follows
            // whether the call succeeded or failed.
            runCatching {
                MPApp.instance.api.service.requestPasswordReset(PasswordResetRequest(email.value))
            }
            isLoading.value = false
            // If the fragment has already been detached, the coroutine stops before the
            // confirmation, and the dismiss is skipped too.
            val activity = activity ?: return@launch
            val contactEmail = Localization.getSupportEmail(MPApp.instance.userCountry)
            // The result is the tap the user made. Only a tap on the description text leads to any
            // action.
            when (CommonDialogV2.show(
                activity = activity,
                icon = ContextCompat.getDrawable(activity, R.drawable.ic_mail),
                title = activity.getString(R.string.check_your_email),
                spannableMessage = boldPlaceholder(activity.getString(R.string.email_sent),
                    contactEmail),
                topButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, activity.getString(R.string.Back_to_log_in)),
                cancelable = true,
                style = CommonDialogV2.Style.BottomFullHeight,

                )) {
                CommonDialogV2.Tap.Description -> {
                    EmailManager.sendFeedbackForLanguage(context, contactEmail)
                }
                else -> Unit
            }
            // Closes the sheet after the confirmation, whatever the user tapped.
            dismiss()
        }

    }

}
