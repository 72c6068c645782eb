/*
 * Declares the ten views and the CommonDialogV2Bottom variable of the dialog_common_v2_bottom
 * layout, and inflates that layout into a binding. setDialog is abstract, so the subclass both
 * stores the dialog and marks the views for rebinding.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.dialog.CommonDialogV2Bottom;

public abstract class DialogCommonV2BottomBinding extends ViewDataBinding {
    public DialogCommonV2BottomBinding(Object _bindingComponent, View _root
        , AppCompatTextView headerView
        , AppCompatTextView bottomButton
        , AppCompatImageView closeImage
        , AppCompatTextView titleView
        , AppCompatTextView descriptionView
        , AppCompatImageView iconView
        , AppCompatTextView captionView
        , AppCompatTextView noteView
        , AppCompatTextView footerView
        , AppCompatTextView topButton
     ) {
        // Passes 0 observed local fields, so this binding watches no observable object and relies
        // on setDialog for updates.
        super(_bindingComponent, _root, 0);
        this.headerView = headerView;
        this.bottomButton = bottomButton;
        this.closeImage = closeImage;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.captionView = captionView;
        this.noteView = noteView;
        this.footerView = footerView;
        this.topButton = topButton;
    }

    /**
     * Holds the bound dialog; getDialog returns it, or null before setDialog runs.
     */
    protected CommonDialogV2Bottom dialog;
    public final AppCompatTextView headerView;
    public final AppCompatTextView bottomButton;
    public final AppCompatImageView closeImage;
    public final AppCompatTextView titleView;
    public final AppCompatTextView descriptionView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView captionView;
    public final AppCompatTextView noteView;
    public final AppCompatTextView footerView;
    public final AppCompatTextView topButton;

    public abstract void setDialog(CommonDialogV2Bottom dialog);

    public CommonDialogV2Bottom getDialog() {
      return dialog;
    }

    public static final int bindingVersion = 0;

    public static DialogCommonV2BottomBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attach, so layout parameters on the layout's root are not resolved
        // against a parent.
        return inflate(inflater, null, false);
    }

    public static DialogCommonV2BottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates through data binding with a null component and returns the binding created for
        // this layout; attachToRoot decides whether the view is added to root.
        return ViewDataBinding.<DialogCommonV2BottomBinding>inflateInternal(inflater, R.layout.dialog_common_v2_bottom, root, attachToRoot, null);
    }
}
