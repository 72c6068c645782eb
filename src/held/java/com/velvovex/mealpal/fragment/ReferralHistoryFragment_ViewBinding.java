/*
 * Binds the referral history list, its empty-state text, its progress bar and the no-internet
 * error layout into a ReferralHistoryFragment, and clears them in unbind. Only field lookups
 * happen here; no listeners are attached.
 */
package com.velvovex.mealpal.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class ReferralHistoryFragment_ViewBinding implements Unbinder {
  public ReferralHistoryFragment target;

  public ReferralHistoryFragment_ViewBinding(ReferralHistoryFragment target, View source) {
    this.target = target;

    target.rvHistory = Utils.castView(Utils.findRequiredView(source, R.id.rv_history, "field 'rvHistory'"), R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.emptyHistory = Utils.castView(Utils.findRequiredView(source, R.id.empty_history, "field 'emptyHistory'"), R.id.empty_history, "field 'emptyHistory'", TextView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The error layout is looked up under l_error_no_internet and must be a ConstraintLayout, or
    // castView throws.
    target.clErrorNoInternet = Utils.castView(Utils.findRequiredView(source, R.id.l_error_no_internet, "field 'clErrorNoInternet'"), R.id.l_error_no_internet, "field 'clErrorNoInternet'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ReferralHistoryFragment target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.emptyHistory = null;
    target.progressBar = null;
    target.clErrorNoInternet = null;
  }
}
