/*
 * Exposes the views of the workpal preferences screen and holds the WorkpalPreferencesViewModel
 * the layout binds to. The views are an error block (icon, title, subtitle and action text), a
 * progress bar and an item list. The concrete subclass implements setViewModel and uses the
 * model's state to choose each view's visibility.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel;

public abstract class FragmentWorkpalPreferencesBinding extends ViewDataBinding {
  public final AppCompatTextView actionText;

  public final AppCompatImageView iconView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final ProgressBar progressBar;

  public final RecyclerView itemsRecycler;

  /**
   * Replaced only through setViewModel so the change is flagged for rebinding.
   */
  public WorkpalPreferencesViewModel mViewModel;

  /**
   * The parameter order, with titleText before iconView, must match the argument order in the
   * implementation's constructor.
   */
  public FragmentWorkpalPreferencesBinding(Object _bindingComponent, View _root,
      AppCompatTextView actionText,
      AppCompatTextView titleText, AppCompatImageView iconView,
      AppCompatTextView subtitleText, ProgressBar progressBar,
      RecyclerView itemsRecycler) {
    // One observed local field, slot 0, which the implementation uses for the view model's state
    // flow.
    super(1, _root, _bindingComponent);
    this.actionText = actionText;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.itemsRecycler = itemsRecycler;
  }

  public abstract void setViewModel(WorkpalPreferencesViewModel viewModel);

  public WorkpalPreferencesViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentWorkpalPreferencesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWorkpalPreferencesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWorkpalPreferencesBinding>inflateInternal(inflater, R.layout.fragment_workpal_preferences, root, attachToRoot, null);
  }
}
