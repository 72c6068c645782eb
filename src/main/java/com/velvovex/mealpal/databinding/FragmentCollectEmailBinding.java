/*
 * Abstract binding for the collect-email layout that keeps its email field, close icon and next
 * button as public final fields and is built through the static inflate methods.
 * FragmentCollectEmailBindingImpl maps those views and passes them to the constructor, which only
 * stores them.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentCollectEmailBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextInputEditText emailInput;

  public final ImageView closeIcon;

  public final TextView nextButton;

  public FragmentCollectEmailBinding(Object _bindingComponent, View _root,
      TextInputEditText emailInput, ImageView closeIcon, TextView nextButton) {
    super(0, _root, _bindingComponent);
    this.emailInput = emailInput;
    this.closeIcon = closeIcon;
    this.nextButton = nextButton;
  }

  /**
   * Inflates with no parent and no attachment, which leaves placement of the root to the caller.
   */
  public static FragmentCollectEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCollectEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCollectEmailBinding>inflateInternal(inflater, R.layout.fragment_collect_email, root, attachToRoot, null);
  }
}
