/*
 * Declares the nine views and the CommonDialogV2Old variable of the dialog_common_v2_old layout,
 * and inflates that layout into a binding. setDialog is abstract, so a concrete subclass stores
 * the dialog and fills the views.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.dialog.CommonDialogV2Old;

public abstract class DialogCommonV2OldBinding extends ViewDataBinding {
    public DialogCommonV2OldBinding(Object _bindingComponent, View _root
        , AppCompatTextView headerView
        , AppCompatTextView bottomButton
        , AppCompatTextView titleView
        , AppCompatTextView descriptionView
        , AppCompatImageView iconView
        , AppCompatTextView subtitleView
        , AppCompatTextView captionView
        , AppCompatTextView noteView
        , AppCompatTextView topButton
     ) {
        // Passes 0 observed local fields, so no observable object is watched through this binding.
        super(_bindingComponent, _root, 0);
        this.headerView = headerView;
        this.bottomButton = bottomButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.noteView = noteView;
        this.topButton = topButton;
    }

    /**
     * Protected so that the subclass's setDialog can store it; getDialog returns it, and it is
     * null until set.
     */
    protected CommonDialogV2Old dialog;
    public final AppCompatTextView headerView;
    public final AppCompatTextView bottomButton;
    public final AppCompatTextView titleView;
    public final AppCompatTextView descriptionView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView captionView;
    public final AppCompatTextView noteView;
    public final AppCompatTextView topButton;

    public abstract void setDialog(CommonDialogV2Old dialog);

    public CommonDialogV2Old getDialog() {
      return dialog;
    }

    public static final int bindingVersion = 0;

    public static DialogCommonV2OldBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attach, so layout parameters on the layout's root are not resolved
        // against a parent.
        return inflate(inflater, null, false);
    }

    public static DialogCommonV2OldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates through data binding with a null component; attachToRoot decides whether the
        // new view is added to root.
        return ViewDataBinding.<DialogCommonV2OldBinding>inflateInternal(inflater, R.layout.dialog_common_v2_old, root, attachToRoot, null);
    }
}
