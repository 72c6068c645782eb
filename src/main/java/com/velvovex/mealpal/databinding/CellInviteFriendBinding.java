/*
 * Abstract binding for a contact row in the invite dialog. It holds avatar, name, phone and invite
 * views, plus a Contact variable that the subclass's setContact() stores in mContact. No getter is
 * declared, so callers read the public mContact field directly.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.invite.InviteFromContactsDialog;

public abstract class CellInviteFriendBinding extends ViewDataBinding {
  public final AppCompatImageView avatarView;

  public final AppCompatTextView nameView;

  public final AppCompatTextView phoneView;

  public final AppCompatTextView inviteView;

  public InviteFromContactsDialog.Contact mContact;

  public CellInviteFriendBinding(Object _bindingComponent, View _root,
      AppCompatImageView avatarView, AppCompatTextView nameView, AppCompatTextView phoneView,
      AppCompatTextView inviteView) {
    super(1, _root, _bindingComponent);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.inviteView = inviteView;
  }

  public abstract void setContact(InviteFromContactsDialog.Contact contact);
}
