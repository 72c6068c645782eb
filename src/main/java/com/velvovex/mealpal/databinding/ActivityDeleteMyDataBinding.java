/*
 * Declares the delete-account screen's cancel button, delete button and toolbar as fixed
 * references, plus a mViewModel slot. The subclass implements setViewModel to store the model and
 * schedule a rebind. The 1 passed to the base constructor reserves one observable local field,
 * which the subclass uses for the model's state flow.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.user.wipe.DeleteMyAccountViewModel;

public abstract class ActivityDeleteMyDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView deleteButton;

  public DeleteMyAccountViewModel mViewModel;

  public ActivityDeleteMyDataBinding(Object _bindingComponent, View _root,
      AppCompatTextView cancelButton, Toolbar toolbar, AppCompatTextView deleteButton) {
    super(_bindingComponent, _root, 1);
    this.cancelButton = cancelButton;
    this.toolbar = toolbar;
    this.deleteButton = deleteButton;
  }

  public abstract void setViewModel(@Nullable DeleteMyAccountViewModel viewModel);
}
