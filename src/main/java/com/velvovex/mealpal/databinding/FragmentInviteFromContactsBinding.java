/*
 * Declares typed view fields for the invite-from-contacts layout, plus fields for the dialog and
 * view model it binds to. It offers no inflate methods and no getters. The two abstract setters
 * are how callers hand over a dialog and a view model, and the class itself never assigns mDialog
 * or mViewModel.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.invite.InviteFromContactsDialog;
import com.velvovex.mealpal.invite.InviteFromContactsViewModel;

public abstract class FragmentInviteFromContactsBinding extends ViewDataBinding {
  public static final int ZERO;

  public final AppCompatImageView imageView;

  public final AppCompatTextView titleText;

  public final AppCompatEditText searchInput;

  public final ProgressBar progressBar;

  public final AppCompatTextView emptyText;

  public final TextView subtitleText;

  public final RecyclerView contactsList;

  public InviteFromContactsDialog mDialog;

  public InviteFromContactsViewModel mViewModel;

  static {
    ZERO = 0;
  }

  public FragmentInviteFromContactsBinding(Object _bindingComponent, View _root,
      AppCompatImageView imageView, AppCompatTextView titleText,
      AppCompatEditText searchInput, ProgressBar progressBar, AppCompatTextView emptyText,
      TextView subtitleText, RecyclerView contactsList) {
    // The count 3 goes to ViewDataBinding unchanged. Subclasses pass views positionally, so the
    // assignments below must keep the same parameter order.
    super(3, _root, _bindingComponent);
    this.imageView = imageView;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.contactsList = contactsList;
  }

  public abstract void setDialog(InviteFromContactsDialog dialog);

  public abstract void setViewModel(InviteFromContactsViewModel viewModel);
}
