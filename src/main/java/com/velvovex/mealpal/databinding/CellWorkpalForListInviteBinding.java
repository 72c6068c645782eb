/*
 * Abstract binding for an invite cell in the coworker list. It holds only the Cell.Invite set
 * through setInvite, has no view fields and observes no local field.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.activity.ButterflyActivityCoworkerHelper;

public abstract class CellWorkpalForListInviteBinding extends ViewDataBinding {

    public ButterflyActivityCoworkerHelper.Cell.Invite mInvite;

    public abstract void setInvite(ButterflyActivityCoworkerHelper.Cell.Invite invite);

public CellWorkpalForListInviteBinding(Object _bindingComponent, View _root) {
    super(0, _root, _bindingComponent);
}
}
