/*
 * Holds the referral history screen's empty-state text, error view, progress bar and list as final
 * fields. It has no variable and observes no field, so it only gives typed access to views.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentReferralHistoryBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextView emptyHistoryView;

  public final View errorView;

  public final ProgressBar progressBar;

  public final RecyclerView historyList;

  public FragmentReferralHistoryBinding(Object _bindingComponent, View _root,
      TextView emptyHistoryView, View errorView, ProgressBar progressBar,
      RecyclerView historyList) {
    // 0 observed fields: nothing here is watched for changes.
    super(0, _root, _bindingComponent);
    this.emptyHistoryView = emptyHistoryView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.historyList = historyList;
  }
}
