/*
 * Exposes the two text views of a search item and inflates R.layout.search_item through
 * ViewDataBinding.inflateInternal; the one-argument inflate delegates with no parent and no
 * attachment.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchItemBinding extends ViewDataBinding {
  /**
   * Zero observable fields, the same count passed as the first argument to super below.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView resultDetailText;

  @NonNull
  public final TextView resultText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public SearchItemBinding(Object _bindingComponent, View _root,
      TextView resultDetailText, TextView resultText) {
    super(0, _root, _bindingComponent);
    this.resultDetailText = resultDetailText;
    this.resultText = resultText;
  }

  public static SearchItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null root and attachToRoot true, LayoutInflater adds the view to root; with false,
   * root only supplies layout parameters.
   */
  public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SearchItemBinding>inflateInternal(inflater, R.layout.search_item, root, attachToRoot, null);
  }
}
