package com.velvovex.mealpal.invite

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellInviteFriendBinding
import com.velvovex.mealpal.databinding.FragmentInviteFromContactsBinding
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.utils.FullSizeBottomSheetDialog
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.hideKeyboard
import com.velvovex.mealpal.utils.launchSafety
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.recycler.StaticRecyclerAdapter
import com.velvovex.mealpal.workpals.ui.WorkpalUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach

/**
 * Sheet listing the device's contacts, one row per email address or phone number, with a search
 * box. Tapping an email row sends the invite through the view model; tapping a phone row fetches
 * a referral link and opens the SMS composer with it. Contacts are read once READ_CONTACTS is
 * granted; a denial shows a dialog asking for it again.
 */
class InviteFromContactsDialog : FullSizeBottomSheetDialog() {

    val viewModel: InviteFromContactsViewModel by viewModels()

    /** Set for invites made from a reservation; the layout then shows the reservation title. */
    val reservationId: String? get() = arguments?.getString(KEY_RESERVATION_ID)

    private val locationType: InviteFromContactsViewModel.LocationType
        get() = arguments?.getSerializable(KEY_LOCATION_TYPE) as? InviteFromContactsViewModel.LocationType
            ?: InviteFromContactsViewModel.LocationType.Refer

    /** The phone contact whose SMS composer is open; it is marked sent when the composer returns. */
    var pendingPhone: InviteFromContactsViewModel.Contact.Phone? = null

    /** The permission-required dialog currently shown, so repeated denials do not stack dialogs. */
    var requiredDialogJob: Job? = null

    private val smsCallback = InviteFromContactsCallback(this, 0)
    private val permissionCallback = InviteFromContactsCallback(this, 1)

    private val smsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { smsCallback.onActivityResult(it) }
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionCallback.onActivityResult(it) }

    private lateinit var binding: FragmentInviteFromContactsBinding
    private lateinit var adapter: StaticRecyclerAdapter<CellInviteFriendBinding>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite_from_contacts, container, false)
        binding.setDialog(this)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        adapter = StaticRecyclerAdapter(emptyList(), viewLifecycleOwner)
        binding.contactsList.adapter = adapter

        viewModel.filteredContacts.onEach { contacts ->
            adapter.cells = contacts.orEmpty().mapIndexed { index, contact ->
                Contact(contact, viewModel.inviteState, index, WorkpalUtil.placeholderFor(index), ::onContactClick)
            }
            adapter.notifyDataSetChanged()
        }.collectSafety(viewLifecycleOwner)

        viewModel.eventFlow.onEach { processEvent(it) }.collectSafety(viewLifecycleOwner)

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            launchSafety { permissionGranted() }
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_CONTACTS))
        }
        return binding.root
    }

    private fun onContactClick(contact: InviteFromContactsViewModel.Contact) {
        viewModel.onInviteFriends(contact, locationType, reservationId)
    }

    /** Reads the contacts into the view model. */
    suspend fun permissionGranted() {
        viewModel.onLoadContacts()
    }

    /**
     * Explains that the contacts permission is needed. The top button asks for it again; any other
     * way out closes the sheet.
     */
    suspend fun showRequiredDialog() {
        val tap = CommonDialogV2.show(
            activity = requireActivity(),
            title = getString(R.string.permission),
            topButton = CommonDialogV2.Button(CommonDialogV2.ButtonType.Red, android.R.string.ok),
        )
        if (tap == CommonDialogV2.Tap.ButtonTop) {
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_CONTACTS))
        } else {
            dismiss()
        }
    }

    private suspend fun processEvent(event: InviteFromContactsViewModel.Event) {
        when (event) {
            is InviteFromContactsViewModel.Event.InviteFromPhone -> {
                pendingPhone = event.contact
                val text = ReferFragment.buildShareText(viewModel.referCampaignState.value, event.landingUrl, requireContext())
                smsLauncher.launch(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${Uri.encode(event.contact.phone)}"))
                        .putExtra("sms_body", text)
                )
            }
            is InviteFromContactsViewModel.Event.Error ->
                MPApp.app.errorHandler.showError(requireActivity(), event.throwable, null)
            InviteFromContactsViewModel.Event.ClearSearch -> binding.searchInput.hideKeyboard()
            InviteFromContactsViewModel.Event.Close -> dismiss()
            is InviteFromContactsViewModel.Event.OnReferClick -> {
                // The campaign's footer holds its terms; without one there is nothing to show.
                val footer = event.footerContent ?: return
                CommonDialogV2.show(activity = requireActivity(), subtitle = footer)
            }
        }
    }

    /**
     * One contact row: the contact, the shared invite statuses, its position (which picks the
     * placeholder avatar and the "sent" suffix) and the tap handler.
     */
    class Contact(
        val inviteContact: InviteFromContactsViewModel.Contact,
        val invites: StateFlow<Set<InviteFromContactsViewModel.Invite>>,
        val index: Int,
        val avatarRes: Int,
        val onClick: (InviteFromContactsViewModel.Contact) -> Unit,
    ) : BindingCell<CellInviteFriendBinding> {
        override val layoutId: Int get() = R.layout.cell_invite_friend

        override fun bindToLifecycle(binding: CellInviteFriendBinding, lifecycleOwner: LifecycleOwner) {
            binding.setContact(this)
        }
    }

    companion object {
        private const val KEY_LOCATION_TYPE = "invite.location"
        private const val KEY_RESERVATION_ID = "reservation.id"

        /** Appended in turn to the "sent" label of invited rows. */
        @JvmField
        val sentSuffixes = listOf("\uD83C\uDF89", "\uD83D\uDE4C", "\uD83D\uDC4D")

        fun show(
            activity: FragmentActivity,
            locationType: InviteFromContactsViewModel.LocationType,
            reservationId: String?,
        ) {
            InviteFromContactsDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_LOCATION_TYPE, locationType)
                    putString(KEY_RESERVATION_ID, reservationId)
                }
            }.show(activity.supportFragmentManager, InviteFromContactsDialog::class.simpleName)
        }

        fun launch(
            activity: FragmentActivity,
            locationType: InviteFromContactsViewModel.LocationType,
            reservationId: String?,
        ) = show(activity, locationType, reservationId)

        fun start(
            activity: FragmentActivity,
            locationType: InviteFromContactsViewModel.LocationType,
            reservationId: String?,
        ) = show(activity, locationType, reservationId)
    }
}
