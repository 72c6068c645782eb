/*
 * Binds three text views, for a referred friend's name, date and message, into a
 * ReferredFriendFragment and nulls them in unbind, which succeeds only once.
 */
package com.velvovex.mealpal.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class ReferredFriendFragment_ViewBinding implements Unbinder {
  public ReferredFriendFragment target;

  public ReferredFriendFragment_ViewBinding(ReferredFriendFragment target, View source) {
    this.target = target;

    // Each id must exist under source and be a TextView, or binding throws an
    // IllegalStateException.
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMsg = Utils.castView(Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ReferredFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvMsg = null;
  }
}
