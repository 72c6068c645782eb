package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.activity.ButterflyActivityCoworkerHelper;

/**
 * base for a coworker cell binding; the 3 passed to super matches the three local field ids 0 to 2
 * that the Impl's onFieldChange() handles
 */
public abstract class CellWorkpalForListBinding extends ViewDataBinding {
    public ButterflyActivityCoworkerHelper.Cell.Worker mWorker;
    public final AppCompatImageView avatarView;
    public final AppCompatImageView selectedIcon;
    public final AppCompatImageView statusIcon;

    public abstract void setWorker(ButterflyActivityCoworkerHelper.Cell.Worker worker);

public CellWorkpalForListBinding(Object _bindingComponent, View _root,
        AppCompatImageView avatarView, AppCompatImageView selectedIcon, AppCompatImageView statusIcon) {
    super(3, _root, _bindingComponent);
    this.avatarView = avatarView;
    this.selectedIcon = selectedIcon;
    this.statusIcon = statusIcon;
}
}
