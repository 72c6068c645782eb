/*
 * Binds one invite-from-contacts row: an avatar, two texts from the contact, and a status label
 * whose text and tint depend on whether the contact's invites state flow holds an invite with this
 * contact's key. Setting the contact sets 0x2, and a flow emission sets 0x1. Both request a
 * rebind, and executeBindings reads and clears the bits. The status is recomputed on any bit, but
 * the avatar and the two contact texts are set only for a new contact (0x2) or a full rebind
 * (0x4). A tap on the row passes the contact's inviteContact to the contact's onClick callback.
 */
package com.velvovex.mealpal.databinding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovex.mealpal.R
import com.velvovex.mealpal.generated.callback.OnClickListener
import com.velvovex.mealpal.invite.InviteFromContactsDialog
import com.velvovex.mealpal.invite.InviteFromContactsViewModel
import com.velvovex.mealpal.utils.loadImage

class CellInviteFriendBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>
) : CellInviteFriendBinding(
    bindingComponent,
    root,
    bindings[1] as AppCompatImageView?,
    bindings[3] as AppCompatTextView?,
    bindings[4] as AppCompatTextView?,
    bindings[2] as AppCompatTextView?
), OnClickListener.Listener {
    // 0x1: invites flow changed, 0x2: contact set, 0x4: full rebind
    var _dirtyFlags: Long = -1
    val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout
    val clickListener: OnClickListener

    init {
        avatarView.setTag(null)
        nameView.setTag(null)
        phoneView.setTag(null)
        rootLayout.setTag(null)
        inviteView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Id 1 is the only click source, so onClicked does not look at the id it receives.
        clickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    ) {
    }

    override fun onClicked(_viewId: Int) {
        val _contact = mContact
        // A tap with no contact set does nothing.
        if (_contact != null) {
            _contact.onClick.invoke(_contact.inviteContact)
        }
    }

    override fun executeBindings() {
        var _dirtyFlags: Long = 0
        synchronized(this) {
            _dirtyFlags = this._dirtyFlags
            this._dirtyFlags = 0
        }
        val _contact = mContact
        var key: String? = null
        var displayName: String? = null
        var photoUri: String? = null
        var statusColor = 0
        var statusText: String? = null
        var avatarRes = 0
        if ((_dirtyFlags and 0x7L) != 0L) {
            val inviteContact = _contact?.inviteContact
            val invites = _contact?.invites
            // Without a contact the index falls back to 0; it only chooses which sent suffix is
            // shown.
            val index = _contact?.index ?: 0
            // Registered as local field 0, so each new invite set reaches onFieldChange and marks
            // 0x1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, invites)
            // On an invite-only emission (0x1) these strings stay null, which is harmless because
            // the views that use them are only written under the same 0x6 test below.
            if ((_dirtyFlags and 0x6L) != 0L && inviteContact != null) {
                key = inviteContact.key()
                displayName = inviteContact.displayName()
                photoUri = inviteContact.photoUri()
            }
            val inviteSet = invites?.value
            val context = root.context
            // The invite already sent to this contact, if any
            val invite = inviteSet?.firstOrNull { it.key == inviteContact?.key() }
            // A contact with no matching invite gets the same red tint as a failed one; only a
            // sent invite is green.
            statusColor = if (invite != null) {
                when (invite.status) {
                    InviteFromContactsViewModel.Invite.Status.Sended -> ContextCompat.getColor(context, R.color.status_green)
                    InviteFromContactsViewModel.Invite.Status.Error -> ContextCompat.getColor(context, R.color.red_selected)
                }
            } else {
                ContextCompat.getColor(context, R.color.red_selected)
            }
            statusText = if (invite != null) {
                when (invite.status) {
                    InviteFromContactsViewModel.Invite.Status.Sended -> {
                        val sentSuffixes = InviteFromContactsDialog.sentSuffixes
                        // The suffix rotates with the row position; for example, index 7 with
                        // three suffixes gives 7 % 3 = 1, the second suffix.
                        context.getString(R.string.sent) + " " + sentSuffixes[index % sentSuffixes.size]
                    }
                    InviteFromContactsViewModel.Invite.Status.Error -> context.getString(R.string.Invite_status_failed)
                }
            } else {
                // With no invite yet, the label offers to invite.
                context.getString(R.string.Invite)
            }
            // avatarRes is read only when the contact or full-rebind bit is set, matching the 0x6
            // block that loads the avatar.
            if ((_dirtyFlags and 0x6L) != 0L && _contact != null) {
                avatarRes = _contact.avatarRes
            }
        }
        if ((_dirtyFlags and 0x6L) != 0L) {
            avatarView.loadImage(photoUri, avatarRes)
            TextViewBindingAdapter.setText(nameView, key)
            TextViewBindingAdapter.setText(inviteView, displayName)
        }
        if ((_dirtyFlags and 0x7L) != 0L) {
            // Background tint lists need API 21, so older devices get only the status text.
            if (getBuildSdkInt() >= 21) {
                phoneView.backgroundTintList = ColorStateList.valueOf(statusColor)
            }
            TextViewBindingAdapter.setText(phoneView, statusText)
        }
        if ((_dirtyFlags and 0x4L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(_localFieldId: Int, _dataBindingComponentObject: Any?, _localVariableId: Int): Boolean {
        if (_localFieldId != 0) {
            return false
        }
        // Only local variable id 0, the flow's value, marks the row dirty; any other id is
        // reported as unhandled.
        if (_localVariableId == 0) {
            synchronized(this) {
                _dirtyFlags = _dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setContact(Variable: InviteFromContactsDialog.Contact?) {
        this.mContact = Variable
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x2L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // Lets mapBindings place the view with id icon at slot 5 of the bindings array,
            // outside the slots handed to the superclass.
            put(R.id.icon, 5)
        }
    }
}
