package com.velvovex.mealpal.viewmodel

/**
 * A row of the invite-from-contacts list. identifier() tells rows of the same kind apart.
 */
interface Invitable {
    fun identifier(): String
}

/**
 * One e-mail address of a device contact, not yet chosen for an invite. A contact with several
 * addresses gives one InviteContact per address.
 */
class InviteContact(val name: String?, val email: String, val photoUri: String?) : Invitable {
    override fun identifier(): String = email
}

/**
 * An address chosen for an invite, picked from the contacts or typed in.
 */
class InviteEmail(val email: String) : Invitable {
    override fun identifier(): String = email
}
