/*
 * Drives the referral screen by watching four ReferViewModel flows for as long as the view lives,
 * turning them into header changes, dialogs, clipboard copies, share sheets and activity launches.
 * referState sets the header icon, separator and promo text, while events and invite results are
 * sent to processEvent and processFriendState, and each loading emission hides the keyboard. The
 * companion helpers choose between campaign text and fallback strings. When building share text,
 * processEvent reads the current value of referState. onViewCreated depends on binding having
 * already been assigned in onCreateView.
 */
package com.velvovex.mealpal.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.focus.ReferClickListener
import com.google.android.material.snackbar.Snackbar
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ReferHistoryActivity
import com.velvovex.mealpal.api.response.ReferCampaignResponse
import com.velvovex.mealpal.databinding.FragmentReferBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.invite.GiftAMealActivity
import com.velvovex.mealpal.invite.InviteFromContactsDialog
import com.velvovex.mealpal.invite.InviteFromContactsViewModel
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.utils.boldMarkdown
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.viewmodel.ReferViewModel
import kotlinx.coroutines.flow.onEach

/**
 * Fragment for the referral program.
 */
class ReferFragment : Fragment() {


    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation and configuration
     * changes while binding is rebuilt.
     */
    private val viewModel: ReferViewModel by viewModels()


    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentReferBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReferBinding.inflate(inflater)
        // inflate a layout using the obtained inflater
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so the status bar style is reapplied
        // each time the screen returns to the foreground.
        applyLightStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogTag.ReferTab.View.log()
        binding.viewModel = viewModel
        // Binding observation is tied to the view's lifecycle rather than the fragment's, because
        // the view is destroyed earlier than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner


        // Only HasPromo carries a campaign; any other state yields null, which hides the
        // separator, shows the gift box icon and falls back to the no-promo header text.
        viewModel.referState
            .onEach { state ->

                val activeCampaign = (state as? ReferViewModel.ReferState.HasPromo)?.campaign

                binding.separatorView.isVisible = activeCampaign != null

                binding.iconView.setImageDrawable(
                    if (activeCampaign != null) {
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_gift_card)
                    } else {
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_gift_box)
                    }
                )
                binding.headerView.text = buildPromoText(activeCampaign, requireContext())
                // The separator click listener is attached only for HasPromo states and is
                // replaced with the newest state on each such emission.
                if (state is ReferViewModel.ReferState.HasPromo) {
                    binding.separatorView.setOnClickListener(ReferClickListener(0, this, state))
                }
            }
            .collectSafety(viewLifecycleOwner)


        viewModel.events
            .onEach {
                processEvent(event = it)
            }
            .collectSafety(viewLifecycleOwner)
        viewModel.inviteState
            .onEach {
                processFriendState(inviteState = it)
            }.collectSafety(viewLifecycleOwner)
        // The emitted value is ignored, so every loading emission, true or false, hides the
        // keyboard.
        viewModel.loading.onEach {
            binding.root.hideKeyboard()
        }.collectSafety(viewLifecycleOwner)

        // Hides the keyboard as soon as the email field loses focus, for example when another
        // control is tapped.
        binding.editText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                v.hideKeyboard()
            }
        }
    }

    private suspend fun processFriendState(inviteState: ReferViewModel.State?) {
        // A null invite state produces no dialog.
        inviteState ?: return

        val activity = requireActivity()
        // Once the threshold is crossed, the dialog shows the running invite total, e.g. 5 gives
        // the "that makes 5 friends" subtitle; below the threshold only a plain sent confirmation
        // appears.
        if (inviteState.response.isThresholdCrossed) {
            CommonDialogV2.show(
                activity,
                icon = ContextCompat.getDrawable(activity, R.drawable.ic_on_a_roll),
                title = getString(R.string.youre_on_a_roll),
                subtitle = getString(
                    R.string.that_makes_n_friends_youve_invited,
                    inviteState.response.totalNumberOfInvitations
                ),
                topButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, R.string.ok)
            )
        } else {
            CommonDialogV2.show(
                activity,
                icon = ContextCompat.getDrawable(activity, R.drawable.ic_check_circle_bg_red),
                title = getString(R.string.your_invite_is_sent),
                subtitle = getString(R.string.your_friend_will_skip_waitlist),
                topButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, R.string.ok)
            )
        }
    }

    /**
     * Each branch maps one ViewModel event to a single UI action, such as a dialog, a clipboard
     * write, a share chooser or a new activity.
     */
    private suspend fun processEvent(event: ReferViewModel.Event) {
        when (event) {
            ReferViewModel.Event.ShowEmailIsBlank -> {
                CommonDialogV2.show(
                    requireActivity(),
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_wait_a_melon),
                    title = getString(R.string.wait_a_melon),
                    subtitle = getString(R.string.please_enter_an_email_address),
                    topButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, R.string.ok)
                )
            }
            ReferViewModel.Event.ShowEmailIsIncorrect -> {
                CommonDialogV2.show(
                    requireActivity(),
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_wait_a_melon),
                    title = getString(R.string.wait_a_melon),
                    subtitle = getString(R.string.please_enter_a_valid_message),
                    topButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, R.string.ok)
                )
            }
            is ReferViewModel.Event.ShowError -> {
                MPApp.instance.errorHandler.showError(requireActivity(), event.error, null)
            }
            is ReferViewModel.Event.ShowCopyText -> {
                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The share_your_link string becomes the clip label, and the copied content is the
                // event text.
                val clip =
                    ClipData.newPlainText(getString(R.string.share_your_link), event.text)
                clipboard.setPrimaryClip(clip)
                Snackbar.make(binding.root, getString(R.string.link_copied), Snackbar.LENGTH_SHORT).show()
            }
            is ReferViewModel.Event.ShowTextClick -> {
                val builder = ShareCompat.IntentBuilder(requireContext())
                // Read at click time, so the share text reflects whatever campaign state is
                // current, not the state at the moment the event was created.
                val promo = viewModel.referState.value.promo

                builder
                    .setText(buildShareText(promo, event.text, requireContext()))
                    .setType("text/plain")
                builder.startChooser()
            }
            is ReferViewModel.Event.ShowMoreClick -> {
                // Builds the same share text as ShowTextClick; the only difference is that this
                // branch also sets a chooser title.
                val builder = ShareCompat.IntentBuilder(requireContext())
                val promo = viewModel.referState.value.promo

                builder
                    .setText(buildShareText(promo, event.text, requireContext()))
                    .setType("text/plain")
                builder.setChooserTitle(requireContext().getText(R.string.share_your_link))
                builder.startChooser()
            }
            is ReferViewModel.Event.ShowHistory -> {
                val context = requireActivity()
                context.startActivity(Intent(context, ReferHistoryActivity::class.java))
            }
            ReferViewModel.Event.ShowInviteFromContacts -> {
                InviteFromContactsDialog.show(
                    requireActivity(),
                    InviteFromContactsViewModel.LocationType.Refer,
                    null
                )
            }
            ReferViewModel.Event.ShowGiftAMeal -> {
                val context = requireActivity()
                context.startActivity(Intent(context, GiftAMealActivity::class.java))
            }
        }
    }

    companion object {
        fun buildPromoText(response: ReferCampaignResponse?, context: Context): CharSequence {
            // Uses the campaign text only when the campaign is present, active and has non-blank
            // promoText; the null check makes the following !! unable to fail. Any other case
            // returns the plain refer_no_promo string wrapped as a SpannedString.
            if (response != null && response.isActive() && response.promoText.isNullOrBlank().not()) {
                return boldMarkdown(response.promoText!!)
            }
            return SpannedString.valueOf(context.getString(R.string.refer_no_promo))
        }

        fun buildShareText(
            response: ReferCampaignResponse?,
            link: String?,
            context: Context
        ): String {
            val mailText = link?.replace("https://", "")
            // The promo template is used only when the campaign is active and receiverPrizeText is
            // non-null, and even a blank prize text still selects it. In every other case the
            // generic share_text is used with the link alone.
            return response?.takeIf { it.isActive() }?.receiverPrizeText?.let {
                context.getString(R.string.share_text_promo, it, mailText ?: "")
            } ?: context.getString(R.string.share_text, mailText ?: "")
        }
    }
}
