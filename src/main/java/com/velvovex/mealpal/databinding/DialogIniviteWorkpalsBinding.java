/*
 * Holds the views of one dialog layout as final fields, plus the dialog object its bindings read
 * from. The static inflate methods create the binding from the layout resource. setDialog is
 * abstract, so the concrete subclass decides how a new dialog triggers a rebind.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.workpals.ui.InviteWorkpalsDialog;

/**
 * Contains the bindings for the invite workpals dialog.
 */
public abstract class DialogIniviteWorkpalsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final AppCompatEditText editText;

    /**
     * Protected so the subclass implementing setDialog can store into it; getDialog returns
     * whatever was stored last.
     */
    protected InviteWorkpalsDialog dialog;

    public final ProgressBar progressBar;

    public final AppCompatTextView appCompatTextView;

    public DialogIniviteWorkpalsBinding(Object obj, View view, AppCompatTextView appCompatTextView, ProgressBar progressBar, RecyclerView recyclerView, AppCompatEditText appCompatEditText) {
        super(obj, view, 2);
        this.appCompatTextView = appCompatTextView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.editText = appCompatEditText;
    }

    public abstract void setDialog(InviteWorkpalsDialog inviteWorkpalsDialog);

    public InviteWorkpalsDialog getDialog() {
      return dialog;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    public static DialogIniviteWorkpalsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogIniviteWorkpalsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogIniviteWorkpalsBinding>inflateInternal(inflater, R.layout.dialog_inivite_workpals, root, attachToRoot, null);
    }
}
