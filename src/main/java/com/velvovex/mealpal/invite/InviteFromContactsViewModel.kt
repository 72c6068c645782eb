/*
 * Backs an invite-from-contacts screen. It loads device contacts as email and phone entries,
 * filters them by a search query, and sends invites. Email entries are invited through one of
 * three API calls chosen by LocationType, and each outcome is stored by contact key in
 * inviteState. Phone entries instead fetch a referral link that reaches the UI as an
 * InviteFromPhone event. One-off UI actions go through a rendezvous Channel, so each send suspends
 * until a collector of eventFlow receives it. filteredContacts stays null until onLoadContacts has
 * run.
 */
package com.velvovex.mealpal.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.tamir7.contacts.Contacts
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.InvitesRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.api.response.ReferCampaignResponse
import com.velvovex.mealpal.domain.ReferUrlBody
import com.velvovex.mealpal.domain.SourceAttributesV2
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.workpals.api.InviteFriendsBody
import com.velvovex.mealpal.workpals.api.WorkpalApi
import com.velvovex.mealpal.workpals.api.instance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteFromContactsViewModel : ViewModel() {
    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    private val events = Channel<Event>()
    val eventFlow: Flow<Event> = events.receiveAsFlow()

    private val referCampaign: MutableStateFlow<ReferCampaignResponse?> =
        MutableStateFlow(InviteManager.instance.campaign.value?.takeIf { it.isActive() })
    val referCampaignState: StateFlow<ReferCampaignResponse?> = referCampaign.asStateFlow()

    private val contactList = MutableStateFlow<List<Contact>?>(null)

    private val invites: MutableStateFlow<Set<Invite>> = MutableStateFlow(emptySet())
    val inviteState: StateFlow<Set<Invite>> = invites.asStateFlow()

    fun setInviteStatus(contact: Contact, status: Invite.Status) {
        // Any entry with the same key is dropped first, so a key has only one status. For example,
        // {(a, Error)} followed by a Sended for a gives {(a, Sended)}.
        val list = invites.value.filter { it.key != contact.key() }
        invites.value = (listOf(Invite(contact.key(), status)) + list).toSet()
    }

    fun clearSearch() {
        viewModelScope.launch {
            // The query is reset before the event is sent, so filteredContacts already shows the
            // full list when the UI clears its field.
            searchQuery.value = ""
            events.send(Event.ClearSearch)
        }
    }

    fun close() {
        viewModelScope.launch {
            events.send(Event.Close)
        }
    }

    fun onReferClick() {
        viewModelScope.launch {
            events.send(Event.OnReferClick(referCampaign.value?.footerContent))
        }
    }

    /**
     * This must stay declared above filteredContacts, because property initializers run in order
     * and combine reads it during construction.
     */
    val searchQuery = MutableStateFlow("")
    val filteredContacts: StateFlow<List<Contact>?> = combine(searchQuery.map { it.trim() }, contactList) { search, contacts ->
        if (search.isBlank()) {
            contacts
        } else {
            contacts?.filter {
                it.displayName()?.startsWith(search, ignoreCase = true) == true ||
                        it.key().startsWith(search, ignoreCase = true)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun onInviteFriends(
        contact: Contact,
        locationType: LocationType,
        reservationId: String?
    ) {
        viewModelScope.launch {
            // Skip contacts whose invite was already sent
            if (inviteState.value.find { it.key == contact.key() }?.status == Invite.Status.Sended) {
                return@launch
            }

            LogTag.InviteFriend.ClickAFriend(contact is Contact.Mail).log()
            if (contact is Contact.Mail) {
                // The loading flag covers only the email path. It is cleared after runCatching, so
                // it resets on failure as well as on success.
                loading.value = true
                val response = runCatching {
                    when (locationType) {
                        LocationType.Refer -> {
                            InvitesRequest.from(
                                listOf(contact.email),
                                SourceAttributes.Location.INVITE_FROM_CONTACTS
                            ).let { MPApp.app.api.service.inviteEmails(it) }
                        }

                        LocationType.Workpal -> {
                            InviteFriendsBody(listOf(contact.email))
                                .let { WorkpalApi.instance.inviteFriends(it) }
                        }

                        // reservationId is passed through as given and may be null.
                        LocationType.OrderDetails -> {
                            InvitesRequest.from(
                                reservationId,
                                listOf(contact.email),
                                SourceAttributes.Location.MEAL_RESERVED
                            ).let { MPApp.app.api.service.inviteEmails(it) }
                        }
                    }
                }
                loading.value = false

                response.fold(
                    onSuccess = { setInviteStatus(contact, Invite.Status.Sended) },
                    onFailure = {
                        setInviteStatus(contact, Invite.Status.Error)
                        events.send(Event.Error(it))
                    }
                )
            } else if (contact is Contact.Phone) {
                // The phone path leaves loading and inviteState untouched, so no status is
                // recorded for phone contacts.
                val body = ReferUrlBody(
                    ReferUrlBody.Channel.PersonalFriendlyUrl,
                    SourceAttributesV2.RAF
                )
                val result = runCatching {
                    MPApp.app.api.service.referLink(body)
                }
                result.fold(
                    onSuccess = { events.send(Event.InviteFromPhone(it.landingUrl, contact)) },
                    onFailure = { events.send(Event.Error(it)) }
                )
            }
        }
    }

    /**
     * Suspends while the contacts query runs on the IO dispatcher. Each device contact becomes one
     * Mail entry per email, then one Phone entry per number, so a contact with neither adds
     * nothing.
     */
    suspend fun onLoadContacts() {
        withContext(Dispatchers.IO) {
            val list = Contacts.getQuery().find()
            val contactList = ArrayList<Contact>()
            for (contact in list) {
                contactList.addAll(contact.emails.map {
                    Contact.Mail(it.address, contact.displayName, contact.photoUri)
                } + contact.phoneNumbers.map {
                    Contact.Phone(it.number, contact.displayName, contact.photoUri)
                })
            }
            // The logged count includes only email entries.
            LogTag.InviteFriend.View(contactList.count { it is Contact.Mail }).log()
            // The qualified name is needed because the local contactList shadows the property.
            this@InviteFromContactsViewModel.contactList.value = contactList
        }
    }

    sealed class Event {
        class InviteFromPhone(val landingUrl: String?, val contact: Contact.Phone) : Event()
        class Error(val throwable: Throwable) : Event()
        object ClearSearch : Event()
        object Close : Event()
        class OnReferClick(val footerContent: String?) : Event()
    }

    /**
     * key() is the email address or phone number. It ties a contact to its Invite entry and is
     * also matched by the search.
     */
    sealed class Contact {
        abstract fun displayName(): String?
        abstract fun key(): String
        abstract fun photoUri(): String?

        data class Mail(val email: String, val displayName: String?, val photoUri: String?) :
            Contact() {
            private val key = email
            override fun displayName(): String? = displayName
            override fun key(): String = key
            override fun photoUri(): String? = photoUri
        }

        data class Phone(val phone: String, val displayName: String?, val photoUri: String?) :
            Contact() {
            private val key = phone
            override fun displayName(): String? = displayName
            override fun key(): String = key
            override fun photoUri(): String? = photoUri
        }
    }

    /**
     * Holds the latest invite outcome for one contact key. As a data class, it counts as equal
     * only when both key and status match.
     */
    data class Invite(val key: String, val status: Status) {
        enum class Status { Sended, Error }
    }

    enum class LocationType {
        Refer,
        Workpal,
        OrderDetails
    }
}
