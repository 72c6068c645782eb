/*
 * Declares the four views of a search-result row as final fields, plus two ways to inflate that
 * row. Both inflate methods end in ViewDataBinding.inflateInternal with
 * R.layout.row_search_result, which builds the views and returns the matching binding.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RowSearchResultBinding extends ViewDataBinding {
  /**
   * No observable fields are tracked, matching the 0 passed to super.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final View divider;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * _root is the inflated root given to ViewDataBinding, while root is the ConstraintLayout field;
   * the underscore keeps the two apart.
   */
  public RowSearchResultBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, AppCompatImageView icon, TextView text, View divider) {
    super(0, _root, _bindingComponent);
    this.root = root;
    this.icon = icon;
    this.text = text;
    this.divider = divider;
  }

  /**
   * Passes a null parent and attachToRoot false, so the row is built detached.
   */
  public static RowSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSearchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowSearchResultBinding>inflateInternal(inflater, R.layout.row_search_result, root, attachToRoot, null);
  }
}
