package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvovex.mealpal.manager.FriendsManager
import com.velvovex.mealpal.model.states.InviteFromContactsUiState

/**
 * Backs the invite-from-contacts list: the device contacts' addresses and the addresses chosen
 * for the invite. Choosing moves an address from the contacts to the chosen ones, removing it
 * moves it back; each change publishes the new list on result.
 */
class InviteFromContactsViewModel : ViewModel() {

    /** Sends the invites; set by the screen when it creates this view model. */
    lateinit var friendsManager: FriendsManager

    /** One entry per e-mail address of the device contacts; empty until they are loaded. */
    var contacts: MutableList<InviteContact> = mutableListOf()

    /** The chosen addresses, in the order they were chosen. */
    val addedEmails: MutableList<InviteEmail> = mutableListOf()

    /** The chosen addresses, for quick lookup and counting. */
    val selectedContactIdsAndEmails: MutableSet<String> = mutableSetOf()

    val result = MutableLiveData<InviteFromContactsUiState>()

    val error = MutableLiveData<Throwable>()

    /** The given chosen addresses first, then the contacts whose address is not chosen. */
    fun combinedInvitables(emails: List<InviteEmail>): List<Invitable> =
        emails + contacts.filter { it.email !in selectedContactIdsAndEmails }

    /** Chooses the address of [invitable]; an address already chosen is not added twice. */
    fun addInvitable(invitable: Invitable) {
        val email = invitable.identifier()
        if (selectedContactIdsAndEmails.add(email)) {
            addedEmails.add(InviteEmail(email))
        }
        result.value = InviteFromContactsUiState.NewListAvailable(combinedInvitables(addedEmails))
    }

    /** Unchooses the address of [invitable]; a contact with that address shows again. */
    fun removeInvitable(invitable: Invitable) {
        val email = invitable.identifier()
        selectedContactIdsAndEmails.remove(email)
        addedEmails.removeAll { it.email == email }
        result.value = InviteFromContactsUiState.NewListAvailable(combinedInvitables(addedEmails))
    }
}
