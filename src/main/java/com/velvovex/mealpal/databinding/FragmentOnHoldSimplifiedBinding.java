/*
 * Holds typed references to the on-hold screen's icon, progress bar and four text views, plus a
 * slot for an OnHoldViewModel. A concrete subclass supplies setViewModel. The static inflate
 * methods build the layout through the data binding library and return the binding that belongs to
 * it.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.onboarding.onhold.OnHoldViewModel;

public abstract class FragmentOnHoldSimplifiedBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final ProgressBar lProgressBar;

  public final TextView tvTitle;

  public final TextView tvNote;

  public final TextView tvWhatIsMealpal;

  public final TextView tvContactSupport;

  /**
   * Public and not final, unlike the view fields, so it can be assigned after construction;
   * setViewModel is the declared entry point for providing it.
   */
  public OnHoldViewModel mVm;

  public FragmentOnHoldSimplifiedBinding(Object _bindingComponent, View _root,
      ImageView ivIcon, ProgressBar lProgressBar, TextView tvTitle, TextView tvNote,
      TextView tvWhatIsMealpal, TextView tvContactSupport) {
    // The third argument is the local field count; 1 reserves one observable slot for the binding
    // to track, where the other bindings here pass 0.
    super(_bindingComponent, _root, 1);
    this.ivIcon = ivIcon;
    this.lProgressBar = lProgressBar;
    this.tvTitle = tvTitle;
    this.tvNote = tvNote;
    this.tvWhatIsMealpal = tvWhatIsMealpal;
    this.tvContactSupport = tvContactSupport;
  }

  public abstract void setViewModel(OnHoldViewModel vm);

  /**
   * Uses a null parent and attachToRoot false, so the inflated root is not added to any ViewGroup
   * and no parent layout params are applied.
   */
  public static FragmentOnHoldSimplifiedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnHoldSimplifiedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passing null as the last argument makes inflateInternal use the default binding component.
    return ViewDataBinding.<FragmentOnHoldSimplifiedBinding>inflateInternal(inflater, R.layout.fragment_on_hold_simplified, root, attachToRoot, null);
  }
}
