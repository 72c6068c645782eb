/*
 * Abstract binding for a workpal row in the invite dialog. It holds avatar, check-mark and name
 * views plus an InviteWorkpalsDialog.Cell variable. setCell() is left to the subclass, and
 * getCell() returns the stored mCell.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.workpals.ui.InviteWorkpalsDialog;

public abstract class CellInviteWorkpalBinding extends ViewDataBinding {
  public final AppCompatImageView avatarView;

  public final AppCompatImageView checkView;

  public final AppCompatTextView nameView;

  /**
   * Null until the subclass's setCell() runs.
   */
  public InviteWorkpalsDialog.Cell mCell;

  public CellInviteWorkpalBinding(Object _bindingComponent, View _root,
      AppCompatImageView avatarView, AppCompatImageView checkView, AppCompatTextView nameView) {
    super(1, _root, _bindingComponent);
    this.avatarView = avatarView;
    this.checkView = checkView;
    this.nameView = nameView;
  }

  public abstract void setCell(InviteWorkpalsDialog.Cell cell);

  public InviteWorkpalsDialog.Cell getCell() {
    return mCell;
  }
}
