/*
 * Abstract binding for the fragment_on_hold layout. It keeps final references to a progress bar
 * and four text views, plus one OnHoldViewModel variable. The constructor only stores the views it
 * receives. The model is assigned through the abstract setViewModel(), so the concrete binding
 * decides how the change reaches the views, and getViewModel() returns the last stored model. Both
 * inflate overloads delegate to ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.onboarding.onhold.OnHoldViewModel;

public abstract class FragmentOnHoldBinding extends ViewDataBinding {
  public FragmentOnHoldBinding(Object _bindingComponent, View _root,
      ProgressBar loadingBar, TextView titleView, TextView messageView, TextView retryButton,
      TextView contactButton) {
    super(_bindingComponent, _root, 1);
    this.loadingBar = loadingBar;
    this.titleView = titleView;
    this.messageView = messageView;
    this.retryButton = retryButton;
    this.contactButton = contactButton;
  }

  public final ProgressBar loadingBar;

  public final TextView titleView;

  public final TextView messageView;

  public final TextView retryButton;

  public final TextView contactButton;

  /**
   * Null until setViewModel() stores a model; getViewModel() returns it unchanged.
   */
  protected OnHoldViewModel viewModel;

  public static final int BASE_ID = 0;

  /**
   * Left to the concrete binding, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(OnHoldViewModel viewModel);

  public OnHoldViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentOnHoldBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller adds the root view.
    return inflate(inflater, null, false);
  }

  public static FragmentOnHoldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOnHoldBinding>inflateInternal(inflater, R.layout.fragment_on_hold, root, attachToRoot, null);
  }
}
