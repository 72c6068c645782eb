/*
 * Shows the delete-my-data screen and turns each event from DeleteMyAccountViewModel into UI. A
 * delete request opens WipeDataDialog and passes its answer back through processWipe. An
 * unavailable request shows a dialog with the localized support email, then restarts the main
 * activity. A received request shows a notice, replaces the session token and restarts the app. A
 * sheet recreated after rotation is re-wired in onCreate so that its answer still reaches the view
 * model.
 */
package com.velvovex.mealpal.user.wipe

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.databinding.ActivityDeleteMyDataBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.user.wipe.DeleteMyAccountViewModel.Event
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.applyActivityTheme
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.restartApp
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.onEach

class DeleteMyDataActivity : AppCompatActivity() {
    private val viewModel: DeleteMyAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyActivityTheme()

        val binding = DataBindingUtil.setContentView<ActivityDeleteMyDataBinding>(
            this, R.layout.activity_delete_my_data
        ).apply {
            // The layout reads the view model directly, and lifecycleOwner lets its bound
            // observable values refresh with the activity's lifecycle.
            setViewModel(this@DeleteMyDataActivity.viewModel)
            lifecycleOwner = this@DeleteMyDataActivity
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.Privacy_settings)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // A sheet restored after a rotation reports its result to the view model itself.
        (supportFragmentManager.findFragmentByTag(WipeDataDialog::class.java.simpleName) as? WipeDataDialog)
            ?.resultCallback = viewModel::processWipe

        viewModel.events.onEach { processEvent(it) }.collectSafety(this)
    }

    private suspend fun processEvent(event: Event) {
        when (event) {
            Event.Close -> {
                ButterflyMainActivity.restart(this)
            }
            Event.NavigateToDelete -> {
                // Suspends until the sheet's onDismiss calls resultCallback with the user's
                // answer. A sheet dismissed only for rotation does not call it; its restored copy
                // calls processWipe itself.
                val confirmed = suspendCoroutine { continuation ->
                    WipeDataDialog().apply {
                        resultCallback = { confirmed -> continuation.resume(confirmed) }
                        show(supportFragmentManager, WipeDataDialog::class.java.simpleName)
                    }
                }
                viewModel.processWipe(confirmed)
            }
            Event.NavigateToOops -> {
                // Null when there is no current user or city; the value is passed on to
                // Localization.getSupportEmail as is.
                val currentLanguage = MPApp.instance.identityManager.currentUser?.city?.countryCode
                val feedbackEmail = Localization.getSupportEmail(currentLanguage)

                val message = getString(R.string.delete_data_nit_available)
                // Index of the first %s in the raw template, which is where the email starts after
                // replacement. For example, in "Write to %s." with a five-character email it is 9,
                // and the underline spans 9 to 14. The template must contain %s for this range to
                // be valid.
                val bypassIndex = message.indexOf("%s")
                val modifiedMessage = message.replace("%s", feedbackEmail)

                // underline body
                val underlineBody = SpannableString(modifiedMessage)
                underlineBody.setSpan(
                    UnderlineSpan(),
                    bypassIndex,
                    bypassIndex + feedbackEmail.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                val result = CommonDialogV2.show(
                    activity = this@DeleteMyDataActivity,
                    icon =  ContextCompat.getDrawable(this@DeleteMyDataActivity, R.drawable.ic_alert),
                    title = getString(R.string.oops),
                    spannableMessage = underlineBody,
                    cancelable = true
                )

                // Only a tap on the description opens the feedback email; any other result still
                // ends in a restart of the main activity.
                if (result == CommonDialogV2.Tap.Description) {
                    EmailManager.sendFeedbackForLanguage(this, feedbackEmail)
                }
                ButterflyMainActivity.restart(this)
            }
            is Event.ShowError -> {
                MPApp.getOrBuildAppComponent().getErrorHandler().showGeneralError(this)
            }
            Event.RestartApp -> {
                // The dialog's result is ignored, and the session token is replaced and the app
                // restarted after this call.
                CommonDialogV2.show(
                    activity = this,
                    icon = ContextCompat.getDrawable(this, R.drawable.ic_alert),
                    title = getString(R.string.Request_received),
                    subtitle = getString(R.string.Your_delete_request_will_be_handled),
                    cancelable = true
                )
                MPApp.getOrBuildAppComponent().getSessionManager().saveSessionToken("")

                restartApp()
            }
        }
    }
}
