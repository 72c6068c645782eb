/*
 * Binds the invite cell layout. It maps the root layout and the avatar views, holds the Invite
 * cell model, and forwards a tap on the root layout to the model's onInvite function. setInvite
 * stores the model and sets its dirty bit, and invalidateAll sets the full-rebind bit.
 * executeBindings consumes both bits and attaches the one click listener, but only on a full
 * rebind. The tap path reads the model when the tap happens, so swapping the model needs no view
 * work.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.activity.ButterflyActivityCoworkerHelper;
import com.velvovex.mealpal.generated.callback.OnClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CellWorkpalForListInviteBindingImpl extends CellWorkpalForListInviteBinding implements com.velvovex.mealpal.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout view ids to slots in the bindings array: avatarCard to slot 1 and avatar to slot
     * 2. Slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatarCard, 1);
        sViewsWithIds.put(R.id.avatar, 2);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final OnClickListener mCallback1;

    public CellWorkpalForListInviteBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots are mapped (root layout, avatarCard and avatar), matching the indices read
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private CellWorkpalForListInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views with ids are type-checked but not kept by this binding
        AppCompatImageView avatar = (AppCompatImageView) bindings[2];
        // These casts throw ClassCastException if the layout's views are not of these types.
        CardView avatarCard = (CardView) bindings[1];
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be retrieved from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new com.velvovex.mealpal.generated.callback.OnClickListener(this, 1);
        // Needed so the first executeBindings attaches mCallback1, since only the full-rebind bit
        // does that.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Replaces every bit, including the all-ones start value, with the full-rebind bit alone.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setInvite(ButterflyActivityCoworkerHelper.Cell.Invite Invite) {
        this.mInvite = Invite;
        synchronized(this) {
            // ORs in the invite bit, so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setInvite that runs during binding marks
            // a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setInvite alone the flags are 0x1, and 0x1 & 0x2 is 0, so nothing is
        // rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        // invite
        ButterflyActivityCoworkerHelper.Cell.Invite invite = mInvite;
        // invite != null
        boolean inviteJavaLangObjectNull = false;
        // invite.onInvite
        Function0<Unit> inviteOnInvite = null;
        // invite.onInvite != null
        boolean inviteOnInviteJavaLangObjectNull = false;

        // A null invite, or a null onInvite, makes the tap do nothing.
        inviteJavaLangObjectNull = (invite) != (null);
        if (inviteJavaLangObjectNull) {

            inviteOnInvite = invite.getOnInvite();

            inviteOnInviteJavaLangObjectNull = (inviteOnInvite) != (null);
            if (inviteOnInviteJavaLangObjectNull) {

                inviteOnInvite.invoke();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invite
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
