/*
 * A non-cancelable referral dialog that offers two actions: sharing a referral link through the
 * system share chooser, or sending one email invite. The layout binding receives the fragment and
 * reads sending, emailInput and emailValid, and calls the click handlers. The companion show()
 * suspends its caller until onDetach runs onDismiss, or returns at once if showing fails. The sent
 * flag, set only after a successful email invite, decides what onDetach logs. windowAnimationStyle
 * must be set before the view is created, because only onCreateView applies it.
 */
package com.velvovex.mealpal.invite

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.app.ShareCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.AppTracker
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.request.InvitesRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.databinding.DialogInviteRafBinding
import com.velvovex.mealpal.domain.ReferUrlBody
import com.velvovex.mealpal.domain.SourceAttributesV2
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.log.api.LogTag.RafPop
import com.velvovex.mealpal.utils.makeDialogTransparent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InviteRafDialog : DialogFragment() {

    // Colour and icon are picked at random for each dialog
    val preset = Preset.values().random()

    /**
     * Set to true only while the inviteEmails request is in flight, and exposed read-only as
     * sending.
     */
    private val _sending = MutableStateFlow(false)
    val sending = _sending.asStateFlow()

    val emailInput = MutableStateFlow("")
    val emailValid = emailInput
        .map { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
        .stateIn(lifecycleScope, SharingStarted.Eagerly, false)

    fun onInviteClick() {
        lifecycleScope.launch {
            RafPop.ClickUniqueLink().log()
            // The server landing URL is used first. If the request throws or returns no
            // landingUrl, the user's friendlyUrl is used. If neither exists, the click does
            // nothing more.
            val url = runCatching {
                val data = ReferUrlBody(
                    channel = ReferUrlBody.Channel.Universal,
                    location = SourceAttributesV2.RAF
                )
                MPApp.app.api.service.referLink(data)
            }.getOrNull()
                ?.landingUrl
                ?: MPApp.app.identityManager.currentUser?.friendlyUrl
                ?: return@launch

            // The fragment may have been detached while the request was suspended.
            val activity = activity ?: return@launch
            ShareCompat.IntentBuilder(activity)
                .setText(ReferFragment.buildShareText(
                    response = InviteManager.instance.campaign.value,
                    link = url,
                    context = requireContext()
                ))
                .setType("text/plain")
                .setChooserTitle(activity.getText(R.string.share_your_link))
                .apply { startChooser() }

            // The dialog waits 100 ms after starting the chooser and then dismisses. A throwing
            // dismiss() is swallowed, so it cannot fail the coroutine.
            delay(100)

            runCatching { dismiss() }
        }
    }

    /**
     * Invoked from onDetach. show() sets it to resume its suspended caller.
     */
    var onDismiss: (() -> Unit)? = null
    var event: InviteManager.Event? = null
    var sent = false
    private var windowAnimationStyle: Int? = null

    fun onSendClick() {
        lifecycleScope.launch {
            RafPop.ClickInvite().log()

            _sending.value = true

            val const = SourceAttributes.Location.INVITE
            val data = InvitesRequest(
                listOf(InvitesRequest.Email(emailInput.value.trim())),
                const
            )
            val result = runCatching {
                MPApp.app.api.service.inviteEmails(data)
            }

            // Reset before the result is inspected, so the UI leaves the sending state on both
            // success and failure.
            _sending.value = false

            if (result.isSuccess) {
                // Set before dismiss() so that onDetach sees a completed send.
                sent = true
                RafPop.ClickXButton().log()
                dismiss()
            } else {
                activity?.let {
                    MPApp.getOrBuildAppComponent().getErrorHandler()
                        .showGeneralError(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the theme applies to it.
        setStyle(defaultStyle, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DialogInviteRafBinding.inflate(inflater)
        // The binding reads this fragment's flows and handlers. The lifecycle owner lets StateFlow
        // changes reach the views.
        view.setDialog(this)
        view.lifecycleOwner = viewLifecycleOwner
        requireDialog().makeDialogTransparent()
        windowAnimationStyle?.let { requireDialog().window?.setWindowAnimations(it) }
        // Back presses and outside taps do not close the dialog.
        isCancelable = false

        RafPop.View(event?.receiverPrizeText, event?.senderPrizeText).log()
        AppTracker.instance.trackedScreen = this

        return view.root
    }

    override fun onDetach() {
        // Runs on every detach, including after a successful send, so a show() caller always
        // resumes once the dialog is gone.
        onDismiss?.invoke()

        // Without a successful send, the close is logged as a swipe and trackedScreen is cleared.
        // After a send, trackedScreen is left as it was.
        if (!sent) {
            RafPop.SwipeToClose().log()
            AppTracker.instance.trackedScreen = null
        }

        super.onDetach()
    }

    enum class Preset(@ColorRes val color: Int, @DrawableRes val icon: Int) {
        Preset1(R.color.color_raf_1, R.drawable.ic_raf_1),
        Preset2(R.color.color_raf_2, R.drawable.ic_raf_2),
        Preset3(R.color.color_raf_3, R.drawable.ic_raf_3),
        Preset4(R.color.color_raf_4, R.drawable.ic_raf_4),
        Preset5(R.color.color_raf_5, R.drawable.ic_raf_5)
    }

    companion object {
        const val defaultStyle = STYLE_NORMAL

        suspend fun show(
            activity: FragmentActivity,
            event: InviteManager.Event?,
            @StyleRes windowAnimations: Int? = null
        ) = suspendCoroutine<Unit> { cont ->
            val dialog = InviteRafDialog().also { dialog ->
                dialog.event = event
                dialog.onDismiss = { cont.resume(Unit) }
                windowAnimations?.let {
                    runCatching {
                        dialog.windowAnimationStyle = it
                    }
                }
            }

            runCatching {
                // If show() throws, onDetach never runs, so the continuation is resumed here
                // instead.
                dialog.show(activity.supportFragmentManager, InviteRafDialog::class.simpleName)
            }.onFailure {
                cont.resume(Unit)
            }
        }
    }
}
