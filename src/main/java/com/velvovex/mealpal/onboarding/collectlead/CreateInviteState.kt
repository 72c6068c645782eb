/*
 * Holds the possible outcomes of creating an invite: pending, ready (with UTM, invite id and a
 * share flag), a failed field validation, or an error.
 */
package com.velvovex.mealpal.onboarding.collectlead

sealed class CreateInviteState {
    class InProgress : CreateInviteState()
    class InviteAvailable (val utm: String, val inviteId: String, val canShare:Boolean) : CreateInviteState()
    class ValidationError (val field: Field, val errorCode: Int): CreateInviteState()
    class Error(val throwable:Throwable): CreateInviteState()

    enum class Field(){
        EMAIL,
        ZIP
    }
}
