/*
 * Attaches a debounced click listener to the tvUpdateBtn view that calls
 * ChurnBadCCFragment.onUpdateCCClicked, and removes it in unbind. No fragment fields are set.
 */
package com.velvovex.mealpal.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class ChurnBadCCFragment_ViewBinding implements Unbinder {
  public ChurnBadCCFragment target;

  /**
   * Kept only so unbind can remove the listener.
   */
  public View viewUpdateButton;

  public ChurnBadCCFragment_ViewBinding(final ChurnBadCCFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvUpdateBtn, "method 'onUpdateCCClicked'");
    viewUpdateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateCCClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewUpdateButton.setOnClickListener(null);
    viewUpdateButton = null;
  }
}
