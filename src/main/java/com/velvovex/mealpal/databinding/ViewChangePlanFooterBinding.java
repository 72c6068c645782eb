/*
 * Declares two AppCompat text views and the root ConstraintLayout of a plan footer view, and
 * inflates R.layout.view_change_plan_footer through ViewDataBinding.inflateInternal. The
 * one-argument inflate forwards with no parent and no attachment.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewChangePlanFooterBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout root;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Here root comes last, after the two text views, so subclasses pass it third.
   */
  public ViewChangePlanFooterBinding(Object _bindingComponent, View _root,
      AppCompatTextView descriptionText, AppCompatTextView titleText, ConstraintLayout root) {
    super(0, _root, _bindingComponent);
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.root = root;
  }

  public static ViewChangePlanFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding the library creates for that layout, typed as this class.
   */
  public static ViewChangePlanFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewChangePlanFooterBinding>inflateInternal(inflater, R.layout.view_change_plan_footer, root, attachToRoot, null);
  }
}
