/*
 * Holds the views of one dialog layout as final fields: a text input, an image and three text
 * views. It also keeps the dialog object its bindings read from. Instances come from the static
 * inflate methods, which load the layout resource and return the matching concrete binding. The
 * dialog reference is written only through the abstract setDialog.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.invite.InviteRafDialog;

public abstract class DialogInviteRafBinding extends ViewDataBinding {

    public final AppCompatTextView appCompatTextView;

    public final AppCompatEditText editText;

    public final AppCompatImageView imageView;

    public final AppCompatTextView secondTextView;

    public final AppCompatTextView thirdTextView;

    /**
     * Written by the subclass's setDialog; getDialog only reads it back.
     */
    protected InviteRafDialog dialog;

    public DialogInviteRafBinding(Object obj, View view, AppCompatTextView appCompatTextView, AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(3, view, obj);
        this.appCompatTextView = appCompatTextView;
        this.editText = appCompatEditText;
        this.imageView = appCompatImageView;
        this.secondTextView = appCompatTextView2;
        this.thirdTextView = appCompatTextView3;
    }

    public abstract void setDialog(InviteRafDialog inviteRafDialog);

    public InviteRafDialog getDialog() {
      return dialog;
    }

    /**
     * Same as the three-argument form with a null root and attachToRoot false, which leaves the
     * view unattached.
     */
    public static DialogInviteRafBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogInviteRafBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogInviteRafBinding>inflateInternal(inflater, R.layout.dialog_invite_raf, root, attachToRoot, null);
    }
}
