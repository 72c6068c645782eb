/*
 * Binds the options dialog's RecyclerView field to the rv_options view in source, and clears it on
 * unbind, which works once and then throws IllegalStateException.
 */
package com.velvovex.mealpal.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class OptionsDialog_ViewBinding implements Unbinder {
  public OptionsDialog target;

  public OptionsDialog_ViewBinding(OptionsDialog target, View source) {
    this.target = target;

    // Throws if rv_options is missing or is not a RecyclerView.
    target.rvOptions = Utils.castView(Utils.findRequiredView(source, R.id.rv_options, "field 'rvOptions'"), R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOptions = null;
  }
}
